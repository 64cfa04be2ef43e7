/*
 * Runs a full-screen concert drum kit with sixteen pads: touching a pad animates it and plays its
 * own preloaded sample through a shared SoundPool, and start and stop buttons record the
 * microphone to a file named in a dialog. onCreate binds every pad to onTouch, queues the samples
 * through loadSound and wires both buttons. The start button opens showRecordDialog, whose confirm
 * handler replaces and starts the MediaRecorder. The recorder field and the notRecording flag are
 * the shared recording state that the stop button, onBackPressed and onDestroy use to stop and
 * release it. Back always starts drum_MultiActivity and finishes this screen.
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
 * Every pad shares this one listener, so onTouch picks the sample by the touched view's id.
 */
public class drum_ConsertActivity extends BaseActivity implements OnTouchListener {

	/**
	 * Built in onCreate with a limit of six simultaneous streams; beyond that, SoundPool stops a
	 * playing stream to free a slot. Released in onDestroy.
	 */
	SoundPool soundPool;
	/**
	 * Loaded once from R.anim.touched and reused for every pad.
	 */
	Animation touchAnimation;

	ImageView drumPad1, drumPad2, drumPad3, drumPad5, drumPad6, drumPad7,
			drumPad8, drumPad9, drumPad10, drumPad11, drumPad12, drumPad13,
			drumPad14, drumPad15, drumPad16, drumPad17;

	Dialog recordDialog;
	EditText fileNameInput;
	File outputFile;
	String fileName;
	/**
	 * Made when the activity is constructed and never started; each confirmed take releases the
	 * current recorder and creates a new one. It is set to null after being released by a stop
	 * path, so later users must check for null.
	 */
	public MediaRecorder recorder = new MediaRecorder();
	public ImageView stopButton;
	ImageView startButton;
	/**
	 * False only from a successful start() until the stop button's finally block; onBackPressed
	 * reads it to decide whether a take is still running.
	 */
	boolean notRecording = true;
	AssetManager assetManager;
	/**
	 * SoundPool IDs filled by loadSound in onCreate, one per pad; a value of -1 means that
	 * sample's load threw.
	 */
	int bassSoundId, snareSoundId, snare2_2SoundId, tom5_2SoundId,
			tom4_2SoundId, tom3_2SoundId, tom2_2SoundId, tom1_2SoundId,
			fus1SoundId, crash2_2SoundId, crash3_2SoundId, crash1SoundId,
			crash3SoundId, crash8_2SoundId, crash5SoundId, crash6SoundId;

