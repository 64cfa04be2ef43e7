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
import android.widget.LinearLayout;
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
     * Static and shared; it is cleared in onCreate, and the adapter plus the share and delete
     * handlers index into it by position.
     */
    public static ArrayList<String> audioPaths = new ArrayList<>();

    /**
     * listFiles is null when the folder is missing or unreadable. Entries are visited last to
     * first. Only files over 1024 bytes whose path contains ".mp3" anywhere are kept; smaller ones
     * are only logged, not deleted. Sorting then reversing after each add keeps the list in
     * descending string order.
     */
    private void scanAudioFiles(File file) {
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (int length = listFiles.length - 1; length >= 0; length--) {
                String file2 = listFiles[length].toString();
                File file3 = new File(file2);
                Log.d("" + file3.length(), "" + file3.length());
                if (file3.length() > 1024) {
                    if (file3.toString().contains(".mp3")) {
                        audioPaths.add(file2);
                        Collections.sort(audioPaths);
                        Collections.reverse(audioPaths);
                    }
                } else {
                    Log.e("Invalid Video", "Delete Video");
                }
                System.out.println(file2);
            }
            return;
        }
        System.out.println("Empty Folder");
    }

    @Override
    public void onShareClick(int i) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("audio/*");
        StringBuilder sb = new StringBuilder();
        sb.append(getResources().getString(R.string.app_name));
        sb.append(" Create By : https://play.google.com/store/apps/details?id=");
        sb.append(getPackageName());
        intent.putExtra("android.intent.extra.TEXT", sb.toString());
        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(audioPaths.get(i))));
        startActivity(Intent.createChooser(intent, "Share Image using"));
    }

    @Override
    public void onDeleteClick(final int i) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want delete this?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                File file = new File((String) drum_MyCreationActivity.audioPaths.get(i));
                if (file.exists()) {
                    file.delete();
                }
                // The path is removed from the list even if the file was already gone or delete()
                // failed, so the row always disappears.
                drum_MyCreationActivity.audioPaths.remove(i);
                adapter.notifyDataSetChanged();
                if (drum_MyCreationActivity.audioPaths.size() == 0) {
                    Toast.makeText(drum_MyCreationActivity.this, "No Video Found..", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builder.show();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.drum_activity_my_creation);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.emptyTextView = (TextView) findViewById(R.id.audio_text);
        this.backButton = (ImageView) findViewById(R.id.main_back);
        // Clearing first prevents paths from an earlier visit being listed twice, since the list
        // is static.
        audioPaths.clear();
        LinearLayout nativeAdContainer = (LinearLayout) this.findViewById(R.id.native_ad_container);
        // This must match the folder that getTimestamp creates, including the leading space.
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        sb.append("/ Electro Drum");
        sb.append(File.separator);
        scanAudioFiles(new File(sb.toString()));
        this.listView = (ListView) this.findViewById(R.id.audio_mycreation);
        this.adapter = new CreationAdapter(getApplicationContext(), this, audioPaths);
        this.listView.setAdapter(this.adapter);
        // Visibility is decided only here; later deletions that empty the list only show a toast.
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
