/*
 * Runs the exit screen. onCreate builds the views and a full-screen exit dialog, then shows a
 * rating dialog and copies AppUtils.appList into the grid's backing list when the device is
 * online. Yes opens the exit dialog, whose exit view finishes with RESULT_OK. No goes to
 * drum_ThirdSplashActivity and finishes. The back key is ignored, so the buttons are the only way
 * out. A fresh ConnectivityReceiver is registered in each onResume and unregistered in the
 * matching onPause.
 */
package com.fenvolin.drumnew.splashexit.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvolin.drumnew.R;

import java.util.ArrayList;

import unnamed.AppItem;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ConnectivityReceiver;

public class drum_ExitActivity extends BaseActivity {
    private ImageView privacyPolicyView;
    /**
     * Replaced by a new instance on every onResume, so each unregister in onPause matches the most
     * recent register.
     */
    BroadcastReceiver connectivityReceiver;
    Context context;
    /**
     * The grid click handler indexes this list by position, so its order must match the grid's
     * items; it is created empty in initViews.
     */
    ArrayList<AppItem> appList;
    /**
     * Built once by initExitDialog at the end of initViews, before the Yes button can be tapped.
     */
    public Dialog exitDialog;
    GridView appGrid;
    private TextView yesButton;
    private TextView noButton;

    /**
     * Clears the list, then copies entries one by one, logging the running size, so three apps log
     * 1, 2 and 3.
     */
    private void updateAppList(ArrayList<AppItem> apps) {
        this.appList.clear();
        for (int i = 0; i < apps.size(); i++) {
            this.appList.add(apps.get(i));
            Log.d("size", "setRecyclerView: " + this.appList.size());
        }
    }

    /**
     * The dialog is not cancelable, so the back key cannot close it; only the close icon does,
     * while the emojis and the rate icon open the store page for this package.
     */
    private void showRatingDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        // FEATURE_NO_TITLE has to be requested before the dialog shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.drum_dailog_rate);

        ImageView ic_Close = (ImageView) dialog.findViewById(R.id.ic_close);

