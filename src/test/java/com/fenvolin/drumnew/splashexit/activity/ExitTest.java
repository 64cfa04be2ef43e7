/*
 * Checks the exit screen: the rating dialog shown on start, the exit dialog behind the yes view,
 * the no view leading back to the start screen, the privacy link and the promoted-app grid. next
 * reads started intents one at a time, and online sets the network state through the connectivity
 * manager's shadow. The static AppUtils settings (the app list and the privacy address) are
 * restored after each test, so one test's changes do not reach the next.
 */
package com.fenvolin.drumnew.splashexit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.GridView;

import com.fenvolin.drumnew.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppItem;
import unnamed.AppUtils;
import unnamed.ConnectivityReceiver;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    /**
     * Store address expected from both the rating dialog and the exit dialog's feedback view.
     */
    private static final String STORE = "market://details?id=com.fenvolin.drumnew";
    /**
     * Captured when the class loads, so the teardown can put back the value a test overwrites or
     * sets to null.
     */
    private static final String PRIVACY = AppUtils.privacyPolicyUrl;

    /**
     * Runs after every test; appList and privacyPolicyUrl are static, so without this the added
     * promoted entry or the null address would carry into later tests in the same process.
     */
    @After
    public void restoreTheSharedSettings() {
        AppUtils.appList.clear();
        AppUtils.privacyPolicyUrl = PRIVACY;
    }

    /**
     * Sets the active network to a connected Wi-Fi network, or to none when offline is asked for;
     * the screen's network checks read this state.
     */
    static void online(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static drum_ExitActivity start() {
        return Robolectric.buildActivity(drum_ExitActivity.class).setup().get();
    }

    private static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns the target class name for an explicit intent, the data string (a store or web
        // address) for an implicit one, or null when nothing was started.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    @Test
    public void ratingDialogOpensTheStoreAndCloses() {
        drum_ExitActivity activity = start();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        rating.findViewById(R.id.ic_rate).performClick();
        assertEquals(STORE, next(activity));
        rating.findViewById(R.id.emoji4).performClick();
        // The emoji's store launch appears only after the main looper advances 100 ms, so it is
        // posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(STORE, next(activity));

        // With activity checking on, an intent that no installed activity resolves cannot start,
        // so the rate view shows a toast instead of opening the store.
        shadowOf(activity.getApplication()).checkActivities(true);
        rating.findViewById(R.id.ic_rate).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        rating.findViewById(R.id.ic_close).performClick();
        assertFalse(rating.isShowing());
    }

    @Test
    public void yesShowsTheExitDialogWhoseViewsFinishOrOpenTheStore() {
        drum_ExitActivity activity = start();
        activity.findViewById(R.id.btnYes).performClick();
        assertTrue(activity.exitDialog.isShowing());
        activity.exitDialog.findViewById(R.id.send_feedback).performClick();
        assertEquals(STORE, next(activity));
        // Feedback opens the store but keeps the exit screen; only the exit view finishes it,
        // setting RESULT_OK first.
        assertFalse(activity.isFinishing());

        activity.exitDialog.findViewById(R.id.exit_dialog).performClick();
        assertFalse(activity.exitDialog.isShowing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noOpensTheStartScreenAndBackDoesNothing() {
        drum_ExitActivity activity = start();
        // Back is ignored on this screen; the screen is left only through the yes or no views.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btnNo).performClick();
        assertEquals(drum_ThirdSplashActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyOpensThePageOnlyOnlineAndWithAnAddress() {
        drum_ExitActivity activity = start();
        // While offline the privacy view starts nothing and shows a toast holding the address.
        online(false);
        activity.findViewById(R.id.txtPrivacyPolicy).performClick();
        assertNull(next(activity));
        assertEquals("https://apps.example/p/privacy-policy.html", ShadowToast.getTextOfLatestToast());

        online(true);
        activity.findViewById(R.id.txtPrivacyPolicy).performClick();
        assertEquals(drum_WebActivity.class.getName(), next(activity));

        // With the address null, the click starts nothing even while online.
        AppUtils.privacyPolicyUrl = null;
        activity.findViewById(R.id.txtPrivacyPolicy).performClick();
        assertNull(next(activity));
    }

    @Test
    public void promotedAppsLoadWhenTheNetworkComesUp() {
        // The entry is added before start so that loading has something to show once the network
        // comes up.
        AppUtils.appList.add(new AppItem("https://apps.example/drums"));
        online(false);
        drum_ExitActivity activity = start();
        // Started offline, the list stays empty. The test then drives the screen's connectivity
        // receiver directly; it is the first receiver registered on the application.
        assertEquals(0, activity.appList.size());
        ConnectivityReceiver receiver = (ConnectivityReceiver) shadowOf(activity.getApplication())
                .getRegisteredReceivers().get(0).getBroadcastReceiver();
        receiver.onReceive(activity, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(0, activity.appList.size());

        online(true);
        receiver.onReceive(activity, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Only the broadcast received while online copies the one entry into the screen's list.
        assertEquals(1, activity.appList.size());
        GridView grid = activity.findViewById(R.id.gvAppList);
        // Clicking the first grid item opens that entry's address.
        grid.performItemClick(null, 0, 0);
        assertEquals("https://apps.example/drums", next(activity));
    }
}
