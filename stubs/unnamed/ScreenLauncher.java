package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the ad service's interstitial-then-go helper. The ad service is not rebuilt here:
 * no interstitial is loaded or shown, and launch goes straight to the screen.
 */
public class ScreenLauncher {

    public static void prepare(Activity activity) {
    }

    public static void launch(Intent intent, Activity activity, boolean showAd, boolean finishCaller) {
        activity.startActivity(intent);
        if (finishCaller) {
            activity.finish();
        }
    }
}
