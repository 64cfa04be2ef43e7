/*
 * Checks the start screen: the views that open the menu, the developer page, the store and the
 * share sheet, the overflow menu, the permission request, the auto-start dialog shown for some
 * device makers, the leave dialog on back, the network receiver's registration and the logging of
 * opened notifications. start builds the screen and empties its queue of started intents, and
 * click then returns the single intent that a view click started. The dialog-count checks depend
 * on the shown-dialog list and the saved settings starting empty in each test.
 */
package com.fenvolin.drumnew.splashexit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.Gravity;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.fenvolin.drumnew.R;
import com.fenvolin.drumnew.activity.drum_MainActivity;

import java.io.File;
import java.util.List;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.NetworkChangeReceiver;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    /** Starts the screen and drops the permission request that it starts with. */
    private static drum_ThirdSplashActivity start() {
        drum_ThirdSplashActivity activity = Robolectric.buildActivity(drum_ThirdSplashActivity.class).setup().get();
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private static Intent click(drum_ThirdSplashActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startOpensTheMenuWithItsExtraAndFinishes() {
        drum_ThirdSplashActivity activity = start();
        Intent next = click(activity, R.id.start);
        assertEquals(drum_MainActivity.class.getName(), next.getComponent().getClassName());
        // The extra's value is its own key string.
        assertEquals("isaddshow", next.getStringExtra("isaddshow"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theActionViewsOpenTheMenuTheDeveloperPageAndTheStore() {
        drum_ThirdSplashActivity activity = start();
        Intent menu = click(activity, R.id.ad_start);
        assertEquals(drum_MainActivity.class.getName(), menu.getComponent().getClassName());
        // Unlike the start view, this view opens the menu without finishing the screen.
        assertFalse(activity.isFinishing());

        // The more-apps view opens AppUtils.moreAppsUrl, a static value that other screens also
        // use.
        assertEquals(Uri.parse(AppUtils.moreAppsUrl), click(activity, R.id.ad_more).getData());
        assertEquals(Uri.parse("market://details?id=com.fenvolin.drumnew"), click(activity, R.id.image_rate).getData());

        // With activity checking on, the store intent cannot resolve, so the rate view starts
        // nothing and shows the toast instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertNull(click(activity, R.id.image_rate));
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWritesTheBannerToTheCacheAndSharesItThroughTheProvider() {
        drum_ThirdSplashActivity activity = start();
        Intent chooser = click(activity, R.id.ad_share);
        // The banner is saved as image.png in the external cache dir; a non-empty file shows it
        // was written before the chooser opened.
        File image = new File(activity.getExternalCacheDir(), "image.png");
        assertTrue(image.length() > 0);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI under the app's provider authority rather than a file URI,
        // so the receiving app reads the image through that provider.
        assertEquals("content", stream.getScheme());
        assertEquals("com.fenvolin.drumnew.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/image.png"));
    }

    @Test
    public void theMoreMenuOffersMoreAppsRateAndShare() {
        drum_ThirdSplashActivity activity = start();
        activity.findViewById(R.id.more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly with items looked up in the popup's menu, so the popup
        // never has to be shown.
        PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();

        // more and rate open web addresses; share sends text that ends with the app's store
        // details address.
        listener.onMenuItemClick(popup.getMenu().findItem(R.id.more));
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio",
                shadowOf(activity).getNextStartedActivity().getDataString());
        listener.onMenuItemClick(popup.getMenu().findItem(R.id.rate));
        assertEquals("http://play.google.com/store/apps/details?id=com.fenvolin.drumnew",
                shadowOf(activity).getNextStartedActivity().getDataString());
        listener.onMenuItemClick(popup.getMenu().findItem(R.id.share));
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.fenvolin.drumnew"));
    }

    @Test
    public void permissionsAreAskedOnlyWhileNotGranted() {
        // A first start on a fresh app asks for both permissions in one request, in this order.
        List<String> asked = java.util.Arrays.asList(
                shadowOf(start()).getLastRequestedPermission().requestedPermissions);
        assertEquals(java.util.Arrays.asList("android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE"), asked);

        // After only the audio permission is granted, a new start records no request at all.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }

    @Test
    public void autoStartDialogShowsOnTheNamedMakersUntilItsOkIsPressed() {
        // A maker outside the list gets no dialog. A listed maker gets the dialog on every start
        // until its OK is pressed, which saves the isPermission flag through AppUtils and stops
        // later starts from showing it.
        ShadowBuild.setManufacturer("Samsung");
        start();
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        ShadowBuild.setManufacturer("Xiaomi");
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog text names the app.
        assertTrue(((TextView) dialog.findViewById(R.id.txtDescription2)).getText().toString().contains("Electro Drum"));
        start();
        // Two dialogs were shown, one per start, because the first was never dismissed.
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        ShadowDialog.getLatestDialog().findViewById(R.id.txtOk).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppUtils.getBoolean(RuntimeEnvironment.getApplication(), "isPermission"));
        start();
        // The count stays at 2 once the flag is saved.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backAsksToLeaveYesGoesHomeAndNoOpensTheDeveloperPage() {
        drum_ThirdSplashActivity activity = start();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The leave dialog sits at the bottom of the window.
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        // No closes the dialog and opens the developer page with the language parameter added,
        // keeping the screen open.
        dialog.findViewById(R.id.tvNo).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio&hl=en",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        // Yes starts the home screen with FLAG_ACTIVITY_NEW_TASK as its only flag and finishes the
        // screen.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void networkReceiverIsRegisteredWhileResumedOnly() {
        ActivityController<drum_ThirdSplashActivity> controller =
                Robolectric.buildActivity(drum_ThirdSplashActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        List<org.robolectric.shadows.ShadowApplication.Wrapper> receivers = shadowOf(app).getRegisteredReceivers();
        // After setup exactly one receiver is registered, and it listens for connectivity changes.
        // onReceive is called once, with no network configured, to show that it runs without
        // throwing.
        assertEquals(1, receivers.size());
        BroadcastReceiver receiver = receivers.get(0).getBroadcastReceiver();
        assertTrue(receiver instanceof NetworkChangeReceiver);
        assertTrue(receivers.get(0).getIntentFilter().hasAction(ConnectivityManager.CONNECTIVITY_ACTION));
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // Pausing leaves no receivers registered, so the receiver is present while the screen is
        // resumed and removed when it pauses.
        controller.pause();
        assertEquals(0, shadowOf(app).getRegisteredReceivers().size());
    }

    @Test
    public void anOpenedNotificationIsLoggedWithItsCustomKey() throws Exception {
        // Starting the screen sets its opened-notification handler in the push library; opened
        // then passes results straight to that handler.
        start();
        OneSignal.opened(new OSNotificationOpenResult("42", new JSONObject().put("customkey", "drums")));
        // With null data only the id line is logged, which gives three lines for two
        // notifications.
        OneSignal.opened(new OSNotificationOpenResult("43", null));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("OneSignalExample");
        assertEquals(3, logs.size());
        assertEquals("NotificationID received: 42", logs.get(0).msg);
        assertEquals("customkey set with value: drums", logs.get(1).msg);
        assertEquals("NotificationID received: 43", logs.get(2).msg);
    }
}
