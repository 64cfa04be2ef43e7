/*
 * On each broadcast it receives, checks AppUtils.isOnline and, only when a network is connected,
 * asks the start screen it was built with to reshuffle its promoted-app list; while offline the
 * broadcast is dropped.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvolin.drumnew.splashexit.activity.drum_ThirdSplashActivity;

/**
 * Reshuffles the start screen's promoted apps when the network comes up.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private final drum_ThirdSplashActivity activity;

    public NetworkChangeReceiver(drum_ThirdSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppUtils.isOnline(context)) {
            activity.shuffleAdList();
        }
    }
}
