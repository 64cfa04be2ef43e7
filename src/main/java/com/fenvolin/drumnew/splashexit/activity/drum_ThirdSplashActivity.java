/*
 * Runs the start screen, which sets up OneSignal push handling, places a native ad and a banner,
 * and wires a popup menu, a start area and click cases for share, rate and more-apps links. When
 * the stored flag "isPermission" is false, a manufacturer check in onCreate fills
 * targetPackageName and targetClassName and then calls showAutoStartDialog. That dialog's OK
 * button launches the chosen settings screen and sets the flag that onCreate checks, so later
 * launches go past the dialog. Back opens a bottom exit dialog instead of closing the screen. A
 * connectivity receiver is registered in onResume and unregistered in onPause.
 */
package com.fenvolin.drumnew.splashexit.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.fenvolin.drumnew.R;
import com.fenvolin.drumnew.activity.drum_MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.json.JSONObject;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import unnamed.AdHelper;
import unnamed.AdPreloader;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.NetworkChangeReceiver;

public class drum_ThirdSplashActivity extends BaseActivity implements View.OnClickListener {


    FrameLayout startLayout;
    ImageView moreButton;
    Context appContext;

    /**
     * Both animations are reloaded on every showAutoStartDialog call, so these fields always
     * belong to the latest dialog.
     */
    private Animation zoomInAnimation;
    public Animation zoomOutAnimation;
    public TextView permissionText;
    /**
     * Set by the manufacturer check in onCreate just before showAutoStartDialog, and read by the
     * dialog's OK handler to build the ComponentName; on other devices they stay null and no
     * dialog opens.
     */
    String targetPackageName;
    String targetClassName;
    /**
     * Replaced with a new Dialog on each back press; the Yes and No handlers read this field, so
     * they act on the dialog most recently shown.
     */
    private Dialog exitDialog;
    /**
     * A new receiver is created in each onResume and unregistered in onPause, so each registration
     * is paired with one pause.
     */
    private NetworkChangeReceiver connectivityReceiver;
    private AdPreloader adLoader;
    /**
     * Holds the content Uri of the last image written by shareImage.
     */
    private Uri shareUri;

