/*
 * Shows the first splash screen, prepares ScreenLauncher, then after 3000 ms hands an intent for
 * drum_ThirdSplashActivity to ScreenLauncher.launch. The back key is ignored while it waits.
 * getTimestamp creates the recordings folder if needed and returns a text timestamp.
 */
package com.fenvolin.drumnew.splashexit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;

import com.fenvolin.drumnew.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.BaseActivity;
import unnamed.ScreenLauncher;

public class drum_FirstSplashActivity extends BaseActivity {

    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.drum_activity_first_splash);
        ScreenLauncher.prepare(this);
        // The Handler is bound to the looper of the thread running onCreate, the main thread, so
        // the launch runs there.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(drum_FirstSplashActivity.this, drum_ThirdSplashActivity.class);
                ScreenLauncher.launch(intent, drum_FirstSplashActivity.this, true, true);
            }
        }, 3000);

    }

    public static String getTimestamp() {
        // This is the same folder path that drum_MyCreationActivity scans for recordings.
        File file = new File(Environment.getExternalStorageDirectory() + "/ Electro Drum");
        if (!file.exists()) {
            // mkdir creates only the last folder level, and its boolean result is ignored.
            file.mkdir();
        }
        // The pattern gives a two-digit day, two-digit month, four-digit year, an underscore, then
        // a 12-hour hour, minutes and seconds.
        return new SimpleDateFormat("ddMMyyyy_hhmmss").format(Calendar.getInstance().getTime());
    }
}
