/*
 * Drives the seven drum-kit screens under Robolectric: each pad's touch or click must play its own
 * sample, the Ludwig kit must size its drums from the display, and every kit must record a named
 * take into the shared folder, stop it, and leave by back for the screen listed in KITS. Private
 * fields such as soundPool, recorder and the Electric kit's players are read or replaced by name
 * through ReflectionHelpers, so renaming them in a kit breaks these tests. Recording runs through
 * record, which drives the name dialog the way a user does.
 */
package com.fenvolin.drumnew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fenvolin.drumnew.R;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class KitsTest {

    /** Each kit, and where back leaves it for: the screen and whether it carries "isaddshow". */
    private static final Object[][] KITS = {
            {drum_LudwigActivity.class, drum_MainActivity.class, true},
            {drum_ElectricActivity.class, drum_MainActivity.class, true},
            {drum_BasicActivity.class, drum_MultiActivity.class, true},
            {drum_ConsertActivity.class, drum_MultiActivity.class, false},
            {drum_DoubleActivity.class, drum_MultiActivity.class, true},
            {drum_ElectroniDrumActivity.class, drum_MultiActivity.class, false},
            {drum_AfricanActivity.class, drum_MultiActivity.class, true},
    };

    /**
     * setup takes the activity through create, start and resume, so its views and sound objects
     * exist before the test touches it.
     */
    private static Activity start(Object kit) {
        return Robolectric.buildActivity(((Class<?>) kit).asSubclass(Activity.class)).setup().get();
    }

    /** Touches each pad and checks that it plays its own sample, and only that, with its animation. */
    private static void assertPads(Class<? extends Activity> kit, int... padAndSample) {
        Activity activity = start(kit);
        // The kit's own SoundPool, read by field name; its shadow records which raw resources were
        // played.
        SoundPool pool = ReflectionHelpers.getField(activity, "soundPool");
        // padAndSample holds pairs, a view id then a raw sample id, so the index steps by two.
        for (int i = 0; i < padAndSample.length; i += 2) {
            View pad = activity.findViewById(padAndSample[i]);
            // A down event at (1, 1) is what must trigger the sound and the pad's animation.
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            assertTrue(activity.getResources().getResourceName(padAndSample[i]),
                    shadowOf(pool).wasResourcePlayed(padAndSample[i + 1]));
            assertNotNull(pad.getAnimation());
            // The played record is cleared so that the check after the up event sees only sounds
            // that event caused.
            shadowOf(pool).clearPlayed();
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
            assertFalse(shadowOf(pool).wasResourcePlayed(padAndSample[i + 1]));
        }
    }

    @Test
    public void ludwigSizesItsDrumsFromTheDisplayAndPlaysThem() {
        Activity activity = start(drum_LudwigActivity.class);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Worked example: at 160 dpi and an 800 px height, a is 2.5 * 160 / 800 = 0.5, so crash1
        // should be 390 dp tall and 350 dp wide before conversion to pixels; the int truncations
        // at each step must match the kit's.
        double a = 2.5 * metrics.densityDpi / metrics.heightPixels;
        View crash1 = activity.findViewById(R.id.crash1);
        assertEquals((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (int) (195 / a), metrics),
                crash1.getLayoutParams().height);
        assertEquals((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (int) (175 / a), metrics),
                crash1.getLayoutParams().width);
        View tom2 = activity.findViewById(R.id.tom2);
        // tom2 only has to be square; its actual size is not checked.
        assertEquals(tom2.getLayoutParams().height, tom2.getLayoutParams().width);

        assertPads(drum_LudwigActivity.class, R.id.crash1, R.raw.crash1, R.id.crash2, R.raw.crash2,
                R.id.splash, R.raw.splash, R.id.ride, R.raw.ride, R.id.close, R.raw.closehh,
                R.id.open, R.raw.openhh, R.id.floor, R.raw.floor, R.id.tom1, R.raw.tom1, R.id.tom2, R.raw.tom2,
                R.id.tom3, R.raw.tom3, R.id.snare, R.raw.snare, R.id.kick1, R.raw.kick);
    }

    @Test
    public void electricPadPlaysItsSampleWithANewPlayerAndLightsOnlyItself() {
        // Every data source gets a 150 ms media info so that the shadow players can prepare the
        // samples.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
        Activity activity = start(drum_ElectricActivity.class);
        String[] players = {"crash1Player", "crash2Player", "splashPlayer", "ridePlayer",
                "closedHatPlayer", "openHatPlayer", "floorPlayer", "tom1Player"};
        int[] samples = {R.raw.crash1, R.raw.crash2, R.raw.splash, R.raw.ride, R.raw.closehh, R.raw.openhh,
                R.raw.floor, R.raw.tom1};
        int grey = activity.getResources().getColor(R.color.grey);
        for (int pad = 0; pad < 8; pad++) {
            MediaPlayer old = ReflectionHelpers.getField(activity, players[pad]);
            activity.findViewById(id("img" + (pad + 1))).performClick();
            MediaPlayer player = ReflectionHelpers.getField(activity, players[pad]);
            ShadowMediaPlayer shadow = Shadow.extract(player);
            assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
            assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) Shadow.extract(old)).getState());
            assertEquals(DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/"
                    + samples[pad]), shadow.getDataSource());
            // Only the tapped pad's view shows a bitmap background; the other seven must be plain
            // grey.
            for (int view = 0; view < 8; view++) {
                Object background = activity.findViewById(id("view" + (view + 1))).getBackground();
                if (view == pad) {
                    assertTrue(background instanceof BitmapDrawable);
                } else {
                    assertEquals(grey, ((ColorDrawable) background).getColor());
                }
            }
        }
    }

    private static int id(String name) {
        // Looks up an R.id field by name, so img1 to img8 and view1 to view8 can be reached in
        // loops.
        return ReflectionHelpers.getStaticField(R.id.class, name);
    }

    @Test
    public void basicKitPlaysItsFifteenPads() {
        // Fifteen pairs; drum6 is not among them, so that view is not checked.
        assertPads(drum_BasicActivity.class, R.id.drum, R.raw.sound_crash2_2, R.id.drum1, R.raw.sound_bass,
                R.id.drum2, R.raw.sound_snare, R.id.drum3, R.raw.sound_tom5_2, R.id.drum4, R.raw.sound_tom4_2,
                R.id.drum5, R.raw.sound_tom3_2, R.id.drum7, R.raw.sound_fus1, R.id.drum8, R.raw.sound_crash1_2,
                R.id.drum9, R.raw.sound_crash7_2, R.id.drum10, R.raw.sound_crash5, R.id.drum11, R.raw.sound_crash4_2,
                R.id.drum12, R.raw.sound_crash8_2, R.id.drum13, R.raw.sound_crash7, R.id.drum14, R.raw.sound_crash2,
                R.id.drum15, R.raw.sound_crash6);
    }

    @Test
    public void concertKitPlaysItsSixteenPads() {
        // Sixteen pairs; drum4 is not included.
        assertPads(drum_ConsertActivity.class, R.id.drum1, R.raw.sound_bass, R.id.drum2, R.raw.sound_snare,
                R.id.drum3, R.raw.sound_snare2_2, R.id.drum5, R.raw.sound_tom5_2, R.id.drum6, R.raw.sound_tom4_2,
                R.id.drum7, R.raw.sound_tom3_2, R.id.drum8, R.raw.sound_tom2_2, R.id.drum9, R.raw.sound_tom1_2,
                R.id.drum10, R.raw.sound_fus1, R.id.drum11, R.raw.sound_crash2_2, R.id.drum12, R.raw.sound_crash3_2,
                R.id.drum13, R.raw.sound_crash1, R.id.drum14, R.raw.sound_crash3, R.id.drum15, R.raw.sound_crash8_2,
                R.id.drum16, R.raw.sound_crash5, R.id.drum17, R.raw.sound_crash6);
    }

    @Test
    public void doubleBassKitPlaysItsThirteenPads() {
        // Thirteen pairs; drum9 is skipped, and drum1 to drum3 all expect the same bass sample.
        assertPads(drum_DoubleActivity.class, R.id.drum1, R.raw.sound_bass, R.id.drum2, R.raw.sound_bass,
                R.id.drum3, R.raw.sound_bass, R.id.drum4, R.raw.sound_snare, R.id.drum5, R.raw.sound_tom1,
                R.id.drum6, R.raw.sound_tom2_2, R.id.drum7, R.raw.sound_tom3, R.id.drum8, R.raw.sound_fus_open_2,
                R.id.drum10, R.raw.sound_crash10_2, R.id.drum11, R.raw.sound_crash8_2, R.id.drum12, R.raw.sound_crash5_2,
                R.id.drum13, R.raw.sound_crash8, R.id.drum14, R.raw.sound_crash3);
    }

    @Test
    public void electronicKitPlaysItsElevenPads() {
        // Eleven pairs; drum7 is not touched.
        assertPads(drum_ElectroniDrumActivity.class, R.id.drum1, R.raw.sound_electric_bass,
                R.id.drum2, R.raw.sound_electric_snare, R.id.drum3, R.raw.sound_electric_tom_1,
                R.id.drum4, R.raw.sound_electric_tom_2, R.id.drum5, R.raw.sound_electric_tom_3,
                R.id.drum6, R.raw.sound_electric_tom_4, R.id.drum8, R.raw.sound_electric_hihat_pedal,
                R.id.drum9, R.raw.sound_electric_crash_1, R.id.drum10, R.raw.sound_electric_crash_2,
                R.id.drum11, R.raw.sound_electric_crash_3, R.id.drum12, R.raw.sound_electric_ride);
    }

    @Test
    public void africanKitPlaysItsTwelvePads() {
        // Twelve pairs; drum4 and drum7 are not touched.
        assertPads(drum_AfricanActivity.class, R.id.drum1, R.raw.sound_bass, R.id.drum2, R.raw.sound_snare,
                R.id.drum3, R.raw.sound_fus1, R.id.drum5, R.raw.sound_crash4, R.id.drum6, R.raw.sound_tom3,
                R.id.drum8, R.raw.sound_tom2_2, R.id.drum9, R.raw.sound_ride2, R.id.drum10, R.raw.sound_crash3_2,
                R.id.drum11, R.raw.sound_cowbell_3, R.id.drum12, R.raw.sound_bongo_high,
                R.id.drum13, R.raw.sound_bongo_mid, R.id.drum14, R.raw.sound_bongo_low);
    }

    private static String folder() {
        // The string must match the kits' folder exactly, including the space after the slash,
        // since output paths are compared as whole strings.
        return Environment.getExternalStorageDirectory() + "/ Electro Drum";
    }

    /** Opens the name dialog and confirms it with the given name; the recorder then in use is returned. */
    private static MediaRecorder record(Activity activity, String name) {
        activity.findViewById(R.id.electro_start).performClick();
        // The name dialog is the latest one shown after the start button is clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.file_name);
        // The proposed name must be eight digits, an underscore and six digits before it is
        // replaced.
        assertTrue(field.getText().toString().matches("\\d{8}_\\d{6}"));
        field.setText(name);
        dialog.findViewById(R.id.yes).performClick();
        // Read after confirming, so a kit that builds a new recorder on confirm returns the new
        // one.
        return ReflectionHelpers.getField(activity, "recorder");
    }

    @Test
    public void everyKitRecordsATakeUntilStop() {
        // Each kit in KITS runs the same record-then-stop cycle in a fresh activity.
        for (Object[] kit : KITS) {
            Activity activity = start(kit[0]);
            MediaRecorder recorder = record(activity, "take");
            assertTrue(new File(folder()).isDirectory());
            ShadowMediaRecorder shadow = Shadow.extract(recorder);
            // The take goes to the folder under the typed name plus .mp3, from the microphone, and
            // is already recording.
            assertEquals(folder() + "/take.mp3", shadow.getOutputPath());
            assertEquals(MediaRecorder.AudioSource.MIC, shadow.getAudioSource());
            assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(View.GONE, activity.findViewById(R.id.electro_start).getVisibility());

            // Stop must release the recorder, show a toast, and swap the buttons back to start
            // visible and stop gone.
            activity.findViewById(R.id.electro_stop).performClick();
            assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
            assertEquals("Recording stop", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.electro_start).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.electro_stop).getVisibility());
        }
    }

    @Test
    public void backWhileRecordingStopsTheTakeThenLeaves() {
        for (Object[] kit : KITS) {
            Activity activity = start(kit[0]);
            ShadowMediaRecorder shadow = Shadow.extract(record(activity, "take"));
            // Back in the middle of a take releases the recorder before the screen moves on; the
            // next screen, and whether the isaddshow extra is present, come from the kit's KITS
            // row.
            activity.onBackPressed();
            assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) kit[1]).getName(), next.getComponent().getClassName());
            assertEquals(kit[2], next.hasExtra("isaddshow"));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void aStopThatFailsRightAfterStartReleasesTheRecorderAndDropsTheTake() throws IOException {
        for (Object[] kit : KITS) {
            // Each kit is checked twice: once with a failed stop button followed by back, once
            // with back alone.
            for (boolean byStopButton : new boolean[]{true, false}) {
                Activity activity = start(kit[0]);
                record(activity, "take");
                File take = new File(folder(), "take.mp3");
                // No file exists yet after recording starts, so one is created here to see whether
                // the failed take gets deleted.
                assertTrue(take.createNewFile());
                // As on a device, stop() throws when no audio has arrived yet.
                MediaRecorder recorder = new MediaRecorder() {
                    @Override
                    public void stop() {
                        throw new IllegalStateException("stop called before any audio");
                    }
                };
                // Swapping the field makes the screen's next stop call hit the throwing stub.
                ReflectionHelpers.setField(activity, "recorder", recorder);
                if (byStopButton) {
                    activity.findViewById(R.id.electro_stop).performClick();
                    // A failed stop must show an error toast and show the start button again.
                    assertEquals("Error..!", ShadowToast.getTextOfLatestToast());
                    assertEquals(View.VISIBLE, activity.findViewById(R.id.electro_start).getVisibility());
                }
                activity.onBackPressed();
                // Either way the stub ends released and the empty take file is gone.
                assertEquals(ShadowMediaRecorder.STATE_RELEASED, ((ShadowMediaRecorder) Shadow.extract(recorder)).getState());
                assertFalse(take.exists());
                assertTrue(activity.isFinishing());
            }
        }
    }

    @Test
    public void backWithoutATakeLeavesTheRecorderAlone() {
        Activity activity = start(drum_BasicActivity.class);
        MediaRecorder recorder = ReflectionHelpers.getField(activity, "recorder");
        activity.onBackPressed();
        // With no take started, the recorder is never prepared or released, so it stays in its
        // initial state.
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, ((ShadowMediaRecorder) Shadow.extract(recorder)).getState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyNameIsRefusedAndNoClosesTheDialog() {
        Activity activity = start(drum_DoubleActivity.class);
        MediaRecorder before = ReflectionHelpers.getField(activity, "recorder");
        // An empty name must not replace the recorder, so the same object comes back, and the
        // dialog stays open.
        assertEquals(before, record(activity, ""));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Filename can not be empty", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.electro_start).getVisibility());

        // No closes the dialog without starting any other screen.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
