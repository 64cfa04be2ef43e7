/*
 * Runs a twelve-piece drum kit on screen and records the microphone to a file. onCreate wires
 * every drum ImageView to onTouch, gives each drum its own Animation loaded from R.anim.touched,
 * loads one SoundPool sample per drum and sizes the views from the display metrics. onTouch then
 * maps a finger landing on a view id to that drum's animation and sample. Recording runs through
 * shared fields: the start button opens showRecordDialog, whose Yes handler builds and starts a
 * fresh MediaRecorder into outputFile and clears isIdle. Either the stop button or onBackPressed
 * then stops and releases that recorder, and onDestroy frees the SoundPool and any recorder still
 * held.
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvolin.drumnew.R;
import com.fenvolin.drumnew.splashexit.activity.drum_FirstSplashActivity;

import java.io.File;

import unnamed.BaseActivity;

/**
 * Registered as the touch listener of all twelve drum views, so one onTouch serves the whole kit
 * and tells drums apart by view id.
 */
public class drum_LudwigActivity extends BaseActivity implements
        View.OnTouchListener {

    public ImageView stopButton;
    /**
     * Dots per inch of the display, read once in onCreate and divided by screenHeight to get the
     * scale factor for every drum size.
     */
    float densityDpi;
    // display dimensions
    float screenHeight, screenWidth;
    // ImageViews that represent the drums
    ImageView crash1View, crash2View, floorView, splashView, rideView,
            kick1View, snareView, tom1View, tom2View, tom3View, openView,
            closeView;
    /**
     * Visible while no take is running; it trades places with stopButton when a recording starts
     * and again when it stops.
     */
    ImageView startButton;
    // animations when the drums are beaten
    Animation crash1Animation, crash2Animation, floorAnimation,
            splashAnimation, rideAnimation, kick1Animation, snareAnimation,
            tom1Animation, tom2Animation, tom3Animation, openAnimation,
            closeAnimation;
    // sounds for the drums
    int crash1SoundId, crash2SoundId, floorSoundId, splashSoundId, rideSoundId,
            kickSoundId, snareSoundId, tom1SoundId, tom2SoundId, tom3SoundId, openSoundId, closeSoundId;
    SoundPool soundPool; // plays the drum and cymbal sounds
    AssetManager assets; // AssetManager used to load sounds
    /**
     * Name field of the record dialog; it is looked up again on every call to showRecordDialog
     * because each call builds a new dialog.
     */
    EditText fileNameInput;
    Dialog popupDialog;
    /**
     * Path of the current take; it is deleted when stop() fails, so a take without audio leaves no
     * file behind.
     */
    File outputFile;
    /**
     * True while no recording is running; onBackPressed only calls stop() when it is false, and it
     * turns false only after start() has succeeded.
     */
    boolean isIdle = true;
    String fileName;
    /**
     * Created with the activity so the field is non-null before the first take; each Yes in the
     * dialog releases the object held here and builds a new one, and each stop path releases it
     * and sets the field to null.
     */
    public MediaRecorder recorder = new MediaRecorder();

    // load the given sound file, -1 if it fails
    private int loadSound(int filename) {
        int soundID = -1;

        try {
            // The argument is a raw resource id, not a file name. load returns an id at once while
            // decoding continues in the background, so a drum hit right after the screen opens can
            // be silent.
            soundID = soundPool.load(this, filename, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Both the toast and the log print the numeric resource id, since no name is passed
            // in.
            Toast.makeText(getApplicationContext(), "Load failed " + filename,
                    Toast.LENGTH_SHORT).show();
            Log.e("FAILED", "Load failed " + filename + "+++++++++" + filename);
        }

        return soundID;
    }

    /**
     * Builds a new dialog on every call and prepares a recording from it; nothing is recorded
     * until Yes is tapped with a non-empty name, and No leaves the recorder untouched.
     */
    private void showRecordDialog() {
        popupDialog = new Dialog(this);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        popupDialog.setContentView(R.layout.drum_pop_up);
        popupDialog.setCancelable(true);

        // The window settings come after setContentView: the DialogAnimation style for entry and
        // exit, full width, height of the content, centred, and a transparent background so only
        // the drawn layout shows.
        popupDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        popupDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupDialog.getWindow().setGravity(Gravity.CENTER);
        popupDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        popupDialog.show();
        TextView yesButton = (TextView) popupDialog.findViewById(R.id.yes);
        TextView noButton = (TextView) popupDialog.findViewById(R.id.no);
        fileNameInput = (EditText) popupDialog.findViewById(R.id.file_name);
        // The field starts filled with drum_FirstSplashActivity.getTimestamp(), so tapping Yes
        // without typing still passes the empty-name check.
        fileNameInput.setText(drum_FirstSplashActivity.getTimestamp());

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Only the exact empty string is rejected; a name made of spaces passes and
                // becomes part of the path.
                if (!fileNameInput.getText().toString().equals("")) {
                    fileName = fileNameInput.getText().toString();
                    // Example: the name take1 gives the external storage root followed by "/
                    // Electro Drum/take1.mp3", with the folder name's leading space kept;
                    // drum_MainActivity.drumFolderPath names the same folder.
                    outputFile = new File(Environment
                            .getExternalStorageDirectory()
                            + "/ Electro Drum/"
                            + fileName + ".mp3");

                    // MediaRecorder needs this order before prepare(): source, then format, then
                    // encoder, then output file. It throws IllegalStateException if the order
                    // changes. The recorder this one replaces is released first.
                    if (recorder != null) {
                        recorder.release();
                    }
                    recorder = new MediaRecorder();
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                    recorder.setOutputFile(outputFile.getAbsolutePath());

                    // If prepare or start throws, the dialog stays open, the buttons keep their
                    // state and isIdle stays true; the new recorder stays in the field, where the
                    // next Yes or onDestroy releases it.
                    try {
                        recorder.prepare();
                        recorder.start();

                        stopButton.setVisibility(View.VISIBLE);
                        startButton.setVisibility(View.GONE);
                        // Cleared only after start() returns, so onBackPressed never calls stop()
                        // on a recorder that did not start.
                        isIdle = false;
                        popupDialog.dismiss();
                        Toast.makeText(drum_LudwigActivity.this, "Recording Start",
                                Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(drum_LudwigActivity.this, "Error..!", Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    Toast.makeText(drum_LudwigActivity.this, "Filename can not be empty",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Cancelling only closes the dialog; the recorder in the field and the button state are
        // left as they were.
        noButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popupDialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!isIdle) {
            try {
                recorder.stop();
            } catch (Exception e) {
                // stop() throws when no audio arrived; the take is unusable and is deleted.
                e.printStackTrace();
                outputFile.delete();
            }
            // Releasing and nulling the field here means onDestroy's null check skips a second
            // release.
            recorder.release();
            recorder = null;
        }
        super.onBackPressed();
        // A new drum_MainActivity instance is started rather than returning to an earlier one;
        // finish then closes this screen.
        Intent i = new Intent(drum_LudwigActivity.this, drum_MainActivity.class);
        i.putExtra("isaddshow", "isaddshow");
        startActivity(i);
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: requestWindowFeature must run before setContentView, since it throws
        // once content is set; every view must be found before its LayoutParams are written; the
        // recording buttons are wired last.
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.drum_activity_ludwig);

        crash1View = (ImageView) findViewById(R.id.crash1);
        crash1View.setOnTouchListener(this);
        crash2View = (ImageView) findViewById(R.id.crash2);
        crash2View.setOnTouchListener(this);
        splashView = (ImageView) findViewById(R.id.splash);
        splashView.setOnTouchListener(this);
        rideView = (ImageView) findViewById(R.id.ride);
        rideView.setOnTouchListener(this);
        closeView = (ImageView) findViewById(R.id.close);
        closeView.setOnTouchListener(this);
        openView = (ImageView) findViewById(R.id.open);
        openView.setOnTouchListener(this);
        floorView = (ImageView) findViewById(R.id.floor);
        floorView.setOnTouchListener(this);
        tom1View = (ImageView) findViewById(R.id.tom1);
        tom1View.setOnTouchListener(this);
        tom2View = (ImageView) findViewById(R.id.tom2);
        tom2View.setOnTouchListener(this);
        tom3View = (ImageView) findViewById(R.id.tom3);
        tom3View.setOnTouchListener(this);
        snareView = (ImageView) findViewById(R.id.snare);
        snareView.setOnTouchListener(this);
        kick1View = (ImageView) findViewById(R.id.kick1);
        kick1View.setOnTouchListener(this);

        // load animations used for drumbeats
        crash1Animation = AnimationUtils.loadAnimation(this, R.anim.touched);
        crash2Animation = AnimationUtils.loadAnimation(this, R.anim.touched);
        splashAnimation = AnimationUtils.loadAnimation(this, R.anim.touched);
        rideAnimation = AnimationUtils.loadAnimation(this, R.anim.touched);
        closeAnimation = AnimationUtils.loadAnimation(this, R.anim.touched);
        openAnimation = AnimationUtils.loadAnimation(this, R.anim.touched);
        floorAnimation = AnimationUtils.loadAnimation(this, R.anim.touched);
        tom1Animation = AnimationUtils.loadAnimation(this, R.anim.touched);
        tom2Animation = AnimationUtils.loadAnimation(this, R.anim.touched);
        tom3Animation = AnimationUtils.loadAnimation(this, R.anim.touched);
        snareAnimation = AnimationUtils.loadAnimation(this, R.anim.touched);
        kick1Animation = AnimationUtils.loadAnimation(this, R.anim.touched);

        // create SoundPool with at most 6 simultaneous streams
        soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);

        assets = getAssets();

        // Samples are tied to views only in onTouch; kick1View plays kickSoundId, closeView plays
        // closehh and openView plays openhh.
        crash1SoundId = loadSound(R.raw.crash1);
        crash2SoundId = loadSound(R.raw.crash2);
        splashSoundId = loadSound(R.raw.splash);
        rideSoundId = loadSound(R.raw.ride);
        closeSoundId = loadSound(R.raw.closehh);
        openSoundId = loadSound(R.raw.openhh);
        floorSoundId = loadSound(R.raw.floor);
        tom1SoundId = loadSound(R.raw.tom1);
        tom2SoundId = loadSound(R.raw.tom2);
        tom3SoundId = loadSound(R.raw.tom3);
        snareSoundId = loadSound(R.raw.snare);
        kickSoundId = loadSound(R.raw.kick);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // heightPixels and widthPixels are measured in the current orientation, so the sizes below
        // depend on how the device is held when onCreate runs.
        display.getMetrics(outMetrics);

        // drum sizes are scaled by the ratio of density to screen height
        densityDpi = outMetrics.densityDpi;
        screenHeight = outMetrics.heightPixels;
        screenWidth = outMetrics.widthPixels;
        Log.d("DPI:", Float.toString(densityDpi));
        // densityDpi and screenHeight are floats, so the division keeps its fraction; a is 2.5
        // times that ratio and every base size below is divided by it.
        double densityRatio = densityDpi / screenHeight;
        double a = 2.5 * densityRatio;
        // WIDTH and HEIGHT
        int crash1ImageViewWidth, crash1ImageViewheight, openImageViewWidth, openImageViewheight;
        int crash2ImageViewWidth, crash2ImageViewheight, floorImageViewWidth, floorImageViewheight;
        int tom1ImageViewWidth, tom1ImageViewheight;
        int tom2ImageViewWidth, tom2ImageViewheight;
        int closeImageViewWidth, closeImageViewheight;
        int kick1ImageViewWidth, kick1ImageViewheight;
        int snareImageViewWidth, snareImageViewheight, tom3ImageViewWidth, tom3ImageViewheight;
        int splashImageViewWidth, splashImageViewheight, rideImageViewWidth, rideImageViewheight;

        // Each size is a base number divided by a, cut to whole dp by the int cast, then turned
        // into pixels by applyDimension. Example: densityDpi 480 and heightPixels 1080 give a
        // ratio of 0.444 and a of 1.111; crash1 height 195/1.111 = 175.5 becomes 175 dp, which at
        // density 3.0 is 525 px. A taller screen at the same dpi gives a smaller a and larger
        // drums.
        crash1ImageViewheight = (int) (195 / a);
        crash1ImageViewheight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, crash1ImageViewheight,
                this.getResources().getDisplayMetrics());
        crash2ImageViewheight = (int) (165 / a);
        crash2ImageViewheight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, crash2ImageViewheight,
                this.getResources().getDisplayMetrics());

        splashImageViewheight = (int) (125 / a);
        splashImageViewheight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, splashImageViewheight,
                this.getResources().getDisplayMetrics());

        rideImageViewWidth = (int) (210 / a);
        rideImageViewWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, rideImageViewWidth,
                this.getResources().getDisplayMetrics());
        rideImageViewheight = (int) (215 / a);
        rideImageViewheight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, rideImageViewheight,
                this.getResources().getDisplayMetrics());
        closeImageViewWidth = (int) (140 / a);
        closeImageViewWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, closeImageViewWidth,
                this.getResources().getDisplayMetrics());
        closeImageViewheight = (int) (165 / a);
        closeImageViewheight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, closeImageViewheight,
                this.getResources().getDisplayMetrics());
        openImageViewWidth = (int) (120 / a);
        openImageViewWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, openImageViewWidth,
                this.getResources().getDisplayMetrics());
        openImageViewheight = (int) (135 / a);
        openImageViewheight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, openImageViewheight,
                this.getResources().getDisplayMetrics());
        tom1ImageViewheight = (int) (125 / a);
        tom1ImageViewheight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, tom1ImageViewheight,
                this.getResources().getDisplayMetrics());
        tom2ImageViewheight = (int) (140 / a);
        tom2ImageViewheight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, tom2ImageViewheight,
                this.getResources().getDisplayMetrics());
        floorImageViewWidth = (int) (150 / a);
        floorImageViewWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, floorImageViewWidth,
                this.getResources().getDisplayMetrics());
        floorImageViewheight = (int) (205 / a);
        floorImageViewheight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, floorImageViewheight,
                this.getResources().getDisplayMetrics());
        tom3ImageViewheight = (int) (155 / a);
        tom3ImageViewheight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, tom3ImageViewheight,
                this.getResources().getDisplayMetrics());
        snareImageViewWidth = (int) (195 / a);
        snareImageViewWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, snareImageViewWidth,
                this.getResources().getDisplayMetrics());
        kick1ImageViewWidth = (int) (265 / a);
        kick1ImageViewWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, kick1ImageViewWidth,
                this.getResources().getDisplayMetrics());
        kick1ImageViewheight = (int) (172 / a);
        kick1ImageViewheight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, kick1ImageViewheight,
                this.getResources().getDisplayMetrics());
        snareImageViewheight = (int) (180 / a);
        snareImageViewheight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, snareImageViewheight,
                this.getResources().getDisplayMetrics());

        // Crash1 width takes the same two steps; the int cast truncates 175/a before the value is
        // widened back to float, so with a = 1.111 it is 157 dp, or 471 px at density 3.0.
        float x = (int) (175/a);

        crash1ImageViewWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, x,
                this.getResources().getDisplayMetrics());
        // These five drums take their width from their height and so come out square; the other
        // seven have separate base numbers for each side.
        crash2ImageViewWidth = crash2ImageViewheight;
        splashImageViewWidth = splashImageViewheight;
        tom1ImageViewWidth = tom1ImageViewheight;
        tom2ImageViewWidth = tom2ImageViewheight;
        tom3ImageViewWidth = tom3ImageViewheight;

        // Writing into the LayoutParams the views got from the layout, before the first layout
        // pass, is enough to resize them; setLayoutParams is not called.
        crash1View.getLayoutParams().width = crash1ImageViewWidth;
        crash1View.getLayoutParams().height = crash1ImageViewheight;
        crash2View.getLayoutParams().width = crash2ImageViewWidth;
        crash2View.getLayoutParams().height = crash2ImageViewheight;
        splashView.getLayoutParams().width = splashImageViewWidth;
        splashView.getLayoutParams().height = splashImageViewheight;
        rideView.getLayoutParams().width = rideImageViewWidth;
        rideView.getLayoutParams().height = rideImageViewheight;
        closeView.getLayoutParams().width = closeImageViewWidth;
        closeView.getLayoutParams().height = closeImageViewheight;
        openView.getLayoutParams().width = openImageViewWidth;
        openView.getLayoutParams().height = openImageViewheight;
        floorView.getLayoutParams().width = floorImageViewWidth;
        floorView.getLayoutParams().height = floorImageViewheight;
        tom1View.getLayoutParams().width = tom1ImageViewWidth;
        tom1View.getLayoutParams().height = tom1ImageViewheight;
        tom2View.getLayoutParams().width = tom2ImageViewWidth;
        tom2View.getLayoutParams().height = tom2ImageViewheight;
        tom3View.getLayoutParams().width = tom3ImageViewWidth;
        tom3View.getLayoutParams().height = tom3ImageViewheight;
        kick1View.getLayoutParams().width = kick1ImageViewWidth;
        kick1View.getLayoutParams().height = kick1ImageViewheight;
        snareView.getLayoutParams().width = snareImageViewWidth;
        snareView.getLayoutParams().height = snareImageViewheight;

        // Visible only between a successful start in the dialog and the next tap here.
        stopButton = (ImageView) findViewById(R.id.electro_stop);
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons swap before stop(), so the start button comes back even if stop
                // throws. The recorder is released and isIdle reset either way.
                stopButton.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                try {
                    // stop() throws a RuntimeException when no valid audio was captured; the catch
                    // keeps the activity running and deletes that take.
                    recorder.stop();
                    Toast.makeText(drum_LudwigActivity.this, "Recording stop",
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    outputFile.delete();
                    Toast.makeText(drum_LudwigActivity.this, "Error..!", Toast.LENGTH_SHORT)
                            .show();
                } finally {
                    // finally runs after success and failure alike, so every later take begins
                    // from a recorder built fresh in showRecordDialog.
                    recorder.release();
                    recorder = null;
                    isIdle = true;
                }
            }

        });
        startButton = (ImageView) findViewById(R.id.electro_start);
        // Tapping start only opens the naming dialog; recording begins from the dialog's Yes
        // button.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRecordDialog();
            }

        });

    }

    @Override
    protected void onDestroy() {
        // The SoundPool is released every time; the recorder only when no stop path has already
        // released it and set the field to null.
        soundPool.release();
        if (recorder != null) {
            recorder.release();
        }
        super.onDestroy();
    }

    // plays appropriate sound and starts animation when drum is touched
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int k = event.getAction();
        // Masking drops the pointer-index bits, so a finger that lands while another is down
        // (ACTION_POINTER_DOWN) is matched as well as the first finger (ACTION_DOWN).
        int action = k & MotionEvent.ACTION_MASK;

        // Only landing fingers play a drum; moves, lifts and cancels pass through without sound or
        // animation.
        if (action == MotionEvent.ACTION_DOWN
                || action == MotionEvent.ACTION_POINTER_DOWN) {
            // Each case restarts its drum's animation and plays its sample with the same arguments
            // as crash1; a view id not listed does nothing. With six streams in the pool, a
            // seventh overlapping hit makes the pool drop one of the playing sounds.
            switch (v.getId()) {
                case R.id.crash1:
                    crash1View.startAnimation(crash1Animation); // play
                    // animation
                    soundPool.play(crash1SoundId, // play crash1 sound
                            1.0f, // left volume
                            1.0f, // right volume
                            1, // priority
                            0, // don't repeat the sound
                            1.0f); // normal playback rate
                    break;
                case R.id.crash2:
                    crash2View.startAnimation(crash2Animation); // play animation
                    soundPool.play(crash2SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
                case R.id.floor:
                    floorView.startAnimation(floorAnimation); // play animation
                    soundPool.play(floorSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
                case R.id.splash:
                    splashView.startAnimation(splashAnimation); // play animation
                    soundPool.play(splashSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;

                case R.id.ride:
                    rideView.startAnimation(rideAnimation); // play animation
                    soundPool.play(rideSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
                case R.id.snare:
                    snareView.startAnimation(snareAnimation); // play animation
                    soundPool.play(snareSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
                case R.id.close:
                    closeView.startAnimation(closeAnimation); // play animation
                    soundPool.play(closeSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
                case R.id.open:
                    openView.startAnimation(openAnimation); // play animation
                    soundPool.play(openSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
                case R.id.tom1:
                    tom1View.startAnimation(tom1Animation); // play animation
                    soundPool.play(tom1SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
                case R.id.tom2:
                    tom2View.startAnimation(tom2Animation); // play animation
                    soundPool.play(tom2SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
                case R.id.tom3:
                    tom3View.startAnimation(tom3Animation); // play animation
                    soundPool.play(tom3SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
                case R.id.kick1:
                    kick1View.startAnimation(kick1Animation); // play animation
                    soundPool.play(kickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
            }
        }
        // Returning true for every action, the ignored ones included, keeps the rest of the
        // gesture coming to this view.
        return true; // event handled
    } // end of method onTouch
}
