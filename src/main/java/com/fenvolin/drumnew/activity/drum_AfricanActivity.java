/*
 * Plays drum samples when on-screen pads are touched and records microphone audio to a file on
 * external storage. onCreate wires the twelve pad ImageViews to the shared onTouch handler and
 * loads twelve raw sounds into one SoundPool. onTouch maps each touched view id to its sound id
 * and a shared animation. Recording starts from the dialog built by showRecordDialog, which
 * creates a fresh MediaRecorder and swaps the start and stop buttons. The stop button or a back
 * press then stops and releases that recorder, with notRecording tracking which state is active,
 * and onDestroy releases the pool and any recorder still held.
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

/**
 * The activity is the single touch listener for every pad, so one switch in onTouch routes all
 * pads by view id.
 */
public class drum_AfricanActivity extends BaseActivity implements View.OnTouchListener
{
	ImageView drum1View;
	ImageView drum2View;
	ImageView drum3View;
	ImageView drum5View;
	ImageView drum6View;
	ImageView drum8View;
	ImageView drum9View;
	ImageView drum10View;
	ImageView drum11View;
	ImageView drum12View;
	ImageView drum13View;
	ImageView drum14View;
	
	
	int crash3SoundId;
	int cowbellSoundId;
	int bongoHighSoundId;
	int bongoMidSoundId;
	int bongoLowSoundId;
	int ride2SoundId;
	
	
	int bassSoundId;
	int snareSoundId;
	int fus1SoundId;
	int crash4SoundId;
	int tom3SoundId;
	int tom2SoundId;
	
	

	/**
	 * Replaced on each recording start and set to null after every stop, so any later use must
	 * check for null first.
	 */
	public MediaRecorder recorder = new MediaRecorder();
	private String savedPath = null;
	/**
	 * Set false only after start() succeeds and back to true in the stop button's finally block;
	 * onBackPressed reads it to decide whether a stop is needed.
	 */
	boolean notRecording = true;
	Dialog popUpDialog;
	EditText fileNameInput;
	/**
	 * File for the current take, kept so a failed stop() can delete it.
	 */
	File outputFile;
	String fileName;
	public ImageView stopButton;
	ImageView startButton;
	
	SoundPool soundPool;
	
	AssetManager assets;
	
	Animation touchAnimation;
	
