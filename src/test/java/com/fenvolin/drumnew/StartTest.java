/*
 * Runs the launcher's splash activity, checks that back does not close it, then lets its delay run
 * out and builds whatever activity it started, expecting the start screen and a finishing splash.
 */
package com.fenvolin.drumnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.fenvolin.drumnew.splashexit.activity.drum_ThirdSplashActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as the launcher does and prints the screen that shows once the splash is over.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheStartScreenAfterTheSplash() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // The launcher entry is resolved from the manifest rather than named, so the test follows
        // whichever activity is declared as the launch target.
        ActivityInfo info = context.getPackageManager().resolveActivity(launch, 0).activityInfo;
        Activity splash = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launch)
                .setup().get();
        splash.onBackPressed();
        // Back is pressed before the delay has run out; the splash must stay rather than finish.
        assertFalse(splash.isFinishing());

        // Advances the main looper's clock by three seconds so that the splash's delayed start of
        // the next screen runs.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        System.out.println(screen.getClass().getName());
        assertEquals(drum_ThirdSplashActivity.class, screen.getClass());
        assertTrue(splash.isFinishing());
    }
}
