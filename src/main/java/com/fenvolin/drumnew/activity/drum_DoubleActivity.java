/*
 * Drum kit screen with thirteen tappable pads and a microphone recorder. Each pad's touch listener
 * is this activity: when a first or additional finger goes down, it runs the pad's press animation
 * and plays the sample loaded for that pad into a SoundPool at creation. The start button opens a
 * dialog for a file name, prefilled with a timestamp; confirming replaces the recorder, starts it
 * and swaps the start button for the stop button. The stop button, the back key and onDestroy each
 * end or release the recorder through the shared recorder, notRecording and outputFile fields, and
 * back then opens drum_MultiActivity.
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
import android.view.View.OnTouchListener;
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

public class drum_DoubleActivity extends BaseActivity implements OnTouchListener {

    /**
     * Sample IDs from loadSound; the three bass fields load the same resource, so each bass pad
     * gets its own separate ID.
     */
    int soundBass, soundBass2, soundBass3, soundSnare, soundTom1, soundTom2, soundTom3,
            soundFusOpen, soundCrash10, soundCrash8b, soundCrash5, soundCrash8, soundCrash3;
    SoundPool soundPool;
    AssetManager assets;
    ImageView drumPad1, drumPad2, drumPad3, drumPad4, drumPad5, drumPad6, drumPad7, drumPad8,
            drumPad10, drumPad11, drumPad12, drumPad13, drumPad14, startButton;
    public ImageView stopButton;
    Animation touchAnimation;
    /**
     * Created with the activity and released unused when the first recording starts or at
     * onDestroy; set to null once a recording has been stopped and released.
     */
    public MediaRecorder recorder = new MediaRecorder();
    Dialog recordDialog;
    EditText fileNameInput;
    /**
     * True while no recording is running; back tries to stop the recorder only when this is false.
     */
    boolean notRecording = true;
    String fileName;
    /**
     * Kept so that a stop which throws can delete the partial file.
     */
    File outputFile;


    /**
     * Returns the SoundPool ID for a raw resource, or -1 when load throws, after reporting the
     * failure in a toast and the log; a -1 is still stored in its field and later passed to play
     * on touch.
     */
    private int loadSound(int ressoundid) {

        int soundID = -1;

        try
        {soundID = soundPool.load(this, ressoundid, 1);
        }
        catch(Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Load failed " + ressoundid, Toast.LENGTH_SHORT).show();
            Log.e("FAILED", "Load failed " + ressoundid + "+++++++++" + ressoundid);
        }
        return soundID;
    }

    /**
     * Builds a fresh dialog on each call, so tapping start again creates a new one instead of
     * reusing the last.
     */
    private void showRecordDialog() {
        recordDialog = new Dialog(this);
        recordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        recordDialog.setContentView(R.layout.drum_pop_up);
        recordDialog.setCancelable(true);
        recordDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        recordDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        recordDialog.getWindow().setGravity(Gravity.CENTER);
        recordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        recordDialog.show();

        TextView yesButton = (TextView) recordDialog.findViewById(R.id.yes);
        TextView noButton = (TextView) recordDialog.findViewById(R.id.no);
        fileNameInput = (EditText) recordDialog.findViewById(R.id.file_name);
        // The name box starts with drum_FirstSplashActivity's timestamp, which the user may
        // replace.
        fileNameInput.setText(drum_FirstSplashActivity.getTimestamp());

        yesButton.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // An empty name shows a toast, leaves the dialog open and does not touch the
                // recorder.
                if (!fileNameInput.getText().toString().equals("")) {
                    fileName = fileNameInput.getText().toString();
                    outputFile = new File(Environment.getExternalStorageDirectory() + "/ Electro Drum/" + fileName + ".mp3");
                    // The recorder this one replaces is released first.
                    if (recorder != null) {
                        recorder.release();
                    }
                    recorder = new MediaRecorder();
                    // MediaRecorder needs this order: source, then format, then encoder and output
                    // file, then prepare before start.
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                    recorder.setOutputFile(outputFile.getAbsolutePath());

                    try {
                        recorder.prepare();
                        recorder.start();
                        // These UI and state changes run only when prepare and start succeed; on
                        // failure the dialog stays open, notRecording stays true, and the newly
                        // configured recorder stays in the field.
                        stopButton.setVisibility(View.VISIBLE);
                        startButton.setVisibility(View.GONE);
                        notRecording = false;
                        recordDialog.dismiss();
                        Toast.makeText(drum_DoubleActivity.this, "Recording Start", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(drum_DoubleActivity.this, "Error..!", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(drum_DoubleActivity.this, "Filename can not be empty", Toast.LENGTH_SHORT).show();
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // Cancelling leaves the recorder and buttons as they were.
                recordDialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only a running recording is stopped; releasing it and setting it to null here keeps
        // onDestroy from releasing it again.
        if (!notRecording) {
            try {
                recorder.stop();
            } catch (Exception e) {
                // stop() throws when no audio arrived; the take is unusable and is deleted.
                e.printStackTrace();
                outputFile.delete();
            }
            recorder.release();
            recorder = null;
        }
        super.onBackPressed();
        Intent i = new Intent(this, drum_MultiActivity.class);
        i.putExtra("isaddshow", "isaddshow");
        startActivity(i);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //setup layout
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.drum_doublebass);

        //get views
        drumPad1 = (ImageView) findViewById(R.id.drum1);
        drumPad2 = (ImageView) findViewById(R.id.drum2);
        drumPad3 = (ImageView) findViewById(R.id.drum3);
        drumPad4 = (ImageView) findViewById(R.id.drum4);
        drumPad5 = (ImageView) findViewById(R.id.drum5);
        drumPad6 = (ImageView) findViewById(R.id.drum6);
        drumPad7 = (ImageView) findViewById(R.id.drum7);
        drumPad8 = (ImageView) findViewById(R.id.drum8);
        drumPad10 = (ImageView) findViewById(R.id.drum10);
        drumPad11 = (ImageView) findViewById(R.id.drum11);
        drumPad12 = (ImageView) findViewById(R.id.drum12);
        drumPad13 = (ImageView) findViewById(R.id.drum13);
        drumPad14 = (ImageView) findViewById(R.id.drum14);

        //setup listeners
        drumPad1.setOnTouchListener(this);
        drumPad2.setOnTouchListener(this);
        drumPad3.setOnTouchListener(this);
        drumPad4.setOnTouchListener(this);
        drumPad5.setOnTouchListener(this);
        drumPad6.setOnTouchListener(this);
        drumPad7.setOnTouchListener(this);
        drumPad8.setOnTouchListener(this);
        drumPad10.setOnTouchListener(this);
        drumPad11.setOnTouchListener(this);
        drumPad12.setOnTouchListener(this);
        drumPad13.setOnTouchListener(this);
        drumPad14.setOnTouchListener(this);

        //get touch animation
        touchAnimation = AnimationUtils.loadAnimation(this, R.anim.touched);

        //create Soundpool
        soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
        assets = getAssets();
        // Load the sounds; the pool plays up to 6 streams at once
        soundBass = loadSound(R.raw.sound_bass);
        soundBass2 = loadSound(R.raw.sound_bass);
        soundBass3 = loadSound(R.raw.sound_bass);
        soundSnare = loadSound(R.raw.sound_snare);
        soundTom1 = loadSound(R.raw.sound_tom1);
        soundTom2 = loadSound(R.raw.sound_tom2_2);
        soundTom3 = loadSound(R.raw.sound_tom3);
        soundFusOpen = loadSound(R.raw.sound_fus_open_2);
        soundCrash10 = loadSound(R.raw.sound_crash10_2);
        soundCrash8b = loadSound(R.raw.sound_crash8_2);
        soundCrash5 = loadSound(R.raw.sound_crash5_2);
        soundCrash8 = loadSound(R.raw.sound_crash8);
        soundCrash3 = loadSound(R.raw.sound_crash3);



        // stopButton is looked up before startButton, yet each handler uses both; this works
        // because the handlers run only on clicks, after onCreate has set both fields.
        stopButton = (ImageView) findViewById(R.id.electro_stop);
        stopButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The buttons swap before stop is tried, so they reset even if stop throws. The
                // recorder is released either way; stop throws when no audio arrived, and that
                // take is deleted.
                stopButton.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                try {
                    recorder.stop();
                    Toast.makeText(drum_DoubleActivity.this, "Recording stop", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    outputFile.delete();
                    Toast.makeText(drum_DoubleActivity.this, "Error..!", Toast.LENGTH_SHORT).show();
                } finally {
                    recorder.release();
                    recorder = null;
                    notRecording = true;
                }
            }
        });
        startButton = (ImageView) findViewById(R.id.electro_start);
        startButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Recording starts only after the dialog's yes button; this click just opens the
                // dialog.
                showRecordDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Frees every loaded sample. The recorder is released only if a stop path has not already
        // released it and set it to null, which covers the unused recorder made at construction
        // and a recording still running.
        soundPool.release();
        if (recorder != null) {
            recorder.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Check for both down-action and multiple-touch 
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN || (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {

            // Masking drops the pointer-index bits, so a second finger landing, whose action is
            // 0x0105, reads as ACTION_POINTER_DOWN (5) and also plays; moves and lifts play
            // nothing.
            int snd;

            // The pad's animation and sample are picked by view ID; play then uses full volume on
            // both channels, priority 1, no loop and normal rate.
            switch (v.getId()) {
                case R.id.drum1:
                    drumPad1.startAnimation(touchAnimation);
                    snd = soundBass;
                    break;
                case R.id.drum2:
                    drumPad2.startAnimation(touchAnimation);
                    snd = soundBass2;
                    break;
                case R.id.drum3:
                    drumPad3.startAnimation(touchAnimation);
                    snd = soundBass3;
                    break;
                case R.id.drum4:
                    drumPad4.startAnimation(touchAnimation);
                    snd = soundSnare;
                    break;
                case R.id.drum5:
                    drumPad5.startAnimation(touchAnimation);
                    snd = soundTom1;
                    break;
                case R.id.drum6:
                    drumPad6.startAnimation(touchAnimation);
                    snd = soundTom2;
                    break;
                case R.id.drum7:
                    drumPad7.startAnimation(touchAnimation);
                    snd = soundTom3;
                    break;
                case R.id.drum8:
                    drumPad8.startAnimation(touchAnimation);
                    snd = soundFusOpen;
                    break;
                case R.id.drum10:
                    drumPad10.startAnimation(touchAnimation);
                    snd = soundCrash10;
                    break;
                case R.id.drum11:
                    drumPad11.startAnimation(touchAnimation);
                    snd = soundCrash8b;
                    break;
                case R.id.drum12:
                    drumPad12.startAnimation(touchAnimation);
                    snd = soundCrash5;
                    break;
                case R.id.drum13:
                    drumPad13.startAnimation(touchAnimation);
                    snd = soundCrash8;
                    break;
                case R.id.drum14:
                    drumPad14.startAnimation(touchAnimation);
                    snd = soundCrash3;
                    break;
                // An unknown view ID still consumes the event but plays nothing.
                default:
                    return true;

            }

            // Play sound
            soundPool.play(snd, 1, 1, 1, 0, 1f);

        }

        // Returning true for every event, including moves and lifts, keeps the rest of the
        // gesture, such as further fingers going down, coming to this listener.
        return true;
    }
    
}
