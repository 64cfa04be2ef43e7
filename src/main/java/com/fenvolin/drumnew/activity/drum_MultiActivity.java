/*
 * Kit chooser. bindDrumButtons makes this activity the click listener of five tiles, and onClick
 * maps the clicked id to one of five kit activities, starts it and finishes this screen. Back,
 * from the key or the back image, finishes the chooser and starts a new drum_MainActivity.
 */
package com.fenvolin.drumnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvolin.drumnew.R;

import unnamed.BaseActivity;
import unnamed.AdHelper;

public class drum_MultiActivity extends BaseActivity implements
		View.OnClickListener {

	LinearLayout drumBasicLayout, drumConsertLayout, drumDoubleLayout,
			drumElectroniLayout, drumAfricanLayout;
	ImageView backButton;

	/**
	 * Must run after setContentView, since findViewById needs the inflated layout; a missing id
	 * would make setOnClickListener throw.
	 */
	private void bindDrumButtons() {

		drumBasicLayout = (LinearLayout) findViewById(R.id.drum001);
		drumBasicLayout.setOnClickListener(this);
		drumConsertLayout = (LinearLayout) findViewById(R.id.drum002);
		drumConsertLayout.setOnClickListener(this);
		drumDoubleLayout = (LinearLayout) findViewById(R.id.drum003);
		drumDoubleLayout.setOnClickListener(this);
		drumElectroniLayout = (LinearLayout) findViewById(R.id.drum004);
		drumElectroniLayout.setOnClickListener(this);
		drumAfricanLayout = (LinearLayout) findViewById(R.id.drum005);
		drumAfricanLayout.setOnClickListener(this);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent i = new Intent(drum_MultiActivity.this, drum_MainActivity.class);
		startActivity(i);

	}

	@Override
	public void onClick(View v) {

		Intent intent;
		// Ids other than the five tiles return before startActivity, so a click from any other
		// view this listener is set on is ignored.
		switch (v.getId()) {
		case R.id.drum001:
			intent = new Intent(drum_MultiActivity.this,
					drum_BasicActivity.class);
			break;
		case R.id.drum002:
			intent = new Intent(drum_MultiActivity.this,
					drum_ConsertActivity.class);
			break;
		case R.id.drum003:

			intent = new Intent(drum_MultiActivity.this,
					drum_DoubleActivity.class);
			break;
		case R.id.drum004:
			intent = new Intent(drum_MultiActivity.this,
					drum_ElectroniDrumActivity.class);
			break;
		case R.id.drum005:
			intent = new Intent(drum_MultiActivity.this,
					drum_AfricanActivity.class);
			break;
		default:
			return;
		}
		startActivity(intent);
		// finish removes the chooser, so it does not sit on the back stack behind the chosen kit.
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drum_activity_multi);

		AdHelper.handleIntent(getIntent());
		AdHelper.showBanner(this, R.id.banner_multi);

		backButton = (ImageView) findViewById(R.id.electro_back);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The back image and the back key share onBackPressed, so both start
				// drum_MainActivity.
				onBackPressed();
			}
		});

		// bind other buttons
		bindDrumButtons();

	}



}
