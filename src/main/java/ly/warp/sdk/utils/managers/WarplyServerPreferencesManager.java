/*
 * Keeps a static cache of which micro apps are enabled and keeps it in step with the server and
 * with WarplyPreferences. isMicroAppActive fills the cache from preferences on the first query.
 * checkServerPreferences asks the server for microapp data; on success it derives new statuses,
 * replaces the cache and saves them, then applies application_data to Warply.LOCATION_SETTINGS_MAP
 * and to saved beacon and update values. It then resets Warply device flags according to
 * device_status and finally notifies the listener.
 */
package ly.warp.sdk.utils.managers;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ly.warp.sdk.Warply;
import ly.warp.sdk.io.callbacks.CallbackReceiver;
import ly.warp.sdk.utils.WarpJSONParser;
import ly.warp.sdk.utils.WarpUtils;
import ly.warp.sdk.utils.WarplyPreferences;
import ly.warp.sdk.utils.constants.WarpConstants;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helper class to get/save settings and preferences from the backend
 * <i>For internal use only</i>
 */
public class WarplyServerPreferencesManager {

    //region Initialization

    private static Map<WarpConstants.MicroApp, Boolean> MICRO_APP_STATUSES_MAP;

    /**
     * Initiate the micro app statuses map with the saved status
     */
    public static void initiateMicroAppStatusesMap() {
        // Fills a local map first and assigns the static field only after all ten entries are in,
        // so the field is never replaced by a partly built map.
        Map<WarpConstants.MicroApp, Boolean> map = new HashMap<>();
        // Reads through Warply.getWarplyContext(), so Warply must already hold a context when this
        // overload runs.
        WarplyPreferences wPref = new WarplyPreferences(Warply.getWarplyContext());
        map.put(WarpConstants.MicroApp.CONSUMER, wPref.getConsumerAppStatus());
        map.put(WarpConstants.MicroApp.APPLICATION_DATA, wPref.getAppDataStatus());
        map.put(WarpConstants.MicroApp.OFFERS, wPref.getOffersStatus());
        map.put(WarpConstants.MicroApp.LIFECYCLE_ANALYTICS, wPref.getLifeCycleAnalyticsStatus());
        map.put(WarpConstants.MicroApp.CUSTOM_ANALYTICS, wPref.getCustomAnalyticsStatus());
        map.put(WarpConstants.MicroApp.USER_TAGGING, wPref.getUserTaggingStatus());
        map.put(WarpConstants.MicroApp.DEVICE_INFO, wPref.getDeviceInfoStatus());
        map.put(WarpConstants.MicroApp.USER_SESSION, wPref.getUserSessionStatus());
        map.put(WarpConstants.MicroApp.BEACONS, wPref.getBeaconsStatus());
        map.put(WarpConstants.MicroApp.RADIO_SILENT, wPref.getRadioSilentStatus());
        MICRO_APP_STATUSES_MAP = map;
    }

    /**
     * Does the same ten lookups as the no-argument version, but reads preferences through the
     * given context instead of the Warply context.
     */
    public static void initiateMicroAppStatusesMap(Context context) {
        Map<WarpConstants.MicroApp, Boolean> map = new HashMap<>();
        WarplyPreferences wPref = new WarplyPreferences(context);
        map.put(WarpConstants.MicroApp.CONSUMER, wPref.getConsumerAppStatus());
        map.put(WarpConstants.MicroApp.APPLICATION_DATA, wPref.getAppDataStatus());
        map.put(WarpConstants.MicroApp.OFFERS, wPref.getOffersStatus());
        map.put(WarpConstants.MicroApp.LIFECYCLE_ANALYTICS, wPref.getLifeCycleAnalyticsStatus());
        map.put(WarpConstants.MicroApp.CUSTOM_ANALYTICS, wPref.getCustomAnalyticsStatus());
        map.put(WarpConstants.MicroApp.USER_TAGGING, wPref.getUserTaggingStatus());
        map.put(WarpConstants.MicroApp.DEVICE_INFO, wPref.getDeviceInfoStatus());
        map.put(WarpConstants.MicroApp.USER_SESSION, wPref.getUserSessionStatus());
        map.put(WarpConstants.MicroApp.BEACONS, wPref.getBeaconsStatus());
        map.put(WarpConstants.MicroApp.RADIO_SILENT, wPref.getRadioSilentStatus());
        MICRO_APP_STATUSES_MAP = map;
    }

