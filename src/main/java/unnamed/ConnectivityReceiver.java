/*
 * On each broadcast it receives, checks AppUtils.isOnline and, only when a network is connected,
 * asks the exit screen it was built with to reload its promoted apps; other broadcasts do nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvolin.drumnew.splashexit.activity.drum_ExitActivity;

/**
 * Reloads the exit screen's promoted apps when the network comes up.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    private final drum_ExitActivity activity;

    public ConnectivityReceiver(drum_ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppUtils.isOnline(context)) {
            activity.loadAppList();
        }
    }
}
