/*
 * Main menu. onCreate passes the launching intent to AdHelper, puts a banner into R.id.banner_main
 * and gives four tiles click handlers that start drum_ElectricActivity, drum_LudwigActivity,
 * drum_MultiActivity or drum_Creation. The back image and the system back key both go through
 * onBackPressed, which finishes this screen and starts drum_ThirdSplashActivity.
 */
package com.fenvolin.drumnew.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvolin.drumnew.R;
import com.fenvolin.drumnew.splashexit.activity.drum_ThirdSplashActivity;

import unnamed.BaseActivity;
import unnamed.AdHelper;

public class drum_MainActivity extends BaseActivity {
    ImageView backButton;
    LinearLayout eleLayout;
    LinearLayout ludLayout;
    LinearLayout multiLayout;
    LinearLayout creationLayout;
    Context context;
    /**
     * Computed once when the class loads; it is the same folder, leading space included, that
     * drum_LudwigActivity writes its recordings into.
     */
    public static final String drumFolderPath = Environment
            .getExternalStorageDirectory().getAbsolutePath() + "/ Electro Drum";

    @Override
    public void onBackPressed() {
        // super finishes this activity first; the splash screen is then started on top.
        super.onBackPressed();
        startActivity(new Intent(drum_MainActivity.this, drum_ThirdSplashActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drum_activity_main);
        context = this;
        AdHelper.handleIntent(getIntent());
        AdHelper.showBanner(this, R.id.banner_main);
        backButton = (ImageView) findViewById(R.id.electro_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Routes the on-screen back image through the same path as the system back key.
                onBackPressed();
            }
        });
        eleLayout = (LinearLayout) findViewById(R.id.ivEle);
        ludLayout = (LinearLayout) findViewById(R.id.ivLud);
        multiLayout = (LinearLayout) findViewById(R.id.ivMulti);
        creationLayout = (LinearLayout) findViewById(R.id.mycreation);

        eleLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(drum_MainActivity.this,
                        drum_ElectricActivity.class);
                i.putExtra("isaddshow", "isaddshow");
                startActivity(i);
            }
        });

        ludLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike the other three tiles, this intent carries no isaddshow extra.
                Intent i = new Intent(drum_MainActivity.this,
                        drum_LudwigActivity.class);
                startActivity(i);
            }
        });

        multiLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(drum_MainActivity.this,
                        drum_MultiActivity.class);
                i.putExtra("isaddshow", "isaddshow");
                startActivity(i);
            }
        });

        creationLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(drum_MainActivity.this,
                        drum_Creation.class);
                i.putExtra("isaddshow", "isaddshow");
                startActivity(i);
            }
        });

    }



}