    /**
     * Loads the cache from preferences only when nothing is cached yet; once
     * checkServerPreferences has succeeded, answers come from the server-derived map it installed.
     */
    public static boolean isMicroAppActive(WarpConstants.MicroApp app) {
        if (MICRO_APP_STATUSES_MAP == null )
            initiateMicroAppStatusesMap();
        return MICRO_APP_STATUSES_MAP.get(app);
    }

    /**
     * The context is used only when the cache is still empty; otherwise it is ignored and the
     * existing map answers.
     */
    public static boolean isMicroAppActive(Context context, WarpConstants.MicroApp app) {
        if (MICRO_APP_STATUSES_MAP == null )
            initiateMicroAppStatusesMap(context);
        return MICRO_APP_STATUSES_MAP.get(app);
    }
    //endregion

    //-------------------------------------------------------------------------------------------------------------

    //region Interfaces

    public interface ServerPreferencesReceivedListener {
        /**
         * Called after a successful server reply has been handled, even when the reply was null or
         * had no context object; it is never called on failure.
         */
        void onServerPreferencesReceived();
    }

    //endregion

    //-------------------------------------------------------------------------------------------------------------

    //region Public methods

    public static void checkServerPreferences(final ServerPreferencesReceivedListener receiveListener) {
        // onFailure only logs, so a listener waiting for onServerPreferencesReceived hears nothing
        // when the request fails.
        Warply.getMicroappData(null, new CallbackReceiver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                if (result != null) {
                    JSONObject json = result.optJSONObject("context");
                    if (json != null) {
                        // Statuses are cached and saved before application_data is parsed;
                        // getMicroAppStatuses looks up "context" again on its own.
                        saveMicroAppStatusesAtPreferences(getMicroAppStatuses(result));
                        JSONObject appDataJson = json.optJSONObject("application_data");
                        if (appDataJson != null) {
                            // A new map replaces the old one on each reply, and any missing key
                            // takes its default; for example, a reply without the interval key
                            // stores 86400 for FEATURES_CHECK_INTERVAL, and minimum times fall
                            // back to 60000.
                            Warply.LOCATION_SETTINGS_MAP = new HashMap<>();
                            Warply.LOCATION_SETTINGS_MAP.put(WarpConstants.LocationSetting.LOCATION_FOREGROUND_MODE,
                                    WarpJSONParser.getIntFromJSONObject(appDataJson,
                                            WarpConstants.LocationSetting.LOCATION_FOREGROUND_MODE.getJsonKey(), 0));
                            Warply.LOCATION_SETTINGS_MAP.put(WarpConstants.LocationSetting.FOREGROUND_MIN_TIME,
                                    WarpJSONParser.getIntFromJSONObject(appDataJson,
                                            WarpConstants.LocationSetting.FOREGROUND_MIN_TIME.getJsonKey(), 60000));
                            Warply.LOCATION_SETTINGS_MAP.put(WarpConstants.LocationSetting.FOREGROUND_MIN_DISTANCE,
                                    WarpJSONParser.getIntFromJSONObject(appDataJson,
                                            WarpConstants.LocationSetting.FOREGROUND_MIN_DISTANCE.getJsonKey(), 100));
                            Warply.LOCATION_SETTINGS_MAP.put(WarpConstants.LocationSetting.LOCATION_BACKGROUND_MODE,
                                    WarpJSONParser.getIntFromJSONObject(appDataJson,
                                            WarpConstants.LocationSetting.LOCATION_BACKGROUND_MODE.getJsonKey(), 0));
                            Warply.LOCATION_SETTINGS_MAP.put(WarpConstants.LocationSetting.BACKGROUND_MIN_TIME,
                                    WarpJSONParser.getIntFromJSONObject(appDataJson,
                                            WarpConstants.LocationSetting.BACKGROUND_MIN_TIME.getJsonKey(), 60000));
                            Warply.LOCATION_SETTINGS_MAP.put(WarpConstants.LocationSetting.BACKGROUND_MIN_DISTANCE,
                                    WarpJSONParser.getIntFromJSONObject(appDataJson,
                                            WarpConstants.LocationSetting.BACKGROUND_MIN_DISTANCE.getJsonKey(), 100));
                            Warply.LOCATION_SETTINGS_MAP.put(WarpConstants.LocationSetting.FEATURES_CHECK_INTERVAL,
                                    WarpJSONParser.getIntFromJSONObject(appDataJson,
                                            WarpConstants.LocationSetting.FEATURES_CHECK_INTERVAL.getJsonKey(), 86400));
                            WarplyPreferences pref = new WarplyPreferences(Warply.getWarplyContext());
                            // Defaults to 20 when the server omits the key.
                            pref.saveInt("BEACON_MAX_DISTANCE", WarpJSONParser.getIntFromJSONObject(appDataJson, "BEACON_MAX_DISTANCE", 20));
                            // Values other than the defaults are multiplied by 1000 before saving
                            long scanPeriod = WarpJSONParser.getLongFromJSONObject(appDataJson, "BEACON_TIME_INTERVAL", 5000);
                            // A value of 5 from the server is stored as 5000, while the default
                            // 5000 is stored unchanged; a server value that is exactly 5000 is
                            // also kept as is, not multiplied.
                            pref.saveLong("BEACON_TIME_INTERVAL", scanPeriod == 5000 ? scanPeriod : scanPeriod * 1000);
                            long timeInterval = WarpJSONParser.getLongFromJSONObject(appDataJson, "BEACON_TIME_INTERVAL_TO_RESEND", 30000);
                            // Works like the scan period: 30 becomes 30000, and a missing key or a
                            // value of 30000 stays 30000.
                            pref.saveLong("BEACON_TIME_INTERVAL_TO_RESEND", timeInterval == 30000 ? timeInterval : timeInterval * 1000);
                            // Stays null when BEACON_LAYOUTS is missing or is an empty array, and
                            // that null is what gets saved.
                            String[] layouts = null;
                            JSONArray layoutsJson = appDataJson.optJSONArray("BEACON_LAYOUTS");
                            if ( layoutsJson != null && layoutsJson.length() > 0 ) {
                                layouts = new String[layoutsJson.length()];
                                for ( int i = 0; i < layoutsJson.length(); i ++) {
                                    layouts[i] = layoutsJson.optString(i);
                                }

                            }
                            pref.saveStringArray("BEACON_LAYOUTS", layouts);
                            // Updates
                            int newVersionCode = WarpJSONParser.getIntFromJSONObject(appDataJson,
                                    "ANDROID_NEW_VERSION", 0);
                            // Stores 0 when ANDROID_NEW_VERSION is absent, and this overwrites any
                            // value saved earlier.
                            pref.saveInt("ANDROID_NEW_VERSION",
                                    newVersionCode);
                            boolean hasUpdate = WarpJSONParser.getBooleanFromJSONObject(appDataJson,
                                    "ANDROID_HAS_UPDATE", false);
                            pref.saveBoolean("ANDROID_HAS_UPDATE",
                                    hasUpdate);
                            boolean forceUpdate = WarpJSONParser.getBooleanFromJSONObject(appDataJson,
                                    "ANDROID_FORCE_UPDATE", false);
                            pref.saveBoolean("ANDROID_FORCE_UPDATE",
                                    forceUpdate);
                        }
                        // Handled only when "context" is present, but separately from
                        // application_data, so device flags can reset even when application_data
                        // is missing.
                        JSONObject deviceStatusJson = json.optJSONObject("device_status");
                        if ( deviceStatusJson != null ) {
                            // optBoolean returns false for a missing key, so a device_status
                            // without has_application_info also triggers this reset.
                            if ( ! deviceStatusJson.optBoolean("has_application_info") ) {
                                Warply.resetApplicationInfo();
                            }
                            // Works the other way round from the checks around it: the reset
                            // happens only when has_device_info is explicitly true.
                            if ( deviceStatusJson.optBoolean("has_device_info") ) {
                                Warply.resetDeviceInfo();
                            }
                            // A missing is_warped key counts as false and resets the warped state.
                            if ( ! deviceStatusJson.optBoolean("is_warped") ) {
                                Warply.resetIsWarped();
                            }
                        }
                    }

                }
                // Runs after all parsing, so listeners see the updated cache, location map and
                // preferences; receiveListener must not be null.
                receiveListener.onServerPreferencesReceived();
            }

            @Override
            public void onFailure(int errorCode) {
                WarpUtils.log("Error with code " + errorCode + " while checking app statuses");
            }
        });
    }

    //endregion

    //-------------------------------------------------------------------------------------------------------------

    //region Private methods

    private static Map<WarpConstants.MicroApp, Boolean> getMicroAppStatuses(JSONObject result) {
        // Starts with every micro app set to true, so a reply without context, application_data or
        // WARPLY_ENABLED enables everything.
        Map<WarpConstants.MicroApp, Boolean> statuses = new HashMap<>(WarpConstants.MicroApp.values().length);
        for ( int i = 0; i < WarpConstants.MicroApp.values().length; i ++ ) {
            statuses.put(WarpConstants.MicroApp.values()[i], true);
        }
        JSONObject json = result.optJSONObject("context");
        if (json != null) {
            json = json.optJSONObject("application_data");
            // When WARPLY_ENABLED is true, each app reads its own JSON key and defaults to true,
            // so a reply with only one app key set to false disables just that app; when
            // WARPLY_ENABLED is false, every app is disabled whatever its own key says.
            if (json != null && json.has("WARPLY_ENABLED")) {
                if ( json.optBoolean("WARPLY_ENABLED") ) {
                    for ( int i = 0; i < WarpConstants.MicroApp.values().length; i ++ ) {
                        statuses.put(WarpConstants.MicroApp.values()[i], WarpJSONParser.getBooleanFromJSONObject(json, WarpConstants.MicroApp.values()[i].getJsonKey(), true));
                    }
                } else {
                    for ( int i = 0; i < WarpConstants.MicroApp.values().length; i ++ ) {
                        statuses.put(WarpConstants.MicroApp.values()[i], false);
                    }
                }
            }
        }
        // The returned map holds an entry for every MicroApp value, which the unboxing in
        // saveMicroAppStatusesAtPreferences depends on.
        return statuses;
    }

    /**
     * Installs the map as the cache before writing preferences, so isMicroAppActive reflects the
     * server answer at once, even before these writes finish.
     */
    private static void saveMicroAppStatusesAtPreferences(Map<WarpConstants.MicroApp, Boolean> map) {
        MICRO_APP_STATUSES_MAP = map;
        WarplyPreferences wPref = new WarplyPreferences(Warply.getWarplyContext());
        wPref.saveConsumerAppStatus(map.get(WarpConstants.MicroApp.CONSUMER));
        wPref.saveAppDataStatus(map.get(WarpConstants.MicroApp.APPLICATION_DATA));
        wPref.saveOffersStatus(map.get(WarpConstants.MicroApp.OFFERS));
        wPref.saveLifeCycleAnalyticsStatus(map.get(WarpConstants.MicroApp.LIFECYCLE_ANALYTICS));
        wPref.saveCustomAnalyticsStatus(map.get(WarpConstants.MicroApp.CUSTOM_ANALYTICS));
        wPref.saveUserTaggingStatus(map.get(WarpConstants.MicroApp.USER_TAGGING));
        wPref.saveDeviceInfoStatus(map.get(WarpConstants.MicroApp.DEVICE_INFO));
        wPref.saveUserSessionStatus(map.get(WarpConstants.MicroApp.USER_SESSION));
        wPref.saveBeaconsStatus(map.get(WarpConstants.MicroApp.BEACONS));
        wPref.saveRadioSilentStatus(map.get(WarpConstants.MicroApp.RADIO_SILENT));
    }

    //endregion

    //-------------------------------------------------------------------------------------------------------------
}