        ImageView emoji_1 = (ImageView) dialog.findViewById(R.id.emoji1);
        ImageView emoji_2 = (ImageView) dialog.findViewById(R.id.emoji2);
        ImageView emoji_3 = (ImageView) dialog.findViewById(R.id.emoji3);
        ImageView emoji_4 = (ImageView) dialog.findViewById(R.id.emoji4);
        ImageView emoji_5 = (ImageView) dialog.findViewById(R.id.emoji5);
        // One animation object is shared by all five emojis, and its listener does the real work.
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 10.0f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            // The store opens when the animation starts, which is as soon as an emoji is tapped,
            // not after the 2000 ms.
            public void onAnimationStart(Animation animation) {
                try {
                    drum_ExitActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + drum_ExitActivity.this.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    // No app handles market: URIs, so a long toast is shown instead of crashing.
                    Toast.makeText(drum_ExitActivity.this.getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }

            public void onAnimationEnd(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        emoji_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                emoji_1.startAnimation(alphaAnimation);
            }
        });
        emoji_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                emoji_2.startAnimation(alphaAnimation);
            }
        });
        emoji_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                emoji_3.startAnimation(alphaAnimation);
            }
        });
        emoji_4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                emoji_4.startAnimation(alphaAnimation);
            }
        });
        emoji_5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                emoji_5.startAnimation(alphaAnimation);
            }
        });
        ic_Close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ((ImageView) dialog.findViewById(R.id.ic_rate)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    drum_ExitActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + drum_ExitActivity.this.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(drum_ExitActivity.this.getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Must run after setContentView, because every view is looked up in the activity layout.
     */
    private void initViews() {
        // Created here so that loadAppList, called later in onCreate, has a list to fill.
        this.appList = new ArrayList<>();
        this.appGrid = (GridView) this.findViewById(R.id.gvAppList);
        this.noButton = (TextView) findViewById(R.id.btnNo);
        this.yesButton = (TextView) findViewById(R.id.btnYes);
        this.yesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                drum_ExitActivity.this.exitDialog.show();
            }
        });
        this.privacyPolicyView = (ImageView) findViewById(R.id.txtPrivacyPolicy);
        this.privacyPolicyView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Falls back to a toast when offline or when no privacy policy has been loaded
                // into AppUtils.
                if (!AppUtils.isOnline(drum_ExitActivity.this) || AppUtils.privacyPolicyUrl == null) {
                    // Shows the policy address as text instead of opening it.
                    Toast.makeText(drum_ExitActivity.this, "https://apps.example/p/privacy-policy.html", Toast.LENGTH_SHORT).show();
                } else {
                    drum_ExitActivity.this.startActivity(new Intent(drum_ExitActivity.this, drum_WebActivity.class));
                }
            }
        });
        this.noButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Finishing removes the exit screen from the back stack, so returning from the
                // splash does not land here.
                drum_ExitActivity.this.startActivity(new Intent(drum_ExitActivity.this, drum_ThirdSplashActivity.class));
                drum_ExitActivity.this.finish();
            }
        });
        this.appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    // Each item's own URL is opened with a VIEW intent; a missing handler only
                    // produces a toast.
                    drum_ExitActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(drum_ExitActivity.this.appList.get(position).getAppUrl())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(drum_ExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        this.initExitDialog();
    }

    @SuppressLint({"ResourceType"})
    private void initExitDialog() {
        // The theme gives a translucent, title-less, full-screen window.
        this.exitDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.exitDialog.setContentView(R.layout.drum_dailog_exit);
        // The dialog window fills the screen.
        this.exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.exitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Only back-up falls through to the dialog's default handling; every other key
                // event, including back-down, is consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    return false;
                }
                return true;
            }
        });
        // Created once and shared by the exit and feedback views, while the BreeSerif face is
        // created separately for each of its two views.
        Typeface teenTypeface = Typeface.createFromAsset(this.getAssets(), "teen.ttf");

        TextView exitMessage = (TextView) this.exitDialog.findViewById(R.id.exit_msg);
        TextView thanksText = (TextView) this.exitDialog.findViewById(R.id.txt1);
        exitMessage.setTypeface(Typeface.createFromAsset(this.getAssets(), "BreeSerif-Regular.ttf"));
        thanksText.setTypeface(Typeface.createFromAsset(this.getAssets(), "BreeSerif-Regular.ttf"));

        // The app name is wrapped in heart characters, for example "♥ For using Drum ♥" when
        // app_name is Drum.
        exitMessage.setText("\u2665 For using " + getString(R.string.app_name) + " \u2665");
        TextView exitView = (TextView) this.exitDialog.findViewById(R.id.exit_dialog);
        exitView.setTypeface(teenTypeface);
        exitView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Dismisses before finishing so the dialog window is closed before the activity
                // goes away.
                drum_ExitActivity.this.exitDialog.dismiss();
                // A caller started for result sees a confirmed exit.
                drum_ExitActivity.this.setResult(RESULT_OK);
                drum_ExitActivity.this.finish();
            }
        });
        TextView feedbackView = (TextView) this.exitDialog.findViewById(R.id.send_feedback);
        feedbackView.setTypeface(teenTypeface);
        feedbackView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Uses the same store intent as the rating dialog.
                drum_ExitActivity.this.rateApp();
            }
        });
    }

    /**
     * When offline or when AppUtils holds no apps, the list keeps whatever it already has, which
     * is empty on first creation.
     */
    public void loadAppList() {
        if (AppUtils.isOnline(this) && AppUtils.appList.size() > 0) {
            updateAppList(AppUtils.appList);
        }
    }

    public void rateApp() {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Left empty, so the system back key neither finishes the activity nor returns to the previous
     * screen.
     */
    public void onBackPressed() {
    }

    /**
     * Order matters: setContentView before initViews for the view lookups, and initViews before
     * loadAppList so appList exists.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.drum_activity_exit);
        this.context = this;
        this.initViews();
        // Shown on every creation, including recreation after a configuration change.
        this.showRatingDialog();
        this.loadAppList();
    }

    public void onPause() {
        super.onPause();
        this.unregisterReceiver(this.connectivityReceiver);
    }

    public void onResume() {
        super.onResume();
        this.connectivityReceiver = new ConnectivityReceiver(this);
        this.registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }
}
