/*
 * Drives the drum app's menu screens under Robolectric by clicking their views and reading the
 * next started intent from the activity's shadow. The main-menu test checks each entry's target
 * class and whether an "isaddshow" extra rides along. It then checks that the back view opens the
 * start screen and finishes the menu. The kit-picker test builds a fresh picker for each kit,
 * because every kit click finishes the picker, and then checks that its back view returns to the
 * main menu.
 */
package com.fenvolin.drumnew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenvolin.drumnew.R;
import com.fenvolin.drumnew.splashexit.activity.drum_ThirdSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Clicks the view with the given id and returns the next intent the activity started, or null
     * when none was started. Reading the shadow consumes that intent, so each call sees only what
     * its own click started.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void mainMenuOpensEachEntryAndBackReturnsToTheStartScreen() {
        Activity menu = Robolectric.buildActivity(drum_MainActivity.class).setup().get();
        // Each row holds the view id, the expected activity class and whether the intent carries
        // the "isaddshow" extra; of the four, only the Ludwig entry goes without it.
        Object[][] entries = {
                {R.id.ivEle, drum_ElectricActivity.class, true},
                {R.id.ivLud, drum_LudwigActivity.class, false},
                {R.id.ivMulti, drum_MultiActivity.class, true},
                {R.id.mycreation, drum_Creation.class, true},
        };
        for (Object[] entry : entries) {
            Intent next = click(menu, (Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            assertEquals(entry[2], next.hasExtra("isaddshow"));
        }
        // None of the four entries finishes the menu, so one instance can take all four clicks;
        // only the back view finishes it.
        assertFalse(menu.isFinishing());

        Intent back = click(menu, R.id.electro_back);
        assertEquals(drum_ThirdSplashActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void kitPickerOpensEachKitAndFinishes() {
        Object[][] kits = {
                {R.id.drum001, drum_BasicActivity.class},
                {R.id.drum002, drum_ConsertActivity.class},
                {R.id.drum003, drum_DoubleActivity.class},
                {R.id.drum004, drum_ElectroniDrumActivity.class},
                {R.id.drum005, drum_AfricanActivity.class},
        };
        for (Object[] kit : kits) {
            // A new picker for each kit, since a kit click finishes the picker and a reused one
            // would already be finishing.
            Activity picker = Robolectric.buildActivity(drum_MultiActivity.class).setup().get();
            Intent next = click(picker, (Integer) kit[0]);
            assertEquals(((Class<?>) kit[1]).getName(), next.getComponent().getClassName());
            assertTrue(picker.isFinishing());
        }

        Activity picker = Robolectric.buildActivity(drum_MultiActivity.class).setup().get();
        Intent back = click(picker, R.id.electro_back);
        assertEquals(drum_MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(picker.isFinishing());
    }
}
