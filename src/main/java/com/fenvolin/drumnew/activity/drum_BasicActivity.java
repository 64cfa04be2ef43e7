/*
 * Runs a full-screen drum kit: touching a pad plays that pad's preloaded sample through a shared
 * SoundPool and starts a short animation, and start and stop buttons record the microphone to a
 * named file. onCreate binds every pad to onTouch, loads the samples with loadSound and wires both
 * buttons. The start button opens showRecordDialog, whose confirm handler builds and starts a new
 * MediaRecorder. The recorder field and the notRecording flag hold the recording state that the
 * stop button, onBackPressed and onDestroy read to finish and release it. Back always opens
 * drum_MultiActivity and finishes this screen.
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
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

/**
 * This activity is the one touch listener for all fifteen pads, so onTouch tells them apart by
 * view id.
 */
public class drum_BasicActivity extends BaseActivity implements OnTouchListener {

	/**
	 * Created in onCreate with room for six streams at once; if more are started, SoundPool stops
	 * an older stream to make room. Released in onDestroy.
	 */
	SoundPool soundPool;
	/**
	 * Loaded once from R.anim.touched and started on whichever pad is hit.
	 */
	Animation touchAnimation;
	ImageView drumPad, drumPad1, drumPad2, drumPad3, drumPad4, drumPad5,
			drumPad7, drumPad8, drumPad9, drumPad10, drumPad11, drumPad12,
			drumPad13, drumPad14, drumPad15;
	/**
	 * Sound IDs returned by loadSound, one per pad; -1 marks a sample whose load threw.
	 */
	int crash2_2SoundId, bassSoundId, snareSoundId, tom5_2SoundId,
			tom4_2SoundId, tom3_2SoundId, fus1SoundId,
			crash1_2SoundId, crash7_2SoundId, crash5SoundId, crash4_2SoundId,
			crash8_2SoundId, crash7SoundId, crash2SoundId, crash6SoundId;
	Dialog recordDialog;
	EditText fileNameInput;
	/**
	 * File of the current take; both stop paths delete it when recorder.stop() throws.
	 */
	File outputFile;
	String fileName;
	/**
	 * Replaced for each take by the dialog's confirm handler and set to null after a stop path
	 * releases it, so any code that uses it must allow for null.
	 */
	public MediaRecorder recorder;
	public ImageView stopButton;
	ImageView startButton;
	/**
	 * Goes false only after a successful start() and back to true in the stop button's finally
	 * block; onBackPressed checks it to decide whether a take must be finished first.
	 */
	boolean notRecording = true;
	AssetManager assetManager;

	/**
	 * This recorder is never started; the first confirmed take releases it and builds its own.
	 */
	public drum_BasicActivity() {
		recorder = new MediaRecorder();
	}