	/**
	 * Returns the pool's id for the sample, or -1 when load throws; that -1 is stored like any id
	 * and later passed to play for that pad.
	 */
	private int loadSound(int soundResID)
	{
		int soundId=-1;
		try
		{
			soundId = soundPool.load(this,soundResID,1);
		}
		catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Load failed "+soundResID, Toast.LENGTH_SHORT).show();
			Log.e("FAILED", "Load failed "+soundResID+"+++++++++"+ soundResID);
		}
		return soundId;
	}
	/**
	 * Builds a new dialog on every call and pre-fills the name with a timestamp; recording begins
	 * only when the yes view is clicked with a non-empty name.
	 */
	private void showRecordDialog()
	{
		popUpDialog = new Dialog(this);
		// The title feature must be requested before setContentView.
		popUpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		popUpDialog.setContentView(R.layout.drum_pop_up);
		popUpDialog.setCancelable(true);
		popUpDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		popUpDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popUpDialog.getWindow().setGravity(Gravity.CENTER);
		popUpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popUpDialog.show();
		TextView yes = (TextView)popUpDialog.findViewById(R.id.yes);
		TextView no = (TextView)popUpDialog.findViewById(R.id.no);
		fileNameInput = (EditText) popUpDialog.findViewById(R.id.file_name);
		fileNameInput.setText(drum_FirstSplashActivity.getTimestamp());

		yes.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View v)
			{
				// Only the exact empty string is rejected, so a name of spaces passes.
				if (!fileNameInput.getText().toString().equals(""))
				{
					fileName = fileNameInput.getText().toString();
					outputFile = new File(Environment.getExternalStorageDirectory() + "/ Electro Drum/" + fileName + ".mp3");
					// A fresh recorder is built for every recording because a released recorder
					// cannot be reused; the one it replaces is released first.
					if (recorder != null)
					{
						recorder.release();
					}
					recorder = new MediaRecorder();
					// MediaRecorder needs source, then format, then encoder and output file set in
					// this order before prepare().
					recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
					recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
					recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
					recorder.setOutputFile(outputFile.getAbsolutePath());
					try
					{
						// If prepare() or start() throws, the buttons stay unchanged, notRecording
						// stays true and the dialog stays open, so the user can try again.
						recorder.prepare();
						recorder.start();
						stopButton.setVisibility(View.VISIBLE);
						startButton.setVisibility(View.GONE);
						notRecording = false;
						popUpDialog.dismiss();
						Toast.makeText(drum_AfricanActivity.this,"Recording Start", Toast.LENGTH_SHORT).show();
					}
					catch (Exception e)
					{
						e.printStackTrace();
						Toast.makeText(drum_AfricanActivity.this,"Error..!", Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					Toast.makeText(drum_AfricanActivity.this,"Filename can not be empty", Toast.LENGTH_SHORT).show();
				}
			}
		});
		no.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View v)
			{
				popUpDialog.dismiss();
			}
		});
	}
	/**
	 * Stops any active take, then opens drum_MultiActivity with the "isaddshow" extra and finishes
	 * this activity.
	 */
	public void onBackPressed()
	{
		if (!notRecording)
		{
			try
			{
				recorder.stop();
			}
			catch (Exception e)
			{
				// stop() throws when no audio arrived; the take is unusable and is deleted.
				e.printStackTrace();
				outputFile.delete();
			}
			recorder.release();
			// Cleared so onDestroy's null check skips a second release of the same recorder.
			this.recorder = null;
		}
		super.onBackPressed();
		Intent intent = new Intent(this, drum_MultiActivity.class);
		intent.putExtra("isaddshow", "isaddshow");
		startActivity(intent);
		finish();
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This must come before setContentView; the window runs full screen.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.drum_africa);
		
		drum1View = (ImageView)findViewById(R.id.drum1);
		drum2View = (ImageView)findViewById(R.id.drum2);
		drum3View = (ImageView)findViewById(R.id.drum3);
		drum5View = (ImageView)findViewById(R.id.drum5);
		drum6View = (ImageView)findViewById(R.id.drum6);
		drum8View = (ImageView)findViewById(R.id.drum8);
		drum9View = (ImageView)findViewById(R.id.drum9);
		drum10View = (ImageView)findViewById(R.id.drum10);
		drum11View = (ImageView)findViewById(R.id.drum11);
		drum12View = (ImageView)findViewById(R.id.drum12);
		drum13View = (ImageView)findViewById(R.id.drum13);
		drum14View = (ImageView)findViewById(R.id.drum14);
		
		drum1View.setOnTouchListener(this);
		drum2View.setOnTouchListener(this);
		drum3View.setOnTouchListener(this);
		drum5View.setOnTouchListener(this);
		drum6View.setOnTouchListener(this);
		drum8View.setOnTouchListener(this);
		drum9View.setOnTouchListener(this);
		drum10View.setOnTouchListener(this);
		drum11View.setOnTouchListener(this);
		drum12View.setOnTouchListener(this);
		drum13View.setOnTouchListener(this);
		drum14View.setOnTouchListener(this);
		
		
		touchAnimation = AnimationUtils.loadAnimation(this, R.anim.touched);
		
		// At most six samples sound at once; the last argument is the sample-rate converter
		// quality.
		soundPool =new SoundPool(6,AudioManager.STREAM_MUSIC,0);
		
		assets = this.getAssets();
		
		// Each call returns the id that onTouch later passes to play for one pad.
		bassSoundId = loadSound(R.raw.sound_bass);
		snareSoundId = loadSound(R.raw.sound_snare);
		fus1SoundId = loadSound(R.raw.sound_fus1);
		crash4SoundId = loadSound(R.raw.sound_crash4);
		tom3SoundId = loadSound(R.raw.sound_tom3);
		tom2SoundId = loadSound(R.raw.sound_tom2_2);
		ride2SoundId = loadSound(R.raw.sound_ride2);
		crash3SoundId = loadSound(R.raw.sound_crash3_2);
		cowbellSoundId = loadSound(R.raw.sound_cowbell_3);
		bongoHighSoundId = loadSound(R.raw.sound_bongo_high);
		bongoMidSoundId = loadSound(R.raw.sound_bongo_mid);
		bongoLowSoundId = loadSound(R.raw.sound_bongo_low);
		
		stopButton = (ImageView)findViewById(R.id.electro_stop);
		stopButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				// The buttons swap back even when stop() fails, so the user can always start a new
				// take.
				stopButton.setVisibility(View.GONE);
				startButton.setVisibility(View.VISIBLE);
				// The buttons are toggled before stop(). The recorder is released and cleared even
				// if stop() throws, which it does when no audio arrived; that take is deleted.
				try
				{
					recorder.stop();
					Toast.makeText(drum_AfricanActivity.this, "Recording stop",Toast.LENGTH_SHORT).show();
				}
				catch (Exception e)
				{
					e.printStackTrace();
					outputFile.delete();
					Toast.makeText(drum_AfricanActivity.this, "Error..!", Toast.LENGTH_SHORT).show();
				}
				finally
				{
					// Runs on success and failure alike, so the recorder is never left held after
					// the stop button is pressed.
					recorder.release();
					recorder = null;
					notRecording = true;
				}
			}
		});
		startButton = (ImageView)findViewById(R.id.electro_start);
		startButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				showRecordDialog();
			}
		});
		
	}
	/**
	 * Releases the pool for every pad; the recorder is released only if it was not already cleared
	 * by a stop.
	 */
	protected void onDestroy()
	{
		soundPool.release();
		if (recorder != null)
		{
			recorder.release();
		}
		super.onDestroy();
	}
	public boolean onTouch(View view, MotionEvent motionEvent)
	{
		int sourceViewId = view.getId();
		int motionEventAction = motionEvent.getAction();
		// Masking removes the pointer index bits, so a second finger's event matches too: action
		// 0x0105 (pointer index 1) gives 0x0105 & 0xff = 5, which is ACTION_POINTER_DOWN.
		int maskedAction = motionEventAction & MotionEvent.ACTION_MASK;
		
		// React to the first finger and to any additional finger touching down
		if(maskedAction==MotionEvent.ACTION_DOWN ||maskedAction==MotionEvent.ACTION_POINTER_DOWN)
		{
			switch(sourceViewId)
			{
			  case R.id.drum1:
				   drum1View.startAnimation(touchAnimation);
				   // Arguments are left and right volume 1, priority 1, loop 0 for a single play,
				   // and rate 1 for normal speed; every pad uses the same values.
				   soundPool.play(bassSoundId, 1, 1, 1, 0, 1);
				   break;
			  case R.id.drum2:
				  drum2View.startAnimation(touchAnimation);
				  soundPool.play(snareSoundId, 1, 1, 1, 0, 1);
				  break;
			  case R.id.drum3:
				  drum3View.startAnimation(touchAnimation);
				  soundPool.play(fus1SoundId, 1, 1, 1, 0, 1);
				  break;
			  case R.id.drum5:
				  drum5View.startAnimation(touchAnimation);
				  soundPool.play(crash4SoundId, 1, 1, 1, 0, 1);
				  break;
			  case R.id.drum6:
				  drum6View.startAnimation(touchAnimation);
				  soundPool.play(tom3SoundId, 1, 1, 1, 0, 1);
				  break;
			  case R.id.drum8:
				  drum8View.startAnimation(touchAnimation);
			      soundPool.play(tom2SoundId, 1, 1, 1, 0, 1);
				  break;
			  case R.id.drum9:
				  drum9View.startAnimation(touchAnimation);
				  soundPool.play(ride2SoundId, 1, 1, 1, 0, 1);
				   break;
			  case R.id.drum10:
				  drum10View.startAnimation(touchAnimation);
				  soundPool.play(crash3SoundId, 1, 1, 1, 0, 1);
				   break;
			  case R.id.drum11:
				  drum11View.startAnimation(touchAnimation);
				  soundPool.play(cowbellSoundId, 1, 1, 1, 0, 1);
				   break;
			  case R.id.drum12:
				  drum12View.startAnimation(touchAnimation);
				  soundPool.play(bongoHighSoundId, 1, 1, 1, 0, 1);
				   break;
			  case R.id.drum13:
				  drum13View.startAnimation(touchAnimation);
				  soundPool.play(bongoMidSoundId, 1, 1, 1, 0, 1);
				   break;
			  case R.id.drum14:
				  drum14View.startAnimation(touchAnimation);
				  soundPool.play(bongoLowSoundId, 1, 1, 1, 0, 1);
				  break;
				
				
			}
		}
		// Every event is consumed, including moves and ups that play nothing, so the view's own
		// touch handling is never run.
		return true;
	}

}
