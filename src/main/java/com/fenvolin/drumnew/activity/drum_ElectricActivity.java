/*
 * Runs an eight-pad drum screen that plays one sample per pad and can record microphone audio to a
 * file. onCreate loads the layout, creates one MediaPlayer per sample and wires each pad image so
 * that a tap restarts its sample and lights its matching pad view while the other seven turn grey.
 * The start button opens a dialog that asks for a file name; confirming it builds and starts a new
 * MediaRecorder, and the stop button or the back key ends the recording. The recorder, outputFile
 * and isIdle fields are shared by the dialog, the stop button, onBackPressed and onDestroy, and
 * onDestroy releases whatever recorder and players are still held.
 */
package com.fenvolin.drumnew.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvolin.drumnew.R;
import com.fenvolin.drumnew.splashexit.activity.drum_FirstSplashActivity;

import java.io.File;

import unnamed.AdHelper;
import unnamed.BaseActivity;

/**
 * Implements the MediaRecorder error and info callbacks, but both bodies do nothing, so recording
 * problems only surface through the exceptions caught around prepare, start and stop.
 */
public class drum_ElectricActivity extends BaseActivity implements MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener {

    /**
     * The eight padView fields are the backgrounds that light up. They are assigned only at the
     * end of onCreate, but only the tap handlers read them, and those cannot run until onCreate
     * has returned.
     */
    public View padView1;

    public View padView2;

    public View padView3;
    public View padView4;

    public View padView5;

    public View padView6;

    public View padView7;

    public View padView8;
    /**
     * Each padImage is a tap target tied by number to one sample player and to the padView with
     * the same number, so pad image 3 plays the splash sample and lights padView3.
     */
    private ImageView padImage1;

    private ImageView padImage2;

    private ImageView padImage3;
    private ImageView padImage4;
    private ImageView padImage5;
    private ImageView padImage6;
    private ImageView padImage7;
    private ImageView padImage8;

    private AudioManager audioManager;

    /**
     * Set each time the dialog accepts a name. The stop button and onBackPressed delete this file
     * when recorder.stop() throws, so it must point at the take that is currently being recorded.
     */
    File outputFile;

    /**
     * This button and stopButton swap visibility: this one shows while idle and stopButton shows
     * while recording.
     */
    ImageView startButton;

    public ImageView stopButton;

    /**
     * Prefilled with a timestamp each time the dialog opens, so the user can confirm without
     * typing.
     */
    EditText fileNameInput;

    /**
     * A new Dialog is built on every tap of the start button; the yes and no handlers reach the
     * current one through this field.
     */
    Dialog recordDialog;

    String fileName;

    /**
     * Each player field holds the newest MediaPlayer for one sample. A tap releases the held
     * instance and stores a fresh one, so onDestroy only has to release the instance each field
     * points at.
     */
    MediaPlayer crash1Player;

    MediaPlayer crash2Player;

    MediaPlayer splashPlayer;

    MediaPlayer ridePlayer;

    MediaPlayer closedHatPlayer;

    MediaPlayer openHatPlayer;

    MediaPlayer floorPlayer;

    MediaPlayer tom1Player;

    Boolean enabled = true;

    /**
     * Left empty, so a recorder error event triggers no action here.
     */
    @Override
    public void onError(MediaRecorder mediaRecorder, int what, int extra) {
    }

