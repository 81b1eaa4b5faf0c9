/*
 * Turns the SDK's location reporting on and off. It registers Android LocationManager updates that
 * are delivered as broadcasts to LocationChangedReceiver through a PendingIntent with request code
 * 0, and it toggles whether the receiver components are enabled. Static fields hold a shared
 * LocationManager, the provider and the Warply context; instantiateLocationManager fills them, and
 * startDefaultReportingLocation calls it before anything else. Both start paths ask for coarse and
 * fine location through PermissionsUtil and only request updates from the permission callback.
 * regulateLocationWithNewSettings picks stop or start from a provider string. The receiver's
 * "on"/"off" status is kept in WarplyPreferences and read back by startReportingLocation.
 */
package ly.warp.sdk.utils.managers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.LocationManager;
import android.os.Build;

import androidx.work.WorkManager;

import java.util.List;

import ly.warp.sdk.Warply;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import ly.warp.sdk.receivers.ConnectivityChangedReceiver;
import ly.warp.sdk.receivers.LocationChangedReceiver;
import ly.warp.sdk.services.UpdateUserLocationService;
import ly.warp.sdk.utils.PermissionsUtil;
import ly.warp.sdk.utils.PermissionsUtil.PermissionCallback;
import ly.warp.sdk.utils.WarplyPreferences;

@SuppressLint("MissingPermission")
public class WarplyLocationManager {
    /**
     * Set to the passive provider by instantiateLocationManager; startDefaultReportingLocation
     * requests updates only while it is non-null.
     */
    private static String locationProvider;
    /**
     * Shared manager, null until instantiateLocationManager or stopReportingLocation assigns it.
     */
    private static LocationManager locationManager;
    /**
     * Must be set by instantiateLocationManager before startDefaultReportingLocation builds its
     * intent or enableConnectivityChangedReceiver reads the package manager.
     */
    public static Context waprplyContext;

    /**
     * Needs a non-null Warply context. The passive provider delivers only fixes that other
     * requesters already trigger.
     */
    public static void instantiateLocationManager() {
        waprplyContext = Warply.getWarplyContext();
        locationManager = (LocationManager) Warply.getWarplyContext().getSystemService(Context.LOCATION_SERVICE);
        locationProvider = LocationManager.PASSIVE_PROVIDER;
    }

