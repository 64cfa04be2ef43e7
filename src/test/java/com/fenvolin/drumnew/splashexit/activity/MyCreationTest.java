/*
 * Checks the recordings screen, which lists audio files from one folder on external storage. file
 * writes zero-filled files of a chosen size into that folder, start builds the screen, and row
 * forces the list through measure and layout so its row views exist to be clicked. The tests cover
 * which files are listed and in what order, the empty-folder text, sharing a file and deleting
 * files through a confirmation dialog. The listed paths are held in the static audioPaths, which
 * the tests read directly.
 */
package com.fenvolin.drumnew.splashexit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.fenvolin.drumnew.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    private static File file(String name, int size) throws IOException {
        // The folder name starts with a space, and the test files must land in the same folder the
        // screen scans.
        File file = new File(Environment.getExternalStorageDirectory() + "/ Electro Drum", name);
        // Called on every write; it returns false when the folder already exists, and that result
        // is ignored.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static drum_MyCreationActivity start() {
        return Robolectric.buildActivity(drum_MyCreationActivity.class).setup().get();
    }

    private static View row(drum_MyCreationActivity activity, int position) {
        ListView list = activity.findViewById(R.id.audio_mycreation);
        // Without a layout pass the list has no child views, and getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.getChildAt(position);
    }

    @Test
    public void listsTheLargerMp3FilesInDescendingOrder() throws IOException {
        File a = file("a.mp3", 2000);
        File b = file("b.mp3", 2000);
        // The 1024-byte small.mp3 is left out while the 2000-byte files are kept, so the screen
        // applies a size cut-off between those two sizes; c.wav is left out by its extension.
        file("small.mp3", 1024);
        file("c.wav", 2000);
        drum_MyCreationActivity activity = start();
        // b comes before a, so the list is in descending order.
        assertEquals(Arrays.asList(b.getPath(), a.getPath()), drum_MyCreationActivity.audioPaths);
        assertEquals(View.GONE, activity.findViewById(R.id.audio_text).getVisibility());
        assertEquals(2, ((ListView) activity.findViewById(R.id.audio_mycreation)).getAdapter().getCount());

        activity.findViewById(R.id.main_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyFolderShowsTheEmptyText() {
        drum_MyCreationActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.audio_text).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.audio_mycreation).getVisibility());
    }

    @Test
    public void shareSendsTheFile() throws IOException {
        File take = file("take.mp3", 2000);
        drum_MyCreationActivity activity = start();
        row(activity, 0).findViewById(R.id.creation_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("audio/*", share.getType());
        assertEquals(Uri.fromFile(take), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndItsRow() throws IOException {
        File a = file("a.mp3", 2000);
        File b = file("b.mp3", 2000);
        drum_MyCreationActivity activity = start();
        row(activity, 0).findViewById(R.id.creation_delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button cancels: the dialog closes, and both files and both paths remain.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs any work the click posted before the checks read the
        // results.
        ShadowLooper.idleMainLooper();
        assertFalse(ask.isShowing());
        assertTrue(b.exists());
        assertEquals(2, drum_MyCreationActivity.audioPaths.size());

        row(activity, 0).findViewById(R.id.creation_delete).performClick();
        // Confirming removes the first row's file, b, from disk and from audioPaths, and the
        // adapter shrinks to one row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(b.exists());
        assertEquals(Arrays.asList(a.getPath()), drum_MyCreationActivity.audioPaths);
        assertEquals(1, ((ListView) activity.findViewById(R.id.audio_mycreation)).getAdapter().getCount());
        // No toast is shown while a recording remains.
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        row(activity, 0).findViewById(R.id.creation_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(a.exists());
        // Deleting the last recording shows this toast, with its text exactly as the screen writes
        // it.
        assertEquals("No Video Found..", ShadowToast.getTextOfLatestToast());
    }
}
