/*
 * Runs as a periodic WorkManager job that, while the app is in the foreground, checks location
 * permissions, takes one high-accuracy fix and posts it to the "geofencing" microapp, optionally
 * only when the point falls inside a fetched geofence; otherwise it cancels all work under TAG.
 * Every run also fetches the application settings and starts, stops or re-configures continuous
 * reporting through WarplyLocationManager, choosing foreground or background provider settings
 * from the app status. The fence list is static and outlives each worker, while geofencingEnabled
 * and the last-applied settings are instance fields that start fresh in every run. sendLocation
 * reads geofencingEnabled, which stays false until the settings callback has set it.
 */
package ly.warp.sdk.services;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.OnTokenCanceledListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ly.warp.sdk.Warply;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import ly.warp.sdk.io.callbacks.CallbackReceiver;
import ly.warp.sdk.io.models.WarpGeoFence;
import ly.warp.sdk.receivers.LocationChangedReceiver;
import ly.warp.sdk.utils.PermissionsUtil;
import ly.warp.sdk.utils.WarpJSONParser;
import ly.warp.sdk.utils.WarpUtils;
import ly.warp.sdk.utils.WarplyPreferences;
import ly.warp.sdk.utils.constants.WarpConstants;
import ly.warp.sdk.utils.managers.WarplyLocationManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserLocationService extends Worker {

    /**
     * Serves both as the unique periodic work name in scheduleWork and as the tag that doWork
     * cancels by, so one cancel stops the whole schedule.
     */
    public static final String TAG = "LOCATION_KEY";

	private boolean geofencingEnabled = false;

	/**
	 * Shared by the workers of all runs: each periodic run is a new worker, and the fences one run
	 * fetches are those the next runs filter with.
	 */
	private static List<WarpGeoFence> geofences = null;

	/**
	 * Holds the last features-check interval from the settings reply; starts at 15 and is
	 * overwritten whenever a reply carries a different value, for example 86400 when the key is
	 * absent.
	 */
	private static int defaultCheckInterval = 15;

	/**
	 * Period in minutes for the periodic request; 15 minutes is the shortest period WorkManager
	 * allows for periodic work.
	 */
	private static final int defaultInterval = 15;

	/**
	 * Settings last passed to startReportingLocation, compared on each reply so reporting is only
	 * restarted when provider, time or distance changed; as every run builds a new worker, they
	 * begin at zero each time.
	 */
	private int lastForProvider;
    private float lastForTime;
	private double lastForDistance;
    private int lastBacProvider;
    private float lastBacTime;
	private double lastBacDistance;

    public UpdateUserLocationService(
            @NonNull Context context,
            @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        if (Warply.getWarplyContext() != null) {
            // Permission checks and the one-off fix happen only in the foreground; in every other
            // case, including no Warply context, the periodic work is cancelled and only a new
            // scheduleWork call restarts it.
            if (new WarplyPreferences(Warply.getWarplyContext()).getAppStatus().equals("foreground")) {
                try {
                    // Permission results arrive in mPermissionsCallback, which goes on to read the
                    // location.
                    new PermissionsUtil(Warply.getWarplyContext(), mPermissionsCallback, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).requestPermissions();
                } catch (SecurityException ex) {
                    ex.printStackTrace();
                    WorkManager.getInstance(Warply.getWarplyContext()).cancelAllWorkByTag(TAG);
                }
            } else {
                WorkManager.getInstance(Warply.getWarplyContext()).cancelAllWorkByTag(TAG);
            }
        } else {
            // Falls back to the worker's own application context because the Warply context is
            // null here.
            WorkManager.getInstance(getApplicationContext()).cancelAllWorkByTag(TAG);
        }

		// Runs on every path, even after the schedule was cancelled, so the reporting mode still
		// follows the latest settings.
		regulateLocationReporting();

        return Result.success();
    }

    private void sendLocationData(double latitude, double longitude) {
		// Builds {"action":"tracking","lat":…,"lon":…}; putOpt throws JSONException for a
		// non-finite number, and the post still goes ahead with whatever fields were already put.
		JSONObject jObj = new JSONObject();
		try {
			jObj.putOpt("action", "tracking");
			jObj.putOpt("lat", latitude);
			jObj.putOpt("lon", longitude);
		} catch (JSONException e) {
			WarpUtils.log("JSON Exception thrown while creating the object in sendLocationData at WarplyLocationManager", e);
		}

		// Posting needs a registered client; without one the location is only logged as not sent.
		if (LocationChangedReceiver.wClient != null) {
			Warply.postReceiveMicroappData("geofencing", jObj, new CallbackReceiver<JSONObject>() {
				@Override
                public void onSuccess(JSONObject response) {
                    WarpUtils.log("success sending location " + response.toString());
				}
				@Override
                public void onFailure(int error) {
                    WarpUtils.log("failed during sending location data with error " + error);
				}
			});
		} else {
            WarpUtils.log("Could not send user location data. You must registrer to warply first");
		}

	}

	private void sendLocation(Location location) {
		// With geofencing on, a fix is sent only inside a known fence; with no fences loaded yet
		// isInsideFence returns false and the fix is dropped.
		if (isGeofencingEnabled()) {
			if (isInsideFence(location.getLatitude(), location.getLongitude()))
				sendLocationData(location.getLatitude(), location.getLongitude());
		} else {
			sendLocationData(location.getLatitude(), location.getLongitude());
		}

		// Fetches fences only when none are held, so the static list is reused by later runs until
		// a fetch fails and clears it.
		if (isGeofencingEnabled() && (getGeofences() == null || getGeofences().isEmpty()))
			retrieveGeofences();
	}

	private void retrieveGeofences() {
		// Guards direct calls; the geofencingEnabled check in sendLocation already covers the call
		// from there.
		if (!isGeofencingEnabled())
			return;

		JSONObject jObj = new JSONObject();
		try {
			jObj.putOpt("action", "get_pois");
		} catch (JSONException e) {
			WarpUtils.log("JSON Exception thrown while creating the object in retrieveGeofences at WarplyLocationManager", e);
			return;
		}

		if (LocationChangedReceiver.wClient != null) {
			Warply.postReceiveMicroappData("geofencing", jObj, new CallbackReceiver<JSONObject>() {
				@Override
                public void onSuccess(JSONObject response) {
					// Fences are read from context.MAPP_GEOFENCING; when "context" is missing the
					// current list is left as it was.
					JSONObject json = response.optJSONObject("context");
					if (json != null) {
						try {
							JSONArray geoArray = json.getJSONArray("MAPP_GEOFENCING");
							// Replaces the shared list before filling it, so a reply with an empty
							// array leaves an empty list and the next sendLocation fetches again.
							geofences = new ArrayList<WarpGeoFence>();
							for (int i = 0; i < geoArray.length(); i++) {
								getGeofences().add(new WarpGeoFence(geoArray.getJSONObject(i)));
							}

						} catch (JSONException e) {
							e.printStackTrace();
							// Clearing the list on a parse error or failed request makes the next
							// sendLocation retry the fetch.
							geofences = null;
                            WarpUtils.log("failed during parsing geofencing data.");
						}
					}
				}
				@Override
                public void onFailure(int error) {
					geofences = null;
                    WarpUtils.log("failed during getting geofencing data with error " + error);
				}
			});
		} else {
            WarpUtils.log("Could not get geofencing data. You must registrer to warply first");
		}

	}

	/**
	 * Returns true as soon as one fence contains the point; a null or empty list gives false.
	 */
	public boolean isInsideFence(double latitude, double longitude) {
		if (getGeofences() == null)
			return false;
		for (WarpGeoFence fence : getGeofences()) {
			if (fence.isInsideFence(latitude, longitude))
				return true;
		}
		return false;
	}

	/**
	 * Fetches the application's location settings and starts or stops
	 * location reporting accordingly
	 *
	 */
	private void regulateLocationReporting() {
		Warply.getContext(new CallbackReceiver<JSONObject>() {
			@Override
            public void onSuccess(JSONObject context) {
				JSONObject json = context.optJSONObject("context");
				if (json != null) {
					JSONObject appDataJson = json.optJSONObject("application_data");
					if (appDataJson != null) {
						// Defaults when a key is missing: both providers 0, min time 60000, min
						// distance 100, check interval 86400, geofencing off.
						int foregroundProvider = WarpJSONParser.getIntFromJSONObject(appDataJson, WarpConstants.LocationSetting.LOCATION_FOREGROUND_MODE.getJsonKey(), 0);
						long foregroundMinTime = WarpJSONParser.getIntFromJSONObject(appDataJson, WarpConstants.LocationSetting.FOREGROUND_MIN_TIME.getJsonKey(), 60000);
						float foregroundMinDistance = WarpJSONParser.getIntFromJSONObject(appDataJson, WarpConstants.LocationSetting.FOREGROUND_MIN_DISTANCE.getJsonKey(), 100);
						int backgroundProvider = WarpJSONParser.getIntFromJSONObject(appDataJson, WarpConstants.LocationSetting.LOCATION_BACKGROUND_MODE.getJsonKey(), 0);
						long backgroundMinTime = WarpJSONParser.getIntFromJSONObject(appDataJson, WarpConstants.LocationSetting.BACKGROUND_MIN_TIME.getJsonKey(), 60000);
						float backgroundMinDistance = WarpJSONParser.getIntFromJSONObject(appDataJson, WarpConstants.LocationSetting.BACKGROUND_MIN_DISTANCE.getJsonKey(), 100);
						int interval = WarpJSONParser.getIntFromJSONObject(appDataJson, WarpConstants.LocationSetting.FEATURES_CHECK_INTERVAL.getJsonKey(), 86400);
						geofencingEnabled = WarpJSONParser.getBooleanFromJSONObject(appDataJson, WarpConstants.LocationSetting.GEOFENCING_POIS_ENABLED.getJsonKey(), false);

						Log.i("notification interval", Integer.toString(interval));
						if (interval != defaultCheckInterval) {
							defaultCheckInterval = interval;
                        }

                        Context ctx = Warply.getWarplyContext();
						// If both modes are off stop all location updates
						// reporting
						if (foregroundProvider == WarpConstants.LocationModes.OFF.ordinal() && backgroundProvider == WarpConstants.LocationModes.OFF.ordinal()) {
							WarplyLocationManager.stopReportingLocation(ctx);
							// If foreground is off stop listening while the
							// app is in foreground, otherwise listen to
							// background location changes
						} else if (foregroundProvider == WarpConstants.LocationModes.OFF.ordinal()) {
                            // Foreground mode is off: reporting stops while the app is live in the
                            // foreground; otherwise background settings apply.
                            if (!LocationChangedReceiver.isAppShutDown && new WarplyPreferences(ctx).getAppStatus().equals("foreground")) {
								WarplyLocationManager.stopReportingLocation(ctx);
							} else {
								// Restarts only when the background settings differ from the last
								// applied ones; in a new worker these are zero, so the first reply
								// with a non-zero value restarts reporting.
								if (lastBacProvider != backgroundProvider || lastBacTime != backgroundMinTime || lastBacDistance != backgroundMinDistance) {
									// Only the background paths create the location manager when
									// it is missing; the foreground paths do not.
									if (WarplyLocationManager.getLocationManager() == null) {
										WarplyLocationManager.instantiateLocationManager();
									}
									WarplyLocationManager.startReportingLocation(
											ctx,
											WarpConstants.LocationModes.values()[backgroundProvider].getJsonKey(),
											backgroundMinTime * 1000,
											backgroundMinDistance);
									lastBacProvider = backgroundProvider;
                                    lastBacTime = backgroundMinTime;
                                    lastBacDistance = backgroundMinDistance;
								}
							}
							// If background is off check the foreground settings
							// if they are off stop listening for location if
							// they exist check if the app is on foreground and
							// listen to it
						} else if (backgroundProvider == WarpConstants.LocationModes.OFF.ordinal()) {
                            // Background mode is off: reporting stops once the app is shut down or
                            // marked "background", otherwise foreground settings apply.
                            if (LocationChangedReceiver.isAppShutDown || new WarplyPreferences(ctx).getAppStatus().equals("background")) {
								WarplyLocationManager.stopReportingLocation(ctx);
							} else {
								if (lastForProvider != foregroundProvider || lastForTime != foregroundMinTime || lastForDistance != foregroundMinDistance) {
									WarplyLocationManager.startReportingLocation(ctx, WarpConstants.LocationModes.values()[foregroundProvider].getJsonKey(), foregroundMinTime * 1000, foregroundMinDistance);
										lastForProvider = foregroundProvider;
                                        lastForTime = foregroundMinTime;
                                        lastForDistance = foregroundMinDistance;
                                }
                            }
                            // Both modes are running determine app status and
                            // report or save reported values
                        } else {
                            // Both modes are on: a shut-down app or any status other than
                            // "foreground" selects the background settings, for example status
                            // "background" with background mode on starts background reporting.
                            if (LocationChangedReceiver.isAppShutDown || !new WarplyPreferences(ctx).getAppStatus().equals("foreground")) {
                                if (lastBacProvider != backgroundProvider || lastBacTime != backgroundMinTime || lastBacDistance != backgroundMinDistance) {
                                    if (WarplyLocationManager.getLocationManager() == null) {
                                        WarplyLocationManager.instantiateLocationManager();
                                    }
                                    WarplyLocationManager.startReportingLocation(
                                            ctx,
                                            WarpConstants.LocationModes.values()[backgroundProvider].getJsonKey(),
                                            backgroundMinTime * 1000,
                                            backgroundMinDistance);
                                    lastBacProvider = backgroundProvider;
                                    lastBacTime = backgroundMinTime;
                                    lastBacDistance = backgroundMinDistance;
                                }
                            } else {
                                if (lastForProvider != foregroundProvider || lastForTime != foregroundMinTime || lastForDistance != foregroundMinDistance) {
                                    WarplyLocationManager.startReportingLocation(ctx, WarpConstants.LocationModes.values()[foregroundProvider].getJsonKey(), foregroundMinTime * 1000, foregroundMinDistance);
                                    lastForProvider = foregroundProvider;
                                    lastForTime = foregroundMinTime;
                                    lastForDistance = foregroundMinDistance;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int error) {
                WarpUtils.log("Error with code " + error + " while checking location modes");
            }
        });
    }

	/**
	 * Synchronized accessor for the static list; the lock is this worker instance, not the class.
	 */
	public synchronized List<WarpGeoFence> getGeofences() {
		return geofences;
	}

	public synchronized boolean isGeofencingEnabled() {
		return geofencingEnabled;
	}

    private static PeriodicWorkRequest buildWorkRequest(Map<String, Object> location) {
        Data inputData = new Data.Builder()
                .putAll(location)
                .build();
        // The location map becomes the request's input data; the request repeats every
        // defaultInterval minutes under TAG.
        return new PeriodicWorkRequest.Builder(UpdateUserLocationService.class, defaultInterval, TimeUnit.MINUTES).addTag(TAG).setInputData(inputData).build();
    }

    public static void scheduleWork(Context ctx, Map<String, Object> location) {
        // KEEP leaves an already scheduled job untouched, so a new location map does not replace
        // the existing request's input.
        WorkManager.getInstance(ctx).enqueueUniquePeriodicWork(TAG, ExistingPeriodicWorkPolicy.KEEP, buildWorkRequest(location));
    }

    private final PermissionsUtil.PermissionCallback mPermissionsCallback = new PermissionsUtil.PermissionCallback() {

        @Override
        public void onError(DexterError ee) {
            // A permission tool error is passed on as a null denial list, which the next method
            // ignores, so no location is read.
            this.onPermissionDenied(null);
        }

        @Override
        public void onPermissionDenied(List<PermissionDeniedResponse> deniedPermissions) {
            // Proceeds as granted when fewer than two permissions were denied, for example only
            // fine location denied still reads a location with coarse access; a null list or both
            // denied stops here.
            if (deniedPermissions != null && deniedPermissions.size() < 2) {
                this.onPermissionsGranted();
            }
        }

        @Override
        public void onPermissionsGranted() {
            try {
                FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(Warply.getWarplyContext());
                // Asks for a single high-accuracy fix; the token given never reports cancellation.
                fusedLocationClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, new CancellationToken() {
                    @Override
                    public boolean isCancellationRequested() {
                        return false;
                    }

                    @NonNull
                    @Override
                    public CancellationToken onCanceledRequested(@NonNull OnTokenCanceledListener onTokenCanceledListener) {
                        return null;
                    }
                }).addOnSuccessListener((Location location) -> {
                    // A null fix is skipped, so nothing is sent on that run.
                    if (location != null) {
                        sendLocation(location);
                    }
                })
                .addOnFailureListener((e) -> {
                    WarpUtils.log("Could not get location data.");
                });
            } catch (SecurityException se) {
                se.printStackTrace();
            }
        }
    };

}
