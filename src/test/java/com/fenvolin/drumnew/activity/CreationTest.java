/*
 * Checks the recordings screen drum_Creation against real files written under
 * drum_MainActivity.drumFolderPath: which files it lists, and that a tapped row plays through
 * RecordingAdapter's shared player until back releases it and returns to drum_MainActivity.
 */
package com.fenvolin.drumnew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.drumnew.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.RecordingAdapter;

@RunWith(RobolectricTestRunner.class)
public class CreationTest {

    /** The folder is fixed when drum_MainActivity loads, so it outlives each test's storage. */
    @Before
    public void emptyTheFolder() {
        delete(new File(drum_MainActivity.drumFolderPath));
    }

    /**
     * Deletes depth first, since File.delete fails on a folder that still has entries; listFiles
     * returns null for a plain or missing file, which ends the recursion.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }

    /**
     * Writes size bytes, all zero, to a path relative to the recordings folder, creating any
     * parent folders first, and returns the file.
     */
    static File file(String path, int size) throws IOException {
        File file = new File(drum_MainActivity.drumFolderPath, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * A RecyclerView creates its row views only during layout, so the list is measured and laid
     * out in a 480 by 800 box before its children are read.
     */
    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.creation_recycle);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void listsTheMp3FilesOfTheFolderAndItsSubFolders() throws IOException {
        file("a.mp3", 10);
        file("old/b.mp3", 10);
        file("c.MP3", 10);
        file("d.wav", 10);
        Activity activity = Robolectric.buildActivity(drum_Creation.class).setup().get();
        RecyclerView list = list(activity);
        // Of the four files only a.mp3 and old/b.mp3 count: the subfolder is searched, while c.MP3
        // with its upper-case extension and d.wav are left out.
        assertEquals(2, list.getAdapter().getItemCount());
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i)).getText()).append(' ');
        }
        assertTrue(names.toString(), names.toString().contains("a.mp3 ") && names.toString().contains("b.mp3 "));
    }

    @Test
    public void aTapPlaysTheTakeAndBackStopsItOnEveryVisit() throws IOException {
        // Gives every data source a 60-second media info so that the shadow player can prepare and
        // start the take.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        String path = file("take.mp3", 10).getAbsolutePath();
        // Two visits check that a fresh player is used each time, since back on the first visit
        // ends the shared one.
        for (int visit = 0; visit < 2; visit++) {
            Activity activity = Robolectric.buildActivity(drum_Creation.class).setup().get();
            list(activity).getChildAt(0).performClick();
            MediaPlayer player = RecordingAdapter.mediaPlayer;
            ShadowMediaPlayer shadow = Shadow.extract(player);
            assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
            assertEquals(DataSource.toDataSource(path), shadow.getDataSource());

            activity.findViewById(R.id.electro_back).performClick();
            assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(drum_MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }
}
