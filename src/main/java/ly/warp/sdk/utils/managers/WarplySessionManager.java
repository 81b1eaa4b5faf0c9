package ly.warp.sdk.utils.managers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ly.warp.sdk.Warply;
import ly.warp.sdk.utils.WarpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Basic managers to keep track of Activity lifecycles to send proper notifications
 * <i>For internal use only</i>
 */
public class WarplySessionManager {

	/**
	 * Tracks the connection types while the app is in the foreground.
	 */
	private static final ConnectivityReceiver mConnectivityReceiver = new ConnectivityReceiver();

	//-------------------------------------------------------------------------------------------------------------

    /**
     * Constructors
     */
    public WarplySessionManager() {
        super();
    }

    //-------------------------------------------------------------------------------------------------------------

    /**
     * Notify the manager that an activity was created
     *
     * @param activity Activity that was created
     *
     */
    public static void onCreateActivity(Activity activity) {
    	// Init to make sure we catch all lifecycle calls from now on
    	Warply.getInitializer(activity).init();
        // Reports an application start for every created activity, not only the first.
        onApplicationStart();
    }

	/**
	 * Notify the manager that an activity started
	 * 
	 * @param activity Activity that was started
	 * 
	 */
	public static void onStartActivity(Activity activity) {
    	// Init to make sure we catch all lifecycle calls from now on
    	Warply.getInitializer(activity).init();
		onApplicationEnterForeground();
	}

	//-------------------------------------------------------------------------------------------------------------

	/**
	 * Notify the session manager that an activity stopped
	 * 
	 * @param activity Activity that was stopped
	 * 
	 */
	public static void onStopActivity(Activity activity) {
    	// Init to make sure we catch all lifecycle calls from now on
    	Warply.getInitializer(activity).init();
        onApplicationEnterBackground();
	}

	//-------------------------------------------------------------------------------------------------------------

    /**
     * Notify application start
     */
    private static void onApplicationStart() {
        Warply.onApplicationStarted();
    }

    //-------------------------------------------------------------------------------------------------------------
    //region Session calls

	/**
	 * Enter foreground
	 */
    private static void onApplicationEnterForeground() {
        if (Warply.onApplicationEnterForeground()) {
            mConnectivityReceiver.startTracking();
        }
    }

    //-------------------------------------------------------------------------------------------------------------

    /**
     * Enter background
     */
    private static void onApplicationEnterBackground() {
        // Stopping posts the connectivity usage, which the queue sent at background takes along.
        if (Warply.onApplicationEnterBackground()) {
            mConnectivityReceiver.stopTracking();
        }
	}

	//endregion
	//-------------------------------------------------------------------------------------------------------------

	/* *********************************************************************************************
	 * 
	 * ConnectivityReceiver class
	 * 
	 * ******************************************************************************************* */

	/**
	 * Broadcast receiver to monitor connection changes
	 */
	private static class ConnectivityReceiver extends BroadcastReceiver {

		private static final int TYPE_NOTHING = 0x00;
		private static final int TYPE_MOBILE = 0x01;
		private static final int TYPE_WIFI = 0x02;

		private int mType = TYPE_NOTHING;
		private long mStart = -1;
		private long mWifi = 0;
		private long mWWan = 0;


		@Override
		public void onReceive(Context context, Intent intent) {
			// Both the broadcast thread and startTracking call this method, so access to the
			// timing fields is synchronized.
			synchronized (this) {
				// Closes the running interval before looking at the new state, so a network change
				// never counts toward the new connection type.
				saveState();
				// Check connection status
				ConnectivityManager manager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = manager.getActiveNetworkInfo();
				// No active network, or one not connected, leaves the state at TYPE_NOTHING from
				// saveState, so that time is not counted.
				if (info == null) {
					return;
				}
				if (!info.isConnectedOrConnecting()) {
					return;
				}
				int type = info.getType();
				switch (type) {
				case ConnectivityManager.TYPE_MOBILE:
				case ConnectivityManager.TYPE_MOBILE_MMS:
				case ConnectivityManager.TYPE_MOBILE_SUPL:
				case ConnectivityManager.TYPE_MOBILE_DUN:
				case ConnectivityManager.TYPE_MOBILE_HIPRI:
					onMobileConnectionChange();
					break;
				// WiMAX and Ethernet time is counted as wifi.
				case ConnectivityManager.TYPE_WIMAX:
				case ConnectivityManager.TYPE_ETHERNET:
					onWifiConnectionChange();
					break;
				case ConnectivityManager.TYPE_WIFI:
					onWifiConnectionChange();
					break;
				default:
					mType = TYPE_NOTHING;
					break;
				}
			}
		}

		private void saveState() {
			// Adds time since mStart to the current type's total; with TYPE_NOTHING nothing is
			// added, so the -1 or 0 start value is never used.
			switch (mType) {
			case TYPE_NOTHING:
				break;
			case TYPE_WIFI:
				mWifi += (System.currentTimeMillis() - mStart);
				break;
			case TYPE_MOBILE:
				mWWan += (System.currentTimeMillis() - mStart);
				break;
			default:
			}
			mType = TYPE_NOTHING;
		}

		private void onMobileConnectionChange() {
			mStart = System.currentTimeMillis();
			mType = TYPE_MOBILE;
		}

		private void onWifiConnectionChange() {
			mStart = System.currentTimeMillis();
			mType = TYPE_WIFI;
		}

		private void startTracking() {
			// Resets counters; with TYPE_NOTHING the first saveState adds nothing.
			mStart = 0;
			mWifi = 0;
			mWWan = 0;
			mType = TYPE_NOTHING;
			Context context = Warply.getWarplyContext();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			context.registerReceiver(this, intentFilter);
			// Records the current connection right away instead of waiting for the first
			// broadcast; the null intent is never read.
			onReceive(context, null);
		}

		private void stopTracking() {
			Context context = Warply.getWarplyContext();
			context.unregisterReceiver(this);
			saveState();
			// With no recorded time, nothing is sent, which also avoids division by zero.
			long total = mWifi + mWWan;
			if (total <= 0) {
				return;
			}
			// Fractions of total, e.g. 30000 ms wifi and 10000 ms wwan give 0.75 and 0.25.
			double wifiPerc = (double) mWifi / total;
			double wWanPerc = (double) mWWan / total;

			try {
				JSONObject json = new JSONObject();
				JSONObject usage = new JSONObject();
				JSONObject time = new JSONObject();
				usage.putOpt("wifi", wifiPerc);
				usage.putOpt("wwan", wWanPerc);
				// Whole seconds; integer division drops the remainder, e.g. 1999 ms becomes 1.
				time.putOpt("wifi", mWifi / 1000);
				time.putOpt("wwan", mWWan / 1000);
				json.putOpt("usage", usage);
				json.putOpt("time", time);
                // Data is dropped, not queued, if Warply is not initialized.
                if ( Warply.isInitialized() ) {
                    Warply.postMicroappData("device_info", json);
                }
			} catch (JSONException e) {
				WarpUtils.warn("Unexpected JSON Exception", e);
			}
		}

	} // End ConnectivityReceiver class

}
