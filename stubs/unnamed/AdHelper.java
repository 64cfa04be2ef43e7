package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

/**
 * Stand-in for the ad service's helper (banners, native ads, the intents its pushes carry). The
 * ad service is not rebuilt here: nothing is loaded and no ad is shown.
 */
public class AdHelper {

    public static void handleIntent(Intent intent) {
    }

    public static void showBanner(Activity activity, int containerId) {
    }

    public static void showNativeAd(Activity activity, int containerId) {
    }

    public static void showNativeAdInDialog(Activity activity, int containerId, Dialog dialog) {
    }
}
