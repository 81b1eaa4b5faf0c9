/*
 * Wraps one private SharedPreferences file for SDK state: the app's foreground status, the
 * location receiver and service status strings, an on/off flag for each MicroApp, and typed values
 * copied from the application data. Micro-app flags are stored under MicroApp.getJsonKey(), so
 * CONSUMER is stored under "CONSUMER_ENABLED", the server flag's own name. Each save uses apply().
 * A new instance opens the same named file, so instances made separately see the same values.
 */
package ly.warp.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;

import ly.warp.sdk.utils.constants.WarpConstants.MicroApp;

import org.json.JSONArray;

/**
 * The SDK's stored settings: the application status, the location receiver and service
 * statuses, the micro-app statuses of the server preferences and the values saved from the
 * application data.
 */
public class WarplyPreferences {

    /**
     * This file is separate from the one WarpUtils uses, so the free-form keys of saveInt and
     * saveLong share space only with the keys of this class.
     */
    private static final String PREFERENCES_NAME = "ly.warp.sdk.preferences";
    private static final String KEY_APP_STATUS = "app_status";
    private static final String KEY_LOCATION_RECEIVER_STATUS = "location_changed_receiver_status";
    private static final String KEY_UPDATE_LOCATION_SERVICE_STATUS = "update_location_service_status";

    private final SharedPreferences mPreferences;

    public WarplyPreferences(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    //region Application status

    /**
     * "foreground" or "background"; "background" until the first activity starts.
     */
    public String getAppStatus() {
        return mPreferences.getString(KEY_APP_STATUS, "background");
    }

    public void saveAppStatus(String status) {
        mPreferences.edit().putString(KEY_APP_STATUS, status).apply();
    }

    public boolean isForeground() {
        // Only the exact string "foreground" counts. Any other saved value, including a different
        // case such as "Foreground", reads as background.
        return getAppStatus().equals("foreground");
    }

    //endregion

    //region Location

    public String getLocationChangedReceiverStatus() {
        // Defaults to "on", so the receiver counts as on until another status is saved.
        return mPreferences.getString(KEY_LOCATION_RECEIVER_STATUS, "on");
    }

    public void saveLocationChangedReceiverStatus(String status) {
        mPreferences.edit().putString(KEY_LOCATION_RECEIVER_STATUS, status).apply();
    }

    public void saveUpdateLocationServiceStatus(String status) {
        mPreferences.edit().putString(KEY_UPDATE_LOCATION_SERVICE_STATUS, status).apply();
    }

    //endregion

    //region Micro-app statuses (active unless the server preferences said otherwise)

    public boolean getConsumerAppStatus() {
        return getMicroAppStatus(MicroApp.CONSUMER);
    }

    public void saveConsumerAppStatus(boolean status) {
        saveMicroAppStatus(MicroApp.CONSUMER, status);
    }

    public boolean getAppDataStatus() {
        return getMicroAppStatus(MicroApp.APPLICATION_DATA);
    }

    public void saveAppDataStatus(boolean status) {
        saveMicroAppStatus(MicroApp.APPLICATION_DATA, status);
    }

    public boolean getOffersStatus() {
        return getMicroAppStatus(MicroApp.OFFERS);
    }

    public void saveOffersStatus(boolean status) {
        saveMicroAppStatus(MicroApp.OFFERS, status);
    }

    public boolean getLifeCycleAnalyticsStatus() {
        return getMicroAppStatus(MicroApp.LIFECYCLE_ANALYTICS);
    }

    public void saveLifeCycleAnalyticsStatus(boolean status) {
        saveMicroAppStatus(MicroApp.LIFECYCLE_ANALYTICS, status);
    }

    public boolean getCustomAnalyticsStatus() {
        return getMicroAppStatus(MicroApp.CUSTOM_ANALYTICS);
    }

    public void saveCustomAnalyticsStatus(boolean status) {
        saveMicroAppStatus(MicroApp.CUSTOM_ANALYTICS, status);
    }

    public boolean getUserTaggingStatus() {
        return getMicroAppStatus(MicroApp.USER_TAGGING);
    }

    public void saveUserTaggingStatus(boolean status) {
        saveMicroAppStatus(MicroApp.USER_TAGGING, status);
    }

    public boolean getDeviceInfoStatus() {
        return getMicroAppStatus(MicroApp.DEVICE_INFO);
    }

    public void saveDeviceInfoStatus(boolean status) {
        saveMicroAppStatus(MicroApp.DEVICE_INFO, status);
    }

    public boolean getUserSessionStatus() {
        return getMicroAppStatus(MicroApp.USER_SESSION);
    }

    public void saveUserSessionStatus(boolean status) {
        saveMicroAppStatus(MicroApp.USER_SESSION, status);
    }

    public boolean getBeaconsStatus() {
        return getMicroAppStatus(MicroApp.BEACONS);
    }

    public void saveBeaconsStatus(boolean status) {
        saveMicroAppStatus(MicroApp.BEACONS, status);
    }

    public boolean getRadioSilentStatus() {
        return getMicroAppStatus(MicroApp.RADIO_SILENT);
    }

    public void saveRadioSilentStatus(boolean status) {
        saveMicroAppStatus(MicroApp.RADIO_SILENT, status);
    }

    private boolean getMicroAppStatus(MicroApp app) {
        // Defaults to true: a micro-app counts as active until its flag is saved as false. With
        // nothing stored, getBeaconsStatus() returns true.
        return mPreferences.getBoolean(app.getJsonKey(), true);
    }

    private void saveMicroAppStatus(MicroApp app, boolean status) {
        // The getter and the setter use the same key, so a status saved for OFFERS under
        // "OFFERS_ENABLED" is read back only by getOffersStatus.
        mPreferences.edit().putBoolean(app.getJsonKey(), status).apply();
    }

    //endregion

    //region Values of the application data

    public void saveInt(String key, int value) {
        // Keys are free-form, so a caller that passes a micro-app's _ENABLED name writes over that
        // flag. Reading a key with a different type than the one it was saved with throws
        // ClassCastException.
        mPreferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public void saveLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    /**
     * The default is returned only when the key is absent. A key saved through saveInt still
     * throws here, because SharedPreferences keeps int and long apart.
     */
    public long getLong(String key, long defaultValue) {
        return mPreferences.getLong(key, defaultValue);
    }

    public void saveBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Saved as a JSON array; a null array removes the value.
     */
    public void saveStringArray(String key, String[] values) {
        if (values == null) {
            mPreferences.edit().remove(key).apply();
        } else {
            // Given {"a", "b"}, the stored text is ["a","b"]. An empty array stores [] rather than
            // removing the key.
            mPreferences.edit().putString(key, new JSONArray(Arrays.asList(values)).toString()).apply();
        }
    }

    //endregion
}