    @Override
    public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
    }

    /**
     * Starts as a plain instance. The yes handler releases whatever instance is here before
     * building a configured one, and the stop button and onBackPressed release it and set the
     * field to null, which is why later code checks it for null.
     */
    public MediaRecorder recorder = new MediaRecorder();

    /**
     * Builds the file-name dialog from scratch and wires its buttons. Only the yes handler touches
     * the recorder, and only after a non-empty name has been entered.
     */
    private void showRecordDialog() {
        this.recordDialog = new Dialog(this);
        // FEATURE_NO_TITLE must be requested before setContentView.
        this.recordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.recordDialog.setContentView(R.layout.drum_pop_up);
        this.recordDialog.setCancelable(true);
        // The enter and exit animation is set through the window attributes before show(), so it
        // applies to this showing.
        this.recordDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // The window is fully transparent, so the layout's own background shows.
        this.recordDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.recordDialog.getWindow().setGravity(Gravity.CENTER);
        this.recordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.recordDialog.show();
        TextView yesButton = (TextView) this.recordDialog.findViewById(R.id.yes);
        TextView noButton = (TextView) this.recordDialog.findViewById(R.id.no);
        this.fileNameInput = (EditText) this.recordDialog.findViewById(R.id.file_name);
        // The timestamp comes from the splash activity's static helper, so each new dialog
        // suggests a fresh default name.
        this.fileNameInput.setText(drum_FirstSplashActivity.getTimestamp());
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String message;
                // Only an exactly empty string is rejected here; a name made only of spaces passes
                // and goes into the file path as it is.
                if (!drum_ElectricActivity.this.fileNameInput.getText().toString().equals("")) {
                    drum_ElectricActivity.this.fileName = drum_ElectricActivity.this.fileNameInput.getText().toString();
                    // The typed name goes into the path unchanged with the extension appended, so
                    // a name take1 becomes take1.mp3 inside the folder under the external storage
                    // root.
                    drum_ElectricActivity.this.outputFile = new File(Environment.getExternalStorageDirectory() + "/ Electro Drum/" + drum_ElectricActivity.this.fileName + ".mp3");
                    // A fresh recorder is built for every recording because a released
                    // MediaRecorder cannot be reused. The setters must run in this order (source,
                    // output format, encoder, output file) before prepare(), as MediaRecorder
                    // requires. The recorder this one replaces is released first.
                    if (drum_ElectricActivity.this.recorder != null) {
                        drum_ElectricActivity.this.recorder.release();
                    }
                    drum_ElectricActivity.this.recorder = new MediaRecorder();
                    drum_ElectricActivity.this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    drum_ElectricActivity.this.recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                    drum_ElectricActivity.this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                    drum_ElectricActivity.this.recorder.setOutputFile(drum_ElectricActivity.this.outputFile.getAbsolutePath());
                    // If prepare() or start() throws, the catch only picks the error text. The
                    // dialog stays open, the buttons are left unchanged and isIdle stays true, so
                    // the user can try again with another name.
                    try {
                        drum_ElectricActivity.this.recorder.prepare();
                        drum_ElectricActivity.this.recorder.start();
                        // The buttons are swapped only after start() succeeds, which keeps
                        // stopButton hidden unless a recorder is really running.
                        drum_ElectricActivity.this.stopButton.setVisibility(View.VISIBLE);
                        drum_ElectricActivity.this.startButton.setVisibility(View.GONE);
                        // From here until the stop button or the back key runs, onBackPressed
                        // knows it must stop the recorder.
                        drum_ElectricActivity.this.isIdle = false;
                        drum_ElectricActivity.this.recordDialog.dismiss();
                        Toast.makeText(drum_ElectricActivity.this, "Recording Start", Toast.LENGTH_SHORT).show();
                        // Returning here skips the shared toast at the end, which is only for the
                        // two failure paths.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Both failure branches only set message, and the single toast after the
                        // if/else shows whichever one was chosen.
                        message = "Error..!";
                    }
                } else {
                    message = "Filename can not be empty";
                }
                Toast.makeText(drum_ElectricActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
        // Cancelling only closes the dialog; the recorder, outputFile and isIdle keep their
        // current values.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drum_ElectricActivity.this.recordDialog.dismiss();
            }
        });
    }

    /**
     * False only between a successful recorder.start() in the dialog and a stop from the stop
     * button. onBackPressed reads it to decide whether the recorder still has to be stopped.
     */
    boolean isIdle = true;

    /**
     * Stops any active take before leaving, then opens the main activity with the isaddshow extra
     * and finishes this one, whether or not a recording was running.
     */
    @Override
    public void onBackPressed() {
        // Finish an ongoing recording before leaving the screen
        if (!this.isIdle) {
            try {
                // isIdle is false only after a successful start, so recorder is non-null on this
                // path.
                this.recorder.stop();
            } catch (Exception e) {
                // stop() throws when no audio arrived; the take is unusable and is deleted.
                e.printStackTrace();
                this.outputFile.delete();
            }
            // The recorder is released whether stop succeeded or failed. Nulling the field makes
            // onDestroy skip a second release.
            this.recorder.release();
            this.recorder = null;
        }

        super.onBackPressed();

        // The main activity is started each time the back key reaches this method, right after
        // super.onBackPressed().
        Intent intent = new Intent(this, drum_MainActivity.class);
        intent.putExtra("isaddshow", "isaddshow");
        startActivity(intent);
        finish();
    }

    /**
     * The window features and layout come first, then the sample players, then the listeners, and
     * the padView lookups come last. That last step is fine because the listeners only read
     * padView fields when they fire.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // No title and full screen must both be applied before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.drum_activity_electric);
        // The activity's launch intent is handed to AdHelper once, right after the layout is set.
        AdHelper.handleIntent(getIntent());
        // These first instances only exist so that the first tap has something to stop and
        // release; every tap replaces its player with a new one.
        this.crash1Player = MediaPlayer.create(this, R.raw.crash1);
        this.crash2Player = MediaPlayer.create(this, R.raw.crash2);
        this.splashPlayer = MediaPlayer.create(this, R.raw.splash);
        this.ridePlayer = MediaPlayer.create(this, R.raw.ride);
        this.closedHatPlayer = MediaPlayer.create(this, R.raw.closehh);
        this.openHatPlayer = MediaPlayer.create(this, R.raw.openhh);
        this.floorPlayer = MediaPlayer.create(this, R.raw.floor);
        this.tom1Player = MediaPlayer.create(this, R.raw.tom1);
        this.padImage1 = (ImageView) findViewById(R.id.img1);
        this.padImage2 = (ImageView) findViewById(R.id.img2);
        this.padImage3 = (ImageView) findViewById(R.id.img3);
        this.padImage4 = (ImageView) findViewById(R.id.img4);
        this.padImage5 = (ImageView) findViewById(R.id.img5);
        this.padImage6 = (ImageView) findViewById(R.id.img6);
        this.padImage7 = (ImageView) findViewById(R.id.img7);
        this.padImage8 = (ImageView) findViewById(R.id.img8);
        // Stopping, releasing and recreating the player on every tap makes the sample restart from
        // the beginning, so a quick second tap cuts the first one off instead of being ignored.
        this.padImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drum_ElectricActivity.this.crash1Player != null) {
                    drum_ElectricActivity.this.crash1Player.stop();
                    drum_ElectricActivity.this.crash1Player.release();
                }
                drum_ElectricActivity.this.crash1Player = MediaPlayer.create(drum_ElectricActivity.this, R.raw.crash1);
                drum_ElectricActivity.this.crash1Player.start();
                // The tapped pad gets the padlight drawable and the other seven are painted with
                // the plain grey colour. That also clears whichever pad was lit by the previous
                // tap, so at most one pad is lit at a time.
                drum_ElectricActivity.this.padView1.setBackground(drum_ElectricActivity.this.getResources().getDrawable(R.drawable.padlight));
                drum_ElectricActivity.this.padView2.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView3.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView4.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView5.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView6.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView7.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView8.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
            }
        });
        // Same steps as pad 1, using crash2Player and the crash2 sample, and lighting padView2.
        this.padImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drum_ElectricActivity.this.crash2Player != null) {
                    drum_ElectricActivity.this.crash2Player.stop();
                    drum_ElectricActivity.this.crash2Player.release();
                }
                drum_ElectricActivity.this.crash2Player = MediaPlayer.create(drum_ElectricActivity.this, R.raw.crash2);
                drum_ElectricActivity.this.crash2Player.start();
                drum_ElectricActivity.this.padView1.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView2.setBackground(drum_ElectricActivity.this.getResources().getDrawable(R.drawable.padlight));
                drum_ElectricActivity.this.padView3.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView4.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView5.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView6.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView7.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView8.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
            }
        });
        // Same steps as pad 1, using splashPlayer and the splash sample, and lighting padView3.
        this.padImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drum_ElectricActivity.this.splashPlayer != null) {
                    drum_ElectricActivity.this.splashPlayer.stop();
                    drum_ElectricActivity.this.splashPlayer.release();
                }
                drum_ElectricActivity.this.splashPlayer = MediaPlayer.create(drum_ElectricActivity.this, R.raw.splash);
                drum_ElectricActivity.this.splashPlayer.start();
                drum_ElectricActivity.this.padView1.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView2.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView3.setBackground(drum_ElectricActivity.this.getResources().getDrawable(R.drawable.padlight));
                drum_ElectricActivity.this.padView4.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView5.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView6.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView7.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView8.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
            }
        });
        // Same steps as pad 1, using ridePlayer and the ride sample, and lighting padView4.
        this.padImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drum_ElectricActivity.this.ridePlayer != null) {
                    drum_ElectricActivity.this.ridePlayer.stop();
                    drum_ElectricActivity.this.ridePlayer.release();
                }
                drum_ElectricActivity.this.ridePlayer = MediaPlayer.create(drum_ElectricActivity.this, R.raw.ride);
                drum_ElectricActivity.this.ridePlayer.start();
                drum_ElectricActivity.this.padView1.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView2.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView3.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView4.setBackground(drum_ElectricActivity.this.getResources().getDrawable(R.drawable.padlight));
                drum_ElectricActivity.this.padView5.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView6.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView7.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView8.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
            }
        });
        // Same steps as pad 1, using closedHatPlayer and the closehh sample, and lighting
        // padView5.
        this.padImage5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drum_ElectricActivity.this.closedHatPlayer != null) {
                    drum_ElectricActivity.this.closedHatPlayer.stop();
                    drum_ElectricActivity.this.closedHatPlayer.release();
                }
                drum_ElectricActivity.this.closedHatPlayer = MediaPlayer.create(drum_ElectricActivity.this, R.raw.closehh);
                drum_ElectricActivity.this.closedHatPlayer.start();
                drum_ElectricActivity.this.padView1.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView2.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView3.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView4.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView5.setBackground(drum_ElectricActivity.this.getResources().getDrawable(R.drawable.padlight));
                drum_ElectricActivity.this.padView6.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView7.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView8.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
            }
        });
        // Same steps as pad 1, using openHatPlayer and the openhh sample, and lighting padView6.
        this.padImage6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drum_ElectricActivity.this.openHatPlayer != null) {
                    drum_ElectricActivity.this.openHatPlayer.stop();
                    drum_ElectricActivity.this.openHatPlayer.release();
                }
                drum_ElectricActivity.this.openHatPlayer = MediaPlayer.create(drum_ElectricActivity.this, R.raw.openhh);
                drum_ElectricActivity.this.openHatPlayer.start();
                drum_ElectricActivity.this.padView1.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView2.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView3.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView4.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView5.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView6.setBackground(drum_ElectricActivity.this.getResources().getDrawable(R.drawable.padlight));
                drum_ElectricActivity.this.padView7.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView8.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
            }
        });
        // Same steps as pad 1, using floorPlayer and the floor sample, and lighting padView7.
        this.padImage7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drum_ElectricActivity.this.floorPlayer != null) {
                    drum_ElectricActivity.this.floorPlayer.stop();
                    drum_ElectricActivity.this.floorPlayer.release();
                }
                drum_ElectricActivity.this.floorPlayer = MediaPlayer.create(drum_ElectricActivity.this, R.raw.floor);
                drum_ElectricActivity.this.floorPlayer.start();
                drum_ElectricActivity.this.padView1.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView2.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView3.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView4.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView5.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView6.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView7.setBackground(drum_ElectricActivity.this.getResources().getDrawable(R.drawable.padlight));
                drum_ElectricActivity.this.padView8.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
            }
        });
        // Same steps as pad 1, using tom1Player and the tom1 sample, and lighting padView8.
        this.padImage8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drum_ElectricActivity.this.tom1Player != null) {
                    drum_ElectricActivity.this.tom1Player.stop();
                    drum_ElectricActivity.this.tom1Player.release();
                }
                drum_ElectricActivity.this.tom1Player = MediaPlayer.create(drum_ElectricActivity.this, R.raw.tom1);
                drum_ElectricActivity.this.tom1Player.start();
                drum_ElectricActivity.this.padView1.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView2.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView3.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView4.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView5.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView6.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView7.setBackgroundColor(drum_ElectricActivity.this.getResources().getColor(R.color.grey));
                drum_ElectricActivity.this.padView8.setBackground(drum_ElectricActivity.this.getResources().getDrawable(R.drawable.padlight));
            }
        });
        // The start and stop buttons share one spot, and only one of them is ever shown.
        this.stopButton = (ImageView) findViewById(R.id.electro_stop);
        // This button only becomes visible after a successful start in the dialog, so recorder is
        // non-null when it is tapped.
        this.stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The buttons are swapped before stop() is called, so the screen returns to the
                // idle layout even when stopping fails.
                drum_ElectricActivity.this.stopButton.setVisibility(View.GONE);
                drum_ElectricActivity.this.startButton.setVisibility(View.VISIBLE);
                try {
                    // MediaRecorder.stop() throws a RuntimeException when no valid audio was
                    // captured. The catch logs it and deletes that take; the recorder is
                    // released either way.
                    drum_ElectricActivity.this.recorder.stop();
                    Toast.makeText(drum_ElectricActivity.this, "Recording stop", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    drum_ElectricActivity.this.outputFile.delete();
                    Toast.makeText(drum_ElectricActivity.this, "Error..!", Toast.LENGTH_SHORT).show();
                } finally {
                    // Runs on both the success and the failure path. Releasing and nulling the
                    // recorder and setting isIdle back to true keeps onBackPressed from stopping a
                    // released recorder.
                    drum_ElectricActivity.this.recorder.release();
                    drum_ElectricActivity.this.recorder = null;
                    drum_ElectricActivity.this.isIdle = true;
                }
            }
        });
        // Tapping start only opens the dialog; recording begins later, when the dialog's yes
        // button succeeds.
        this.startButton = (ImageView) findViewById(R.id.electro_start);
        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drum_ElectricActivity.this.showRecordDialog();
            }
        });
        // These lookups fill the fields the pad handlers paint. Any pad tap happens after onCreate
        // returns, so these fields are set by then.
        this.padView1 = findViewById(R.id.view1);
        this.padView2 = findViewById(R.id.view2);
        this.padView3 = findViewById(R.id.view3);
        this.padView4 = findViewById(R.id.view4);
        this.padView5 = findViewById(R.id.view5);
        this.padView6 = findViewById(R.id.view6);
        this.padView7 = findViewById(R.id.view7);
        this.padView8 = findViewById(R.id.view8);
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Releases each sample player that is still held, then the recorder if one is held. The
     * recorder check is needed because the stop button and onBackPressed set that field to null.
     */
    @Override
    protected void onDestroy() {
        // The array is built from the current field values, so each release hits the newest
        // instance a tap handler stored.
        for (MediaPlayer player : new MediaPlayer[]{this.crash1Player, this.crash2Player, this.splashPlayer,
                this.ridePlayer, this.closedHatPlayer, this.openHatPlayer, this.floorPlayer, this.tom1Player}) {
            if (player != null) {
                player.release();
            }
        }
        if (this.recorder != null) {
            this.recorder.release();
        }
        super.onDestroy();
    }
}
