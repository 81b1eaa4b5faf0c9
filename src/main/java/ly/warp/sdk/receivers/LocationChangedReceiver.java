package ly.warp.sdk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import ly.warp.sdk.Warply;
import ly.warp.sdk.io.callbacks.CallbackReceiver;
import ly.warp.sdk.utils.WarpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the location updates that WarplyLocationManager requests and posts each location to
 * the "geofencing" micro-app as a tracking entry.
 */
public class LocationChangedReceiver extends BroadcastReceiver {

    /**
     * The SDK's client, set when Warply is initialised; locations are posted only when it is.
     */
    public static Warply wClient;

    /**
     * True until the application reports that it started.
     */
    public static boolean isAppShutDown = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without a location extra are ignored before any setup runs.
        Location location = intent.getParcelableExtra(LocationManager.KEY_LOCATION_CHANGED);
        if (location == null) {
            return;
        }
        // Init runs even when wClient is null. The location is then built but never posted.
        Warply.getInitializer(context).init();
        JSONObject jObj = new JSONObject();
        try {
            // A NaN or infinite coordinate makes putOpt throw. The location is then logged and
            // dropped.
            jObj.putOpt("action", "tracking");
            jObj.putOpt("lat", location.getLatitude());
            jObj.putOpt("lon", location.getLongitude());
        } catch (JSONException e) {
            WarpUtils.log("JSON Exception thrown while creating the object in LocationChangedReceiver", e);
            return;
        }
        // The location is posted only after Warply's initialisation has set wClient. Otherwise it
        // is dropped.
        if (wClient != null) {
            Warply.postReceiveMicroappData("geofencing", jObj, new CallbackReceiver<JSONObject>() {
                @Override
                public void onSuccess(JSONObject response) {
                    WarpUtils.log("success sending location " + response);
                }

                @Override
                public void onFailure(int error) {
                    // The failure is only logged. This location is not queued or sent again here.
                    WarpUtils.log("failed during sending location data with error " + error);
                }
            });
        }
    }
}
