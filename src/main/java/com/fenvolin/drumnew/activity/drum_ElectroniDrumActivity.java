/*
 * Turns eleven image pads into a drum kit and can record the microphone while they are played.
 * onCreate binds every pad to this activity's touch handler and loads one sound per pad into a
 * shared SoundPool; onTouch plays the matching sound with a short animation. The start button
 * opens a dialog that takes a file name and then records with a fresh MediaRecorder, and the stop
 * button, the back handler and onDestroy end or release it. The idle flag, recorder and outputFile
 * are the state these share: the back handler stops the recorder only while idle is false, which
 * only the dialog's confirm sets.
 */
package com.fenvolin.drumnew.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvolin.drumnew.R;
import com.fenvolin.drumnew.splashexit.activity.drum_FirstSplashActivity;

import java.io.File;

import unnamed.BaseActivity;

public class drum_ElectroniDrumActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * The two buttons swap visibility: stop is shown while recording, start while idle.
     */
    public ImageView stopButton;
    ImageView startButton;
    /**
     * This is false only between a successful start and a stop. The back handler relies
     * on it to decide whether the recorder still has to be stopped.
     */
    boolean idle = true;
    /**
     * This instance is created at construction but never configured; the dialog's confirm releases
     * it before making a new one, or onDestroy does. The field is null after a stop or back.
     */
    public MediaRecorder recorder = new MediaRecorder();
    /**
     * Set when a name is confirmed; stop and back delete this file when stopping the recorder
     * throws.
     */
    File outputFile;
    String fileName;
    Dialog recordDialog;
    EditText fileNameInput;
    SoundPool soundPool;
    /**
     * Sound ids returned by loadSound, one per pad, or -1 where loading threw; onTouch passes them
     * to play.
     */
    int soundBass, soundSnare, soundTom1, soundTom2, soundTom3, soundTom4, soundHihatPedal, soundCrash1, soundCrash2, soundCrash3, soundRide;
    /**
     * One Animation instance, started on whichever pad is hit.
     */
    Animation touchAnimation;
    AssetManager assets;
    ImageView drumPad1, drumPad2, drumPad3, drumPad4, drumPad5, drumPad6, drumPad8, drumPad9, drumPad10, drumPad11, drumPad12;

    /**
     * Loads a raw resource into soundPool at priority 1 and returns its sound id. SoundPool
     * decodes in the background, so the id comes back at once and the sound may not be ready for
     * the first taps. On an exception it shows and logs the resource id and returns -1, so one bad
     * resource does not stop the rest from loading. soundPool must be created before this is
     * called.
     */
    private int loadSound(int soundId) {
        try {
            return soundPool.load(this, soundId, 1);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Load failed " + soundId, Toast.LENGTH_SHORT).show();
            Log.e("FAILED", "Load failed " + soundId + "+++++++++" + soundId);
            return -1;
        }
    }

    /**
     * Builds a title-less, full-width dialog that asks for a file name and, on confirm, starts a
     * microphone recording into that file.
     */
    private void showRecordDialog() {
        this.recordDialog = new Dialog(this);
        this.recordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.recordDialog.setContentView(R.layout.drum_pop_up);
        // Back or a touch outside closes the dialog without recording, leaving idle true.
        this.recordDialog.setCancelable(true);
        this.recordDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        this.recordDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.recordDialog.getWindow().setGravity(Gravity.CENTER);
        this.recordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.recordDialog.show();
        TextView yes = (TextView) this.recordDialog.findViewById(R.id.yes);
        ((TextView) this.recordDialog.findViewById(R.id.no)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                recordDialog.dismiss();
            }
        });
        this.fileNameInput = (EditText) this.recordDialog.findViewById(R.id.file_name);
        // The name is prefilled from drum_FirstSplashActivity.getTimestamp(), so the user can
        // confirm at once.
        this.fileNameInput.setText(drum_FirstSplashActivity.getTimestamp());
        yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only an exactly empty name is refused. For example "beat1" gives the file
                // beat1.mp3 in the " Electro Drum" folder under external storage.
                if (!drum_ElectroniDrumActivity.this.fileNameInput.getText().toString().equals("")) {
                    drum_ElectroniDrumActivity.this.fileName = drum_ElectroniDrumActivity.this.fileNameInput.getText().toString();
                    drum_ElectroniDrumActivity.this.outputFile = new File(Environment.getExternalStorageDirectory() + "/ Electro Drum/" + drum_ElectroniDrumActivity.this.fileName + ".mp3");
                    // A new recorder is made for every recording, because the stop button and back
                    // handler release it and set the field to null. The one it replaces is
                    // released first.
                    if (drum_ElectroniDrumActivity.this.recorder != null) {
                        drum_ElectroniDrumActivity.this.recorder.release();
                    }
                    drum_ElectroniDrumActivity.this.recorder = new MediaRecorder();
                    // MediaRecorder needs this order: audio source, then output format, then
                    // encoder and output file, then prepare and start; calling them out of order
                    // throws IllegalStateException.
                    drum_ElectroniDrumActivity.this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    drum_ElectroniDrumActivity.this.recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                    drum_ElectroniDrumActivity.this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                    drum_ElectroniDrumActivity.this.recorder.setOutputFile(drum_ElectroniDrumActivity.this.outputFile.getAbsolutePath());
                    try {
                        drum_ElectroniDrumActivity.this.recorder.prepare();
                        drum_ElectroniDrumActivity.this.recorder.start();
                        // The buttons flip and idle turns false only after start succeeded. If
                        // prepare or start throws, the dialog stays open and idle stays true, so
                        // back will not try to stop a recorder that never started.
                        drum_ElectroniDrumActivity.this.stopButton.setVisibility(View.VISIBLE);
                        drum_ElectroniDrumActivity.this.startButton.setVisibility(View.GONE);
                        drum_ElectroniDrumActivity.this.idle = false;
                        drum_ElectroniDrumActivity.this.recordDialog.dismiss();
                        Toast.makeText(drum_ElectroniDrumActivity.this, "Recording Start", Toast.LENGTH_SHORT).show();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(drum_ElectroniDrumActivity.this, "Error..!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Reached only for an empty name; the dialog stays open for another try.
                Toast.makeText(drum_ElectroniDrumActivity.this, "Filename can not be empty", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Ends a running recording before leaving: stop finalises the file, and release frees the
     * microphone.
     */
    public void onBackPressed() {
        if (!this.idle) {
            try {
                this.recorder.stop();
            } catch (Exception e) {
                // stop() throws when no audio arrived; the take is unusable and is deleted.
                e.printStackTrace();
                this.outputFile.delete();
            }
            // Release runs whether stop succeeded or not; setting the field to null lets onDestroy
            // skip it.
            this.recorder.release();
            this.recorder = null;
        }
        super.onBackPressed();
        // After the default back handling, drum_MultiActivity is opened and this activity
        // finished, whether or not a recording was running.
        startActivity(new Intent(this, drum_MultiActivity.class));
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.drum_electric);
        this.drumPad1 = (ImageView) findViewById(R.id.drum1);
        this.drumPad2 = (ImageView) findViewById(R.id.drum2);
        this.drumPad3 = (ImageView) findViewById(R.id.drum3);
        this.drumPad4 = (ImageView) findViewById(R.id.drum4);
        this.drumPad5 = (ImageView) findViewById(R.id.drum5);
        this.drumPad6 = (ImageView) findViewById(R.id.drum6);
        this.drumPad8 = (ImageView) findViewById(R.id.drum8);
        this.drumPad9 = (ImageView) findViewById(R.id.drum9);
        this.drumPad10 = (ImageView) findViewById(R.id.drum10);
        this.drumPad11 = (ImageView) findViewById(R.id.drum11);
        this.drumPad12 = (ImageView) findViewById(R.id.drum12);
        // All pads share this activity as their touch listener; onTouch tells them apart by view
        // id.
        this.drumPad1.setOnTouchListener(this);
        this.drumPad2.setOnTouchListener(this);
        this.drumPad3.setOnTouchListener(this);
        this.drumPad4.setOnTouchListener(this);
        this.drumPad5.setOnTouchListener(this);
        this.drumPad6.setOnTouchListener(this);
        this.drumPad8.setOnTouchListener(this);
        this.drumPad9.setOnTouchListener(this);
        this.drumPad10.setOnTouchListener(this);
        this.drumPad11.setOnTouchListener(this);
        this.drumPad12.setOnTouchListener(this);
        this.touchAnimation = AnimationUtils.loadAnimation(this, R.anim.touched);
        // At most 6 sounds play at once. When a seventh pad is hit, SoundPool stops one of the
        // running streams.
        this.soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
        this.assets = getAssets();
        // The sounds are loaded only after soundPool exists, since loadSound uses that field.
        this.soundBass = loadSound(R.raw.sound_electric_bass);
        this.soundSnare = loadSound(R.raw.sound_electric_snare);
        this.soundTom1 = loadSound(R.raw.sound_electric_tom_1);
        this.soundTom2 = loadSound(R.raw.sound_electric_tom_2);
        this.soundTom3 = loadSound(R.raw.sound_electric_tom_3);
        this.soundTom4 = loadSound(R.raw.sound_electric_tom_4);
        this.soundHihatPedal = loadSound(R.raw.sound_electric_hihat_pedal);
        this.soundCrash1 = loadSound(R.raw.sound_electric_crash_1);
        this.soundCrash2 = loadSound(R.raw.sound_electric_crash_2);
        this.soundCrash3 = loadSound(R.raw.sound_electric_crash_3);
        this.soundRide = loadSound(R.raw.sound_electric_ride);
        this.stopButton = (ImageView) findViewById(R.id.electro_stop);
        this.stopButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The buttons swap before stop is tried, so the screen returns to the idle state
                // even when stopping fails.
                drum_ElectroniDrumActivity.this.stopButton.setVisibility(View.GONE);
                drum_ElectroniDrumActivity.this.startButton.setVisibility(View.VISIBLE);
                try {
                    // The recorder is released and idle set back to true even if stop throws,
                    // which it does when no audio arrived; that take is deleted.
                    drum_ElectroniDrumActivity.this.recorder.stop();
                    Toast.makeText(drum_ElectroniDrumActivity.this, "Recording stop", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    drum_ElectroniDrumActivity.this.outputFile.delete();
                    Toast.makeText(drum_ElectroniDrumActivity.this, "Error..!", Toast.LENGTH_SHORT).show();
                } finally {
                    drum_ElectroniDrumActivity.this.recorder.release();
                    drum_ElectroniDrumActivity.this.recorder = null;
                    drum_ElectroniDrumActivity.this.idle = true;
                }
            }
        });
        // startButton is assigned after the stop listener that uses it; that is fine because the
        // listener only runs on a click after onCreate has returned.
        this.startButton = (ImageView) findViewById(R.id.electro_start);
        this.startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                drum_ElectroniDrumActivity.this.showRecordDialog();
            }
        });
    }

    /**
     * Frees every loaded sound, and the recorder if one is still held: the unused one from
     * construction, or one that is still recording.
     */
    protected void onDestroy() {
        this.soundPool.release();
        if (this.recorder != null) {
            this.recorder.release();
        }
        super.onDestroy();
    }

    /**
     * Plays a pad's sound and animation when a finger lands on it; moves and lifts do nothing.
     */
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // Masking drops the pointer index held in the upper bits, so a second finger matches too.
        // For example, a second finger down gives 0x0105; masked with 0xFF it becomes 5, which is
        // ACTION_POINTER_DOWN.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                switch (view.getId()) {
                    case R.id.drum1:
                        this.drumPad1.startAnimation(this.touchAnimation);
                        // Full volume on the left and right channels, priority 1, loop 0 so it
                        // plays once, and rate 1.0 for normal speed.
                        this.soundPool.play(this.soundBass, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum2:
                        this.drumPad2.startAnimation(this.touchAnimation);
                        this.soundPool.play(this.soundSnare, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum3:
                        this.drumPad3.startAnimation(this.touchAnimation);
                        this.soundPool.play(this.soundTom1, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum4:
                        this.drumPad4.startAnimation(this.touchAnimation);
                        this.soundPool.play(this.soundTom2, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum5:
                        this.drumPad5.startAnimation(this.touchAnimation);
                        this.soundPool.play(this.soundTom3, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum6:
                        this.drumPad6.startAnimation(this.touchAnimation);
                        this.soundPool.play(this.soundTom4, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum8:
                        this.drumPad8.startAnimation(this.touchAnimation);
                        this.soundPool.play(this.soundHihatPedal, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum9:
                        this.drumPad9.startAnimation(this.touchAnimation);
                        this.soundPool.play(this.soundCrash1, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum10:
                        this.drumPad10.startAnimation(this.touchAnimation);
                        this.soundPool.play(this.soundCrash2, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum11:
                        this.drumPad11.startAnimation(this.touchAnimation);
                        this.soundPool.play(this.soundCrash3, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum12:
                        this.drumPad12.startAnimation(this.touchAnimation);
                        this.soundPool.play(this.soundRide, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                }
            // The inner switch has no break after it, so handled presses fall through to here.
            // Every event returns true, which consumes it: the pad keeps getting the rest of the
            // gesture, and the view's own touch and click handling never runs.
            default:
                return true;
        }
    }
}
