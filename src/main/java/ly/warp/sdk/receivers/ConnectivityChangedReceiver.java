/*
 * Handles connectivity broadcasts: when the active network is connected, it initialises the SDK
 * and then posts the data left pending.
 */
package ly.warp.sdk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ly.warp.sdk.Warply;

/**
 * Sends what the SDK queued as soon as a network is connected.
 */
public class ConnectivityChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so a broadcast for a lost
        // connection does nothing.
        if (info != null && info.isConnected()) {
            Warply.getInitializer(context).init();
            Warply.postPendingData();
        }
    }
}