	/**
	 * Asks soundPool to load one raw resource at priority 1 and returns the sound ID. The load
	 * completes asynchronously, so a very early tap may play nothing. On an exception the failure
	 * is printed, logged and toasted, and -1 is returned so the remaining loads still run.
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
		// Builds a new Dialog on every call and prefills its name field with
		// drum_FirstSplashActivity.getTimestamp(), so a default name is offered.
		recordDialog = new Dialog(this);
		recordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		recordDialog.setContentView(R.layout.drum_pop_up);
		recordDialog.setCancelable(true);
		// Dialog window setup: animation style from R.style.DialogAnimation, full width,
		// wrap-content height, centred, transparent background.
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
				// Empty input shows a toast and keeps the dialog open; any other text is taken
				// unchanged. For example, the name set2 records to <external storage>/ Electro
				// Drum/set2.mp3.
				if (!fileNameInput.getText().toString().equals("")) {
					fileName = fileNameInput.getText().toString();
					outputFile = new File(Environment
							.getExternalStorageDirectory() + "/ Electro Drum/"
							+ fileName + ".mp3");
					// A released recorder cannot be set up again, so each take gets its own. The
					// one it replaces is released first.
					if (recorder != null) {
						recorder.release();
					}
					recorder = new MediaRecorder();
					// This order is required by MediaRecorder: source, then format, then encoder
					// and output path, then prepare() and start(); any other order throws
					// IllegalStateException.
					recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
					recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
					recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
					recorder.setOutputFile(outputFile.getAbsolutePath());
					// The visibility swap, the flag change and the dismissal happen only after
					// start() returns. If prepare or start throws, only an error toast appears and
					// the dialog stays up for another try.
					try {
						recorder.prepare();
						recorder.start();
						stopButton.setVisibility(View.VISIBLE);
						startButton.setVisibility(View.GONE);
						notRecording = false;
						recordDialog.dismiss();
						Toast.makeText(drum_ConsertActivity.this,
								"Recording Start", Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(drum_ConsertActivity.this, "Error..!",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(drum_ConsertActivity.this,
							"Filename can not be empty", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		// Cancel closes the dialog without creating or touching a recorder.
		noButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				recordDialog.dismiss();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// A running take is stopped and its recorder released before leaving, so the file is
		// completed and the microphone freed.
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
		// After the default back handling, drum_MultiActivity is started with no extras and this
		// activity is finished.
		super.onBackPressed();
		startActivity(new Intent(this, drum_MultiActivity.class));
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why both calls come
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.drum_concert);

		drumPad1 = (ImageView) findViewById(R.id.drum1);
		drumPad2 = (ImageView) findViewById(R.id.drum2);
		drumPad3 = (ImageView) findViewById(R.id.drum3);
		drumPad5 = (ImageView) findViewById(R.id.drum5);
		drumPad6 = (ImageView) findViewById(R.id.drum6);
		drumPad7 = (ImageView) findViewById(R.id.drum7);
		drumPad8 = (ImageView) findViewById(R.id.drum8);
		drumPad9 = (ImageView) findViewById(R.id.drum9);
		drumPad10 = (ImageView) findViewById(R.id.drum10);
		drumPad11 = (ImageView) findViewById(R.id.drum11);
		drumPad12 = (ImageView) findViewById(R.id.drum12);
		drumPad13 = (ImageView) findViewById(R.id.drum13);
		drumPad14 = (ImageView) findViewById(R.id.drum14);
		drumPad15 = (ImageView) findViewById(R.id.drum15);
		drumPad16 = (ImageView) findViewById(R.id.drum16);
		drumPad17 = (ImageView) findViewById(R.id.drum17);

		// Registering this activity on each pad is what routes the pad's touches into onTouch.
		drumPad1.setOnTouchListener(this);
		drumPad2.setOnTouchListener(this);
		drumPad3.setOnTouchListener(this);
		drumPad5.setOnTouchListener(this);
		drumPad6.setOnTouchListener(this);
		drumPad7.setOnTouchListener(this);
		drumPad8.setOnTouchListener(this);
		drumPad9.setOnTouchListener(this);
		drumPad10.setOnTouchListener(this);
		drumPad11.setOnTouchListener(this);
		drumPad12.setOnTouchListener(this);
		drumPad13.setOnTouchListener(this);
		drumPad14.setOnTouchListener(this);
		drumPad15.setOnTouchListener(this);
		drumPad16.setOnTouchListener(this);
		drumPad17.setOnTouchListener(this);

		touchAnimation = AnimationUtils.loadAnimation(this, R.anim.touched);

		// Up to six streams at once on the music stream; 0 is the sample-rate quality argument.
		soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
		assetManager = getAssets();
		// Each ID lands in the field onTouch plays for one pad; for example, a touch on R.id.drum3
		// plays the sample stored in snare2_2SoundId.
		bassSoundId = loadSound(R.raw.sound_bass);
		snareSoundId = loadSound(R.raw.sound_snare);
		snare2_2SoundId = loadSound(R.raw.sound_snare2_2);
		tom5_2SoundId = loadSound(R.raw.sound_tom5_2);
		tom4_2SoundId = loadSound(R.raw.sound_tom4_2);
		tom3_2SoundId = loadSound(R.raw.sound_tom3_2);
		tom2_2SoundId = loadSound(R.raw.sound_tom2_2);
		tom1_2SoundId = loadSound(R.raw.sound_tom1_2);
		fus1SoundId = loadSound(R.raw.sound_fus1);
		crash2_2SoundId = loadSound(R.raw.sound_crash2_2);
		crash3_2SoundId = loadSound(R.raw.sound_crash3_2);
		crash1SoundId = loadSound(R.raw.sound_crash1);
		crash3SoundId = loadSound(R.raw.sound_crash3);
		crash8_2SoundId = loadSound(R.raw.sound_crash8_2);
		crash5SoundId = loadSound(R.raw.sound_crash5);
		crash6SoundId = loadSound(R.raw.sound_crash6);

		// This stop handler and the dialog's confirm handler swap the visibility of stopButton and
		// startButton.
		stopButton = (ImageView) findViewById(R.id.electro_stop);
		stopButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Visibility swaps before the try, so the start button returns even if stop
				// throws. The recorder is released either way; stop throws when no audio
				// arrived, and that take is deleted.
				stopButton.setVisibility(View.GONE);
				startButton.setVisibility(View.VISIBLE);
				try {
					recorder.stop();
					Toast.makeText(drum_ConsertActivity.this, "Recording stop",
							Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
					outputFile.delete();
					Toast.makeText(drum_ConsertActivity.this, "Error..!",
							Toast.LENGTH_SHORT).show();
				} finally {
					// Kept in finally, so the recorder is released and notRecording reset even
					// when stop() throws.
					recorder.release();
					recorder = null;
					notRecording = true;
				}
			}
		});

		// A fresh name dialog is built on every click through showRecordDialog.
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
		// Frees all loaded samples; recorder is released here only if a stop path has not already
		// released it and set it to null.
		soundPool.release();
		if (recorder != null) {
			recorder.release();
		}
		super.onDestroy();
	}

	/**
	 * For a down event on any finger, starts the touch animation on the pad and plays its sample
	 * at full volume on both channels, priority 1, no loop and normal rate. Other actions are
	 * ignored. The method returns true for every event, so the pad stays the target for the rest
	 * of the gesture.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// react to the first finger and to every additional finger going down
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:

			// Pad ids map one-to-one to sound fields; an unlisted id falls to default and does
			// nothing.
			switch (v.getId()) {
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
				soundPool.play(snare2_2SoundId, 1f, 1f, 1, 0, 1f);
				break;

			case R.id.drum5:

				drumPad5.startAnimation(touchAnimation);
				soundPool.play(tom5_2SoundId, 1f, 1f, 1, 0, 1f);
				break;

			case R.id.drum6:

				drumPad6.startAnimation(touchAnimation);
				soundPool.play(tom4_2SoundId, 1f, 1f, 1, 0, 1f);
				break;

			case R.id.drum7:

				drumPad7.startAnimation(touchAnimation);
				soundPool.play(tom3_2SoundId, 1f, 1f, 1, 0, 1f);
				break;

			case R.id.drum8:

				drumPad8.startAnimation(touchAnimation);
				soundPool.play(tom2_2SoundId, 1f, 1f, 1, 0, 1f);
				break;
			case R.id.drum9:

				drumPad9.startAnimation(touchAnimation);
				soundPool.play(tom1_2SoundId, 1f, 1f, 1, 0, 1f);
				break;

			case R.id.drum10:

				drumPad10.startAnimation(touchAnimation);
				soundPool.play(fus1SoundId, 1f, 1f, 1, 0, 1f);
				break;
			case R.id.drum11:

				drumPad11.startAnimation(touchAnimation);
				soundPool.play(crash2_2SoundId, 1f, 1f, 1, 0, 1f);

				break;
			case R.id.drum12:

				drumPad12.startAnimation(touchAnimation);
				soundPool.play(crash3_2SoundId, 1f, 1f, 1, 0, 1f);
				break;
			case R.id.drum13:

				drumPad13.startAnimation(touchAnimation);
				soundPool.play(crash1SoundId, 1f, 1f, 1, 0, 1f);
				break;
			case R.id.drum14:

				drumPad14.startAnimation(touchAnimation);
				soundPool.play(crash3SoundId, 1f, 1f, 1, 0, 1f);
				break;
			case R.id.drum15:

				drumPad15.startAnimation(touchAnimation);
				soundPool.play(crash8_2SoundId, 1f, 1f, 1, 0, 1f);
				break;
			case R.id.drum16:

				drumPad16.startAnimation(touchAnimation);
				soundPool.play(crash5SoundId, 1f, 1f, 1, 0, 1f);
				break;
			case R.id.drum17:

				drumPad17.startAnimation(touchAnimation);
				soundPool.play(crash6SoundId, 1f, 1f, 1, 0, 1f);
				break;
			default:
				break;
			}

		}

		return true;
	}

}