	/**
	 * Queues one raw resource into soundPool at priority 1 and returns its sound ID. Loading runs
	 * asynchronously, so a pad hit before its sample is ready may stay silent. If load throws, the
	 * error is logged and toasted and -1 is returned, so onCreate goes on loading the other
	 * samples.
	 */
	private int loadSound(int id) {
		int soundID = -1;
		try {
			soundID = soundPool.load(this, id, 1);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Load failed " + id,
					Toast.LENGTH_SHORT).show();
			String message = "Load failed " + id + "+++++++++" + id;
			Log.e("FAILED", message);
		}
		return soundID;
	}

	// show the dialog that asks for the recording file name
	private void showRecordDialog() {
		// A new Dialog is built on each call. Its name field is prefilled with
		// drum_FirstSplashActivity.getTimestamp(), so the user can confirm without typing.
		recordDialog = new Dialog(this);
		recordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		recordDialog.setContentView(R.layout.drum_pop_up);
		recordDialog.setCancelable(true);
		// Window styling: enter and exit animation from R.style.DialogAnimation, full width,
		// centred, with a transparent window background.
		recordDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		recordDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		recordDialog.getWindow().setGravity(Gravity.CENTER);
		recordDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		recordDialog.show();
		TextView yesButton = (TextView) recordDialog.findViewById(R.id.yes);
		TextView noButton = (TextView) recordDialog.findViewById(R.id.no);
		fileNameInput = (EditText) recordDialog.findViewById(R.id.file_name);
		fileNameInput.setText(drum_FirstSplashActivity.getTimestamp());
		yesButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty name is rejected with a toast and the dialog stays open; any other text
				// is used as is. For example, the name take1 gives the path <external storage>/
				// Electro Drum/take1.mp3.
				if (!fileNameInput.getText().toString().equals("")) {
					fileName = fileNameInput.getText().toString();
					outputFile = new File(Environment
							.getExternalStorageDirectory() + "/ Electro Drum/"
							+ fileName + ".mp3");
					// A fresh recorder for every take, since a released recorder cannot be
					// configured again. The one it replaces is released first.
					if (recorder != null) {
						recorder.release();
					}
					recorder = new MediaRecorder();

					// MediaRecorder needs this order: audio source, then output format, then
					// encoder and output file, then prepare() and start(). Calls out of order
					// throw IllegalStateException.
					recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
					recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
					recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
					recorder.setOutputFile(outputFile.getAbsolutePath());
					// The buttons swap and notRecording goes false only after start() succeeds. If
					// prepare or start throws, the dialog stays open and the buttons keep their
					// state, so the user can try again.
					try {
						recorder.prepare();
						recorder.start();
						stopButton.setVisibility(View.VISIBLE);
						startButton.setVisibility(View.GONE);
						notRecording = false;
						recordDialog.dismiss();
						Toast.makeText(drum_BasicActivity.this,
								"Recording Start", Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(drum_BasicActivity.this, "Error..!",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(drum_BasicActivity.this,
							"Filename can not be empty", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		// Cancel only closes the dialog and leaves the recorder alone.
		noButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				recordDialog.dismiss();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// An active take is stopped and released before leaving, so the file is finished and the
		// microphone freed.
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
		// After super.onBackPressed(), drum_MultiActivity is started with the isaddshow extra and
		// this activity is finished explicitly.
		Intent intent = new Intent(this, drum_MultiActivity.class);
		intent.putExtra("isaddshow", "isaddshow");
		startActivity(intent);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features are requested before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.drum_basic);

		drumPad = (ImageView) findViewById(R.id.drum);
		drumPad1 = (ImageView) findViewById(R.id.drum1);
		drumPad2 = (ImageView) findViewById(R.id.drum2);
		drumPad3 = (ImageView) findViewById(R.id.drum3);
		drumPad4 = (ImageView) findViewById(R.id.drum4);

		drumPad5 = (ImageView) findViewById(R.id.drum5);
		drumPad7 = (ImageView) findViewById(R.id.drum7);
		drumPad8 = (ImageView) findViewById(R.id.drum8);
		drumPad9 = (ImageView) findViewById(R.id.drum9);
		drumPad10 = (ImageView) findViewById(R.id.drum10);
		drumPad11 = (ImageView) findViewById(R.id.drum11);
		drumPad12 = (ImageView) findViewById(R.id.drum12);
		drumPad13 = (ImageView) findViewById(R.id.drum13);
		drumPad14 = (ImageView) findViewById(R.id.drum14);
		drumPad15 = (ImageView) findViewById(R.id.drum15);

		// Without these registrations a pad's touches would never reach onTouch.
		drumPad.setOnTouchListener(this);
		drumPad1.setOnTouchListener(this);
		drumPad2.setOnTouchListener(this);
		drumPad3.setOnTouchListener(this);
		drumPad4.setOnTouchListener(this);
		drumPad5.setOnTouchListener(this);
		drumPad7.setOnTouchListener(this);
		drumPad8.setOnTouchListener(this);
		drumPad9.setOnTouchListener(this);
		drumPad10.setOnTouchListener(this);
		drumPad11.setOnTouchListener(this);
		drumPad12.setOnTouchListener(this);
		drumPad13.setOnTouchListener(this);
		drumPad14.setOnTouchListener(this);
		drumPad15.setOnTouchListener(this);

		touchAnimation = AnimationUtils.loadAnimation(this, R.anim.touched);

		// Six simultaneous streams on the music stream; the last argument is the sample-rate
		// quality, 0.
		soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
		assetManager = getAssets();
		// Each ID goes into the field that onTouch plays for its pad; for example, a touch on
		// R.id.drum1 plays the sample stored in bassSoundId.
		crash2_2SoundId = loadSound(R.raw.sound_crash2_2);
		bassSoundId = loadSound(R.raw.sound_bass);
		snareSoundId = loadSound(R.raw.sound_snare);
		tom5_2SoundId = loadSound(R.raw.sound_tom5_2);
		tom4_2SoundId = loadSound(R.raw.sound_tom4_2);
		tom3_2SoundId = loadSound(R.raw.sound_tom3_2);

		fus1SoundId = loadSound(R.raw.sound_fus1);
		crash1_2SoundId = loadSound(R.raw.sound_crash1_2);
		crash7_2SoundId = loadSound(R.raw.sound_crash7_2);
		crash5SoundId = loadSound(R.raw.sound_crash5);

		crash4_2SoundId = loadSound(R.raw.sound_crash4_2);
		crash8_2SoundId = loadSound(R.raw.sound_crash8_2);
		crash7SoundId = loadSound(R.raw.sound_crash7);
		crash2SoundId = loadSound(R.raw.sound_crash2);
		crash6SoundId = loadSound(R.raw.sound_crash6);

		// The confirm handler and this stop handler swap the visibility of stopButton and
		// startButton.
		stopButton = (ImageView) findViewById(R.id.electro_stop);
		stopButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The buttons swap before the try, so the start button comes back even when stop
				// throws. The recorder is released either way; stop throws when no audio arrived,
				// and that take is deleted.
				stopButton.setVisibility(View.GONE);
				startButton.setVisibility(View.VISIBLE);
				try {
					recorder.stop();
					Toast.makeText(drum_BasicActivity.this, "Recording stop",
							Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
					outputFile.delete();
					Toast.makeText(drum_BasicActivity.this, "Error..!",
							Toast.LENGTH_SHORT).show();
				} finally {
					// In finally, so the recorder is released and notRecording reset whether or
					// not stop() succeeded.
					recorder.release();
					recorder = null;
					notRecording = true;
				}
			}
		});

		// Each click builds a fresh dialog through showRecordDialog.
		startButton = (ImageView) findViewById(R.id.electro_start);
		startButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showRecordDialog();
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Frees every loaded sample; recorder is released here only if a stop path has not already
		// released it and set it to null.
		soundPool.release();
		if (recorder != null) {
			recorder.release();
		}
		super.onDestroy();
	}

	/**
	 * On a down event, animates the touched pad and plays its sample at full volume on both
	 * channels, priority 1, no loop and normal rate. Moves and ups do nothing. Returning true for
	 * every event consumes it, so the pad keeps receiving the rest of that gesture.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// react to the first finger and to every additional finger going down
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:

			// Each pad id maps to one sound field; an id not listed here does nothing.
			switch (v.getId()) {
			case R.id.drum:

				drumPad.startAnimation(touchAnimation);
				soundPool.play(crash2_2SoundId, 1f, 1f, 1, 0, 1f);

				break;
			case R.id.drum1:

				drumPad1.startAnimation(touchAnimation);
				soundPool.play(bassSoundId, 1f, 1f, 1, 0, 1f);

				break;
			case R.id.drum2:

				drumPad2.startAnimation(touchAnimation);
				soundPool.play(snareSoundId, 1f, 1f, 1, 0, 1f);
				break;
			case R.id.drum3:

				drumPad3.startAnimation(touchAnimation);
				soundPool.play(tom5_2SoundId, 1f, 1f, 1, 0, 1f);

				break;
			case R.id.drum4:

				drumPad4.startAnimation(touchAnimation);
				soundPool.play(tom4_2SoundId, 1f, 1f, 1, 0, 1f);

				break;
			case R.id.drum5:

				drumPad5.startAnimation(touchAnimation);
				soundPool.play(tom3_2SoundId, 1f, 1f, 1, 0, 1f);

				break;

			case R.id.drum7:

				drumPad7.startAnimation(touchAnimation);
				soundPool.play(fus1SoundId, 1f, 1f, 1, 0, 1f);

				break;
			case R.id.drum8:

				drumPad8.startAnimation(touchAnimation);
				soundPool.play(crash1_2SoundId, 1f, 1f, 1, 0, 1f);

				break;
			case R.id.drum9:

				drumPad9.startAnimation(touchAnimation);
				soundPool.play(crash7_2SoundId, 1f, 1f, 1, 0, 1f);

				break;

			case R.id.drum10:

				drumPad10.startAnimation(touchAnimation);
				soundPool.play(crash5SoundId, 1f, 1f, 1, 0, 1f);

				break;
			case R.id.drum11:

				drumPad11.startAnimation(touchAnimation);
				soundPool.play(crash4_2SoundId, 1f, 1f, 1, 0, 1f);

				break;
			case R.id.drum12:

				drumPad12.startAnimation(touchAnimation);
				soundPool.play(crash8_2SoundId, 1f, 1f, 1, 0, 1f);

				break;
			case R.id.drum13:

				drumPad13.startAnimation(touchAnimation);
				soundPool.play(crash7SoundId, 1f, 1f, 1, 0, 1f);

				break;
			case R.id.drum14:

				drumPad14.startAnimation(touchAnimation);
				soundPool.play(crash2SoundId, 1f, 1f, 1, 0, 1f);

				break;
			case R.id.drum15:

				drumPad15.startAnimation(touchAnimation);
				soundPool.play(crash6SoundId, 1f, 1f, 1, 0, 1f);

				break;

			default:
				break;
			}

		}

		return true;
	}

}