    /**
     * Passed to OneSignal in onCreate; when a notification is opened it only logs the notification
     * id and the optional custom key.
     */
    class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        private NotificationOpenedHandler() {
        }

        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            // The additional data can be null. optString with a null fallback returns null when
            // "customkey" is absent, so only a present key is logged.
            JSONObject data = result.notification.payload.additionalData;
            Log.d("OneSignalExample", "NotificationID received: " + result.notification.payload.notificationID);
            if (data != null) {
                String customKey = data.optString("customkey", null);
                if (customKey != null) {
                    Log.i("OneSignalExample", "customkey set with value: " + customKey);
                }
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.drum_activity_third_splash);
        // Notifications that arrive while the app is in front are shown as system notifications,
        // and the device is unsubscribed when the user turns notifications off for the app.
        OneSignal.startInit(this).setNotificationOpenedHandler(new NotificationOpenedHandler())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true).init();
        appContext = this;
        // A VmPolicy built with no detections replaces the process-wide VM policy, so VM checks
        // such as file URI exposure are off.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        adLoader = new AdPreloader();

        // The launching intent goes to AdHelper before any ad on this screen is placed.
        AdHelper.handleIntent(getIntent());

        AdHelper.showNativeAd(this, R.id.native_start);
        AdHelper.showBanner(this, R.id.banner_start);

        moreButton = (ImageView) findViewById(R.id.more);
        moreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The popup is anchored to the more icon and inflated from menu_main; its item ids
                // pick the action below.
                PopupMenu popup = new PopupMenu(drum_ThirdSplashActivity.this, moreButton);
                popup.getMenuInflater().inflate(R.menu.menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            // R.id.more is also the icon's view id, but here it is matched against
                            // the menu item id only.
                            case R.id.more:
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
                                break;
                            case R.id.rate:
                                drum_ThirdSplashActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + drum_ThirdSplashActivity.this.getApplication().getPackageName())));
                                break;
                            case R.id.share:
                                Intent sharingIntent = new Intent("android.intent.action.SEND");
                                sharingIntent.setType("text/plain");
                                sharingIntent.putExtra("android.intent.extra.SUBJECT", "Subject/Title");
                                sharingIntent.putExtra("android.intent.extra.TEXT", " Create By : https://play.google.com/store/apps/details?id=" + drum_ThirdSplashActivity.this.getPackageName());
                                drum_ThirdSplashActivity.this.startActivity(Intent.createChooser(sharingIntent, "Choose sharing method"));
                                break;
                        }
                        // Returns true for any item, including ids the switch does not match, so
                        // every click counts as handled.
                        return true;
                    }

                });
                popup.show();
            }


        });

        startLayout = (FrameLayout) findViewById(R.id.start);
        startLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i1 = new Intent(drum_ThirdSplashActivity.this, drum_MainActivity.class);
                // The extra's key and value are the same string; finishing right after starting
                // the main screen keeps back from returning here.
                i1.putExtra("isaddshow", "isaddshow");
                drum_ThirdSplashActivity.this.startActivity(i1);
                drum_ThirdSplashActivity.this.finish();
            }
        });

        if (!AppUtils.getBoolean(this, "isPermission")) {
            // equalsIgnoreCase matches the manufacturer text in any case; each branch names that
            // vendor's auto-start or background-start settings screen, and any other manufacturer
            // gets no dialog.
            if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
                this.targetPackageName = "com.miui.securitycenter";
                this.targetClassName = "com.miui.permcenter.autostart.AutoStartManagementActivity";
                showAutoStartDialog(this);
            } else if (Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
                this.targetPackageName = "com.coloros.safecenter";
                this.targetClassName = "com.coloros.safecenter.permission.startup.StartupAppListActivity";
                showAutoStartDialog(this);
            } else if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                this.targetPackageName = "com.vivo.permissionmanager";
                this.targetClassName = "com.vivo.permissionmanager.activity.BgStartUpManagerActivity";
                showAutoStartDialog(this);
            } else if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                this.targetPackageName = "com.huawei.systemmanager";
                this.targetClassName = "com.huawei.systemmanager.optimize.process.ProtectActivity";
                showAutoStartDialog(this);
            }
        }

        // The request runs only when RECORD_AUDIO is missing and asks for storage write in the
        // same request, so with audio already granted storage is not requested here.
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
        }

    }

    /**
     * Uses a full translucent theme and is not cancelable, so only the OK button closes it.
     */
    private void showAutoStartDialog(final Context activity) {
        final Dialog builder = new Dialog(activity, android.R.style.Theme_Translucent);
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setContentView(R.layout.drum_dailog_permission);
        builder.setCancelable(false);

        zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.ad_zoomin);
        zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.ad_zoomout);
        permissionText = (TextView)builder.findViewById(R.id.textView);
        permissionText.startAnimation(zoomInAnimation);

        // When zoom-in ends, zoom-out starts on the same text; the zoom-out listener is empty, so
        // the text pulses in and out once per dialog.
        zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                permissionText.startAnimation(zoomOutAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        ((TextView) builder.findViewById(R.id.txtDescription2)).setText(String.format(
				getString(R.string.description2), getString(R.string.app_name)));

        ((TextView) builder.findViewById(R.id.txtOk)).setOnClickListener(new View.OnClickListener() {
            // Builds an explicit intent to the vendor screen and passes this app's package as
            // "extra_pkgname" so that screen can point at it.
            public void onClick(View view) {
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(targetPackageName, targetClassName));
                    intent.putExtra("extra_pkgname", getPackageName());
                    // Starting only when the component resolves avoids launching a screen that does
                    // not exist on this build of the vendor software.
                    if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                        startActivity(intent);
                    }
                } catch (ActivityNotFoundException e) {
                    // Exceptions are logged and fall through to the dismiss and flag-setting
                    // below, so a failed launch still marks the prompt as done.
                    Log.e(" ", "Failed to launch AutoStart Screen ", e);
                } catch (Exception e) {
                    Log.e(" ", "Failed to launch AutoStart Screen ", e);
                } catch (Throwable t) {
                    // Errors that are not Exceptions still close the dialog and set the flag
                    // before they propagate.
                    builder.dismiss();
                    AppUtils.setBoolean(drum_ThirdSplashActivity.this, "isPermission", true);
                    throw t;
                }
                // Reached after a launch, an unresolved component or a logged exception; in each
                // case the flag is set, so onCreate skips the dialog next time.
                builder.dismiss();
                AppUtils.setBoolean(drum_ThirdSplashActivity.this, "isPermission", true);
            }
        });
        builder.show();
    }

    public void onLowMemory() {
        super.onLowMemory();
        // Only logs; no memory is released here.
        Log.e("Low_Memory", "SecondSplashActivity low memory jordan");
    }

    /**
     * super is not called, so back alone does not finish the activity; closing goes through the
     * exit dialog.
     */
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {
        // A fresh dialog is built on every back press.
        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.dailog_back);
        exitDialog.setCancelable(true);
        // The animation style is set on the window attributes before show so it applies when the
        // dialog opens.
        exitDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // The window is fully transparent, so the layout draws its own background.
        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        exitDialog.getWindow().setGravity(Gravity.BOTTOM);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.show();

        // Fills the dialog's native_ad container after the dialog is shown.
        AdHelper.showNativeAdInDialog(this, R.id.native_ad, exitDialog);

        ((TextView) this.exitDialog.findViewById(R.id.tvYes)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                drum_ThirdSplashActivity.this.exitDialog.dismiss();
                drum_ThirdSplashActivity.this.exitDialog.cancel();
                // Starting the HOME category sends the user to the launcher.
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                // Going to the launcher and then finishing leaves the app without closing the
                // process.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                drum_ThirdSplashActivity.this.startActivity(intent);
                drum_ThirdSplashActivity.this.finish();
            }
        });
        ((TextView) this.exitDialog.findViewById(R.id.tvNo)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // No opens the developer page in the store, then closes the dialog.
                drum_ThirdSplashActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio&hl=en")));
                drum_ThirdSplashActivity.this.exitDialog.dismiss();
                drum_ThirdSplashActivity.this.exitDialog.cancel();
            }
        });
    }

    /**
     * Decodes the banner drawable, writes it as PNG to image.png in the external cache
     * (overwriting any earlier copy) and offers it with a store link through a chooser; any
     * failure prints a stack trace and shows a toast.
     */
    private void shareImage() {
        Bitmap bitmap =  BitmapFactory.decodeResource(getResources(), R.drawable.banner);

        // save bitmap to cache directory
        String cachePath = getExternalCacheDir()+"";
        File file = new File(cachePath + "/image.png");

        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();

            Intent sharingIntent = new Intent("android.intent.action.SEND");
            sharingIntent.setType("image/*");
            sharingIntent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + getPackageName());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // share the file through FileProvider
                // The authority is the package name plus ".provider"; getUriForFile throws
                // IllegalArgumentException when no provider with that authority covers the file,
                // which lands in the catch.
                shareUri = FileProvider.getUriForFile(drum_ThirdSplashActivity.this, getPackageName() + ".provider", file);
            }else
            {
                shareUri = Uri.fromFile(file);
            }

            sharingIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            startActivity(Intent.createChooser(sharingIntent, "Share Image using"));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Error..!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ids not listed have no case and no default, so clicks on them do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()){
            // Unlike the start area, this opens the main screen without the extra and without
            // finishing this one.
            case R.id.ad_start:
                Intent i = new Intent(drum_ThirdSplashActivity.this, drum_MainActivity.class);
                startActivity(i);
                break;
            case R.id.ad_share:
                shareImage();
                break;
            case R.id.ad_more:
                try {
                    // Any failure to start the more-apps link, not only a missing store, shows the
                    // same toast.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppUtils.moreAppsUrl)));
                } catch (Exception e) {
                    Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.image_rate:
                try {
                    // The market scheme needs a store app; without one the catch shows a long
                    // toast.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
                    break;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    break;
                }
        }
    }

	/**
	 * Shuffles the shared AppUtils.appList in place, and only when the device is online and the
	 * list has items.
	 */
	public void shuffleAdList() {
        if (AppUtils.isOnline(this) && AppUtils.appList.size() > 0) {
            Collections.shuffle(AppUtils.appList);
        }
    }

    public void onResume() {
        super.onResume();
        this.connectivityReceiver = new NetworkChangeReceiver(this);
        // The receiver listens for connectivity-change broadcasts while the screen is in front.
        registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    public void onPause() {
        super.onPause();
        // Unregisters the receiver created in the matching onResume.
        unregisterReceiver(this.connectivityReceiver);
    }
}
