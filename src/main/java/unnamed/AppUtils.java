package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

/**
 * Shared settings of the start and exit screens: the network state, the saved flags and the
 * addresses the screens open.
 */
public class AppUtils {
    /**
     * The page drum_WebActivity loads; the exit screen shows it as a toast instead while offline
     * or while it is null.
     */
    public static String privacyPolicyUrl = "https://apps.example/p/privacy-policy.html";
    public static String moreAppsUrl = "https://play.google.com/store/apps/developer?id=Example+Studio";
    /**
     * The promoted apps. They come from the ad service, so nothing fills the list here.
     */
    public static ArrayList<AppItem> appList = new ArrayList<>();

    private static final String PREFERENCES = "drum_settings";

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