    /**
     * Order matters: shared state is filled first, both receivers are enabled (the location one
     * saving "on"), and the PendingIntent is built, while updates start only once the permission
     * callback proceeds. The act parameter is used only for the permission request.
     */
    public static void startDefaultReportingLocation(final Context act) {
        instantiateLocationManager();
        enableConnectivityChangedReceiver();
        enableLocationChangedReceiver();
        if (locationProvider != null) {
            // Updates arrive at most once per 60,000 ms (one minute) and only after a move of 100
            // m.
            final long defaultMinTime = 60000L;
            final float defaultMinDistance = 100.0F;
            Intent activeIntent = new Intent(waprplyContext, LocationChangedReceiver.class);
            // Request code 0 with the same receiver Intent resolves to the same PendingIntent that
            // stopReportingLocation and startReportingLocation use. That match is what lets
            // removeUpdates cancel these updates.
            // Android 12 (API 31) and later require an explicit mutability flag.
            final PendingIntent locationListenerPendingIntent = PendingIntent.getBroadcast(waprplyContext, 0, activeIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));
            // onError is handled as a denial with a null list, which returns without requesting
            // updates.
            PermissionCallback callback = new PermissionCallback() {
                @Override
                public void onError(DexterError error) {
                    onPermissionDenied(null);
                }

                @Override
                public void onPermissionDenied(List<PermissionDeniedResponse> permissionList) {
                    // Fewer than two denials still lets updates start: with fine denied but coarse
                    // granted the list has one entry and updates proceed, while both denied gives
                    // two entries and nothing starts.
                    if(permissionList == null || permissionList.size() >= 2) {
                        return;
                    }
                    onPermissionsGranted();
                }

                @Override
                public void onPermissionsGranted() {
                    try {
                        // A SecurityException is printed and no updates are registered.
                        locationManager.requestLocationUpdates(locationProvider, defaultMinTime, defaultMinDistance, locationListenerPendingIntent);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
            };

            // Any exception from building or running the permission request is printed, leaving
            // the receivers enabled without updates.
            try {
                PermissionsUtil permission = new PermissionsUtil(act, callback, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                permission.requestPermissions();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Undoes reporting: removes updates, disables the location receiver (saving "off" and
     * cancelling WorkManager work tagged with UpdateUserLocationService.TAG) and stops the update
     * service. The connectivity receiver is left enabled; disableConnectivityChangedReceiver turns
     * it off separately.
     */
    public static void stopReportingLocation(Context wContext) {
        // startReportingLocation requests updates without creating the shared LocationManager, so
        // it may not exist yet while updates do.
        if (locationManager == null) {
            locationManager = (LocationManager) wContext.getSystemService(Context.LOCATION_SERVICE);
        }
        if (locationManager != null) {
            // Both branches build the same receiver intent under request code 0; only the flags
            // differ by API level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                locationManager.removeUpdates(PendingIntent.getBroadcast(Warply.getWarplyContext(), 0, new Intent(Warply.getWarplyContext(), LocationChangedReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
            } else {
                locationManager.removeUpdates(PendingIntent.getBroadcast(Warply.getWarplyContext(), 0, new Intent(Warply.getWarplyContext(), LocationChangedReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT));
            }
        }
        // Disabling the receiver and stopping the service run even when the device has no
        // LocationManager.
        disableLocationChangedReceiver(wContext);
        disableUpdateLocationService(wContext);
    }

    /**
     * Re-enables the location receiver if it was saved as "off", then replaces any earlier
     * registration with one using the given provider, interval and distance, once permission is
     * granted.
     */
    public static void startReportingLocation(final Context wContext, String newProvider, long minTime, float minDistance) {
        WarplyPreferences prefs = new WarplyPreferences(wContext);
        String userStatus = prefs.getLocationChangedReceiverStatus();
        // Only the exact value "off" re-enables the receiver; any other stored value leaves the
        // component as it is.
        if (userStatus.equals("off")) {
            enableLocationChangedReceiver();
        }

        if (wContext != null) {
            PendingIntent locationListenerPendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                locationListenerPendingIntent = PendingIntent.getBroadcast(wContext, 0, new Intent(wContext, LocationChangedReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            } else {
                locationListenerPendingIntent = PendingIntent.getBroadcast(wContext, 0, new Intent(wContext, LocationChangedReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // A local manager is used here, so the static field is not assigned by this path.
            LocationManager lm = (LocationManager) wContext.getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) {
                // Removing first makes a repeat call with new settings replace the old
                // registration rather than add a second one.
                lm.removeUpdates(locationListenerPendingIntent);
                try {
                    PermissionCallback callback = new PermissionCallback() {
                        @Override
                        public void onError(DexterError error) {
                            onPermissionDenied(null);
                        }

                        @Override
                        public void onPermissionDenied(List<PermissionDeniedResponse> permissionList) {
                            if(permissionList == null || permissionList.size() >= 2) {
                                return;
                            }
                            onPermissionsGranted();
                        }

                        @Override
                        public void onPermissionsGranted() {
                            try {
                                // An enabled requested provider is used directly; otherwise a
                                // provider is chosen by criteria.
                                if (lm.isProviderEnabled(newProvider)) {
                                    lm.requestLocationUpdates(newProvider, minTime, minDistance, locationListenerPendingIntent);
                                } else {
                                    // Get the best available provider that passes the defined criteria (accuracy, time, etc)
                                    Criteria criteria = new Criteria();
                                    criteria.setAltitudeRequired(false);
                                    criteria.setBearingRequired(false);
                                    criteria.setSpeedRequired(false);
                                    if (newProvider.equals(LocationManager.GPS_PROVIDER)) {
                                        criteria.setAccuracy(Criteria.ACCURACY_FINE);
                                    } else {
                                        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                                    }

                                    // The true argument restricts the choice to providers that are
                                    // currently enabled.
                                    String bestProvider = lm.getBestProvider(criteria, true);

                                    // The best provider is used unless it is null or coarse
                                    // accuracy was asked for and GPS came back; those cases fall
                                    // back to passive. Example: "network" disabled and best "gps"
                                    // gives coarse plus GPS, so passive is registered.
                                    if (bestProvider != null && (criteria.getAccuracy() != Criteria.ACCURACY_COARSE || !bestProvider.equals(LocationManager.GPS_PROVIDER))) {
                                        lm.requestLocationUpdates(bestProvider, minTime, minDistance, locationListenerPendingIntent);
                                    } else {
                                        lm.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, minTime, minDistance, locationListenerPendingIntent);
                                    }
                                }
                            } catch (SecurityException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    PermissionsUtil permission = new PermissionsUtil(wContext, callback, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                    permission.requestPermissions();

                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The provider string doubles as a switch: "off" stops reporting and any other value is taken
     * as a provider name. A null context does nothing.
     */
    public static void regulateLocationWithNewSettings(Context wContext, String newProvider, long minTime, float minDistance) {
        if (wContext != null) {
            if (newProvider.equals("off")) {
                stopReportingLocation(wContext);
            } else {
                startReportingLocation(wContext, newProvider, minTime, minDistance);
            }
        }
    }

    /**
     * Uses the Warply context rather than a caller's; DONT_KILL_APP keeps the app process running
     * while the component state changes. The saved "on" is what startReportingLocation checks.
     */
    private static void enableLocationChangedReceiver() {
        Context wContext = Warply.getWarplyContext();
        PackageManager pm = wContext.getPackageManager();
        ComponentName compName =
                new ComponentName(Warply.getWarplyContext(),
                        LocationChangedReceiver.class);
        pm.setComponentEnabledSetting(
                compName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        WarplyPreferences prefs = new WarplyPreferences(Warply.getWarplyContext());
        prefs.saveLocationChangedReceiverStatus("on");
    }

    /**
     * The component and preference use the caller's context, while the WorkManager cancel uses the
     * Warply context.
     */
    private static void disableLocationChangedReceiver(Context wContext) {
        PackageManager pm = wContext.getPackageManager();
        ComponentName compName =
                new ComponentName(wContext,
                        LocationChangedReceiver.class);
        pm.setComponentEnabledSetting(compName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        WarplyPreferences prefs = new WarplyPreferences(wContext);
        prefs.saveLocationChangedReceiverStatus("off");
        //cancel work
        WorkManager.getInstance(Warply.getWarplyContext()).cancelAllWorkByTag(UpdateUserLocationService.TAG);
    }

    /**
     * Unlike the location receiver, no status is saved to preferences for this receiver.
     */
    private static void enableConnectivityChangedReceiver() {
        PackageManager pm = waprplyContext.getPackageManager();
        ComponentName compName =
                new ComponentName(waprplyContext,
                        ConnectivityChangedReceiver.class);
        pm.setComponentEnabledSetting(
                compName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Public, and not called by stopReportingLocation, so callers turn the connectivity receiver
     * off themselves.
     */
    public static void disableConnectivityChangedReceiver(Context acontext) {
        PackageManager pm = acontext.getPackageManager();
        ComponentName compName =
                new ComponentName(acontext,
                        ConnectivityChangedReceiver.class);
        pm.setComponentEnabledSetting(compName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Stops the service and records its status as "off" in preferences.
     */
    @SuppressLint("MissingPermission")
    private static void disableUpdateLocationService(Context acontext) {
        Intent intent = new Intent(acontext, UpdateUserLocationService.class);
        acontext.stopService(intent);
        WarplyPreferences prefs = new WarplyPreferences(acontext);
        prefs.saveUpdateLocationServiceStatus("off");
    }

    /**
     * Returns null until instantiateLocationManager or stopReportingLocation has assigned the
     * manager.
     */
    public static LocationManager getLocationManager() {
        return locationManager;
    }
}
