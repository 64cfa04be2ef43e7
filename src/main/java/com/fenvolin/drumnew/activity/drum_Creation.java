/*
 * Lists the recordings found under the drum folder. On creation it walks that folder tree and
 * collects each matching file's name and absolute path into two parallel lists, then hands both to
 * a RecordingAdapter shown in a vertical RecyclerView. Back, from the system key or the on-screen
 * arrow, first pauses, stops and releases the adapter's shared media player if it is playing, then
 * opens drum_MainActivity.
 */
package com.fenvolin.drumnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.drumnew.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdHelper;
import unnamed.BaseActivity;
import unnamed.RecordingAdapter;

public class drum_Creation extends BaseActivity {

    RecyclerView recyclerView;
    /**
     * Filled in step with filePaths by scanMp3Files, so index i of each list describes the same
     * file.
     */
    List<String> fileNames = new ArrayList<>();
    List<String> filePaths = new ArrayList<>();
    ImageView backButton;


    /**
     * Suffixes tested against the full path with a plain case-sensitive match, so ".../beat.mp3"
     * is kept and ".../beat.MP3" is not.
     */
    String[] extensions = {"mp3"};

    @Override
    public void onBackPressed() {
        if (RecordingAdapter.mediaPlayer.isPlaying()) {
            RecordingAdapter.mediaPlayer.pause();
            RecordingAdapter.mediaPlayer.stop();
            RecordingAdapter.mediaPlayer.release();

        }
        super.onBackPressed();
        startActivity(new Intent(this, drum_MainActivity.class));
    }

    // Recursively collects the names and paths of files with a matching extension
    private void scanMp3Files(String path) {
        File root = new File(path);
        // A path that is not a directory, or a listing that returns null, adds nothing; subfolders
        // are entered depth-first in listFiles order, so both lists follow that order.
        if (root.isDirectory()) {
            File[] list = root.listFiles();
            if (list != null && list.length > 0) {
                for (File f : list) {
                    if (f.isDirectory()) {
                        scanMp3Files(f.getAbsolutePath());
                    } else {
                        for (int i = 0; i < extensions.length; i++) {
                            if (f.getAbsolutePath().endsWith(extensions[i])) {
                                fileNames.add(f.getName());
                                filePaths.add(f.getAbsolutePath());
                            }
                        }
                    }
                }
            }
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drum_activity_creation);
        AdHelper.handleIntent(getIntent());
        AdHelper.showBanner(this, R.id.banner_creation);

        recyclerView = (RecyclerView) findViewById(R.id.creation_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        File file = new File(drum_MainActivity.drumFolderPath);
        // The scan runs to completion on the main thread before the adapter is built, so the
        // adapter receives filled lists; a folder with no matches gives it empty ones.
        scanMp3Files(file.getPath());
        recyclerView.setAdapter(new RecordingAdapter(getApplicationContext(), fileNames, filePaths));
        backButton = (ImageView) findViewById(R.id.electro_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
