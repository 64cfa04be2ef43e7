/*
 * Lists the mp3 recordings in the drum folder on external storage and hands the list to
 * CreationAdapter. The adapter calls back through CreationAdapter.Listener with a position to
 * share or delete an entry. Paths live in the static audioPaths, which onCreate clears and refills
 * on every creation. The empty text or the list is shown depending on whether any file passed the
 * filters.
 */
package com.fenvolin.drumnew.splashexit.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvolin.drumnew.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.BaseActivity;
import unnamed.CreationAdapter;

public class drum_MyCreationActivity extends BaseActivity implements CreationAdapter.Listener {
    CreationAdapter adapter;
    ListView listView;
    private ImageView backButton;
    private TextView emptyTextView;
    /**
     * Static, so it outlives a single activity instance; onCreate clears it before each scan to
     * avoid duplicates.
     */
    public static ArrayList<String> audioPaths = new ArrayList<>();

    /**
     * Only the files directly inside the folder are checked; subfolders are not entered.
     */
    private void scanAudioFiles(File file) {
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (int i = listFiles.length - 1; i >= 0; i--) {
                String path = listFiles[i].toString();
                File audioFile = new File(path);
                Log.d("" + audioFile.length(), "" + audioFile.length());
                // Files of 1024 bytes or less are skipped and only logged.
                if (audioFile.length() > 1024) {
                    // The test matches ".mp3" anywhere in the path, so "a.mp3.bak" is also kept.
                    if (audioFile.toString().contains(".mp3")) {
                        audioPaths.add(path);
                        // Sorting and reversing after every add leaves the list in descending
                        // string order; adding "a.mp3", "c.mp3", "b.mp3" yields c, b, a.
                        Collections.sort(audioPaths);
                        Collections.reverse(audioPaths);
                    }
                } else {
                    Log.e("Invalid Video", "Delete Video");
                }
                System.out.println(path);
            }
            return;
        }
        System.out.println("Empty Folder");
    }

    @Override
    public void onShareClick(int position) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("audio/*");
        // The text extra carries the app name and a store link built from this package name.
        intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name)
                + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        // Sends a file URI; the empty VmPolicy set in onCreate keeps the platform's file-URI
        // exposure check from rejecting it.
        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(audioPaths.get(position))));
        startActivity(Intent.createChooser(intent, "Share Image using"));
    }

    @Override
    public void onDeleteClick(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want delete this?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                File file = new File(drum_MyCreationActivity.audioPaths.get(position));
                if (file.exists()) {
                    // The result of delete is ignored; the list entry is removed either way.
                    file.delete();
                }
                drum_MyCreationActivity.audioPaths.remove(position);
                // The adapter is told to redraw after the entry at that position is gone.
                adapter.notifyDataSetChanged();
                if (drum_MyCreationActivity.audioPaths.size() == 0) {
                    Toast.makeText(drum_MyCreationActivity.this, "No Video Found..", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.cancel();
            }
        });
        builder.show();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.drum_activity_my_creation);
        // An empty VmPolicy turns off every VM-level StrictMode detection for this process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.emptyTextView = (TextView) findViewById(R.id.audio_text);
        this.backButton = (ImageView) findViewById(R.id.main_back);
        audioPaths.clear();
        scanAudioFiles(new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/ Electro Drum" + File.separator));
        this.listView = (ListView) this.findViewById(R.id.audio_mycreation);
        // Passing this registers the activity as the adapter's listener for share and delete taps.
        this.adapter = new CreationAdapter(getApplicationContext(), this, audioPaths);
        this.listView.setAdapter(this.adapter);
        // The check runs once after scanning, choosing between the empty text and the list.
        if (audioPaths.size() <= 0) {
            this.emptyTextView.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
        } else {
            this.emptyTextView.setVisibility(View.GONE);
            this.listView.setVisibility(View.VISIBLE);
        }
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
    }
}
