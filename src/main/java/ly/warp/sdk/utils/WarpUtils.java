/*
 * Logs through Android's Log under one tag, and stores SDK registration, device and feature values
 * in one private SharedPreferences file. It also offers small helpers for the locale, night mode
 * and fonts. Every setter writes with apply(), so the disk write is asynchronous, while a later
 * read in the same process already sees the new value. Getters supply defaults for keys never
 * written: an empty string for the ids, false for is_warped, true for lifecycle analytics and "{}"
 * for the web view parameters.
 */
package ly.warp.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import ly.warp.sdk.utils.constants.WarpConstants;

import org.json.JSONObject;

/**
 * Logging, the values the SDK stores from the server's answers, and small view helpers.
 */
public class WarpUtils {

    /**
     * Every SDK log line uses this tag, so filtering logcat by it shows only SDK output.
     */
    private static final String TAG = "WarplySDK";
    /**
     * This is a different file name from the one WarplyPreferences opens, so keys stored here
     * cannot clash with the keys stored there.
     */
    private static final String PREFERENCES_NAME = "ly.warp.sdk.utils";

    private static final String KEY_WEB_ID = "web_id";
    private static final String KEY_API_KEY = "api_key";
    private static final String KEY_IS_WARPED = "is_warped";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_DEVICE_ID_SAVED = "device_id_saved";
    private static final String KEY_APP_DATA = "application_info";
    private static final String KEY_SDK_VERSION = "sdk_version";
    private static final String KEY_APP_VERSION = "app_version";
    private static final String KEY_DEVICE_INFO = "device_info";
    private static final String KEY_OS_VERSION = "os_version";
    private static final String KEY_DEVICE_BRAND = "device_brand";
    private static final String KEY_CARRIER_NAME = "carrier_name";
    private static final String KEY_APPDATA_ENABLED = "APPLICATION_DATA_ENABLED";
    private static final String KEY_DEVICEINFO_ENABLED = "DEVICE_INFO_ENABLED";
    private static final String KEY_LIFECYCLEANALYTICS_ENABLED = "LIFECYCLE_ANALYTICS_ENABLED";
    private static final String KEY_JWT_ENABLED = "JWT_ENABLED";
    private static final String KEY_WEBVIEW_PARAMS = "webview_params";
    private static final String KEY_TRACKERS_ENABLED = "trackers_enabled";

    //region Logging (log and verbose only in debug builds)

    public static void log(String message) {
        // DEBUG comes from BuildConfig, so release builds write none of these info or verbose
        // lines.
        if (WarpConstants.DEBUG) {
            Log.i(TAG, message);
        }
    }

    public static void log(String message, Throwable throwable) {
        if (WarpConstants.DEBUG) {
            Log.i(TAG, message, throwable);
        }
    }

    public static void verbose(String message) {
        if (WarpConstants.DEBUG) {
            Log.v(TAG, message);
        }
    }

    /**
     * Unlike the methods above, warnings are logged in every build type.
     */
    public static void warn(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }

    //endregion

    //region Registration and device status

    public static String getWebId(Context context) {
        // Returns an empty string, not null, until setWebId has stored a value.
        return getPreferences(context).getString(KEY_WEB_ID, "");
    }

    public static void setWebId(Context context, String webId) {
        getPreferences(context).edit().putString(KEY_WEB_ID, webId).apply();
    }

    public static String getApiKey(Context context) {
        return getPreferences(context).getString(KEY_API_KEY, "");
    }

    public static void setApiKey(Context context, String apiKey) {
        getPreferences(context).edit().putString(KEY_API_KEY, apiKey).apply();
    }

    public static boolean getIsWarped(Context context) {
        // Returns false until setIsWarped(true) has been stored.
        return getPreferences(context).getBoolean(KEY_IS_WARPED, false);
    }

    public static void setIsWarped(Context context, boolean isWarped) {
        getPreferences(context).edit().putBoolean(KEY_IS_WARPED, isWarped).apply();
    }

    public static void setDeviceId(Context context, String deviceId) {
        getPreferences(context).edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }

    public static void setIsDeviceIdSaved(Context context, boolean isSaved) {
        getPreferences(context).edit().putBoolean(KEY_DEVICE_ID_SAVED, isSaved).apply();
    }

    /**
     * A null object removes the stored one.
     */
    public static void setAppDataObject(Context context, JSONObject applicationInfo) {
        // Given null, putString removes the key, and this is how the null case clears it;
        // otherwise the object's compact JSON text is stored.
        getPreferences(context).edit().putString(KEY_APP_DATA,
                applicationInfo == null ? null : applicationInfo.toString()).apply();
    }

    public static void setSDKVersion(Context context, String version) {
        getPreferences(context).edit().putString(KEY_SDK_VERSION, version).apply();
    }

    public static void setAppVersion(Context context, String version) {
        getPreferences(context).edit().putString(KEY_APP_VERSION, version).apply();
    }

    /**
     * A null object removes the stored one.
     */
    public static void setDeviceInfoObject(Context context, JSONObject deviceInfo) {
        // Works in the same way as setAppDataObject: null clears the key, and any other object is
        // stored as JSON text.
        getPreferences(context).edit().putString(KEY_DEVICE_INFO,
                deviceInfo == null ? null : deviceInfo.toString()).apply();
    }

    public static void setOSVersion(Context context, String version) {
        getPreferences(context).edit().putString(KEY_OS_VERSION, version).apply();
    }

    public static void setDeviceBrand(Context context, String brand) {
        getPreferences(context).edit().putString(KEY_DEVICE_BRAND, brand).apply();
    }

    public static void setCarrierName(Context context, String carrierName) {
        getPreferences(context).edit().putString(KEY_CARRIER_NAME, carrierName).apply();
    }

    //endregion

    //region Application data flags

    public static void setIsAPPDATAENABLED(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean(KEY_APPDATA_ENABLED, enabled).apply();
    }

    public static void setIsDEVICEINFOENABLED(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean(KEY_DEVICEINFO_ENABLED, enabled).apply();
    }

    public static boolean getIsLIFECYCLEANALYTICSENABLED(Context context) {
        // Defaults to true, so lifecycle analytics counts as enabled until false is stored.
        return getPreferences(context).getBoolean(KEY_LIFECYCLEANALYTICS_ENABLED, true);
    }

    public static void setIsLIFECYCLEANALYTICSENABLED(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean(KEY_LIFECYCLEANALYTICS_ENABLED, enabled).apply();
    }

    public static void setIsJWTEnabled(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean(KEY_JWT_ENABLED, enabled).apply();
    }

    public static void setTrackersEnabled(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean(KEY_TRACKERS_ENABLED, enabled).apply();
    }

    //endregion

    //region Web view

    /**
     * The parameters a campaign page receives through {@code passParams(...)}.
     */
    public static void setWebviewParams(Context context, JSONObject params) {
        // params must not be null. Its toString() text is stored, so an object holding lang "el"
        // is saved as {"lang":"el"}.
        getPreferences(context).edit().putString(KEY_WEBVIEW_PARAMS, params.toString()).apply();
    }

    /**
     * The JSON text of the stored parameters; "{}" when none were stored.
     */
    public static String getWebviewParams(Context context) {
        // Callers get text, not a JSONObject, and must parse it; the default "{}" parses to an
        // empty object.
        return getPreferences(context).getString(KEY_WEBVIEW_PARAMS, "{}");
    }

    /**
     * The application's language code, e.g. "el".
     */
    public static String getApplicationLocale(Context context) {
        // Takes the first locale in the configuration's list, the user's top choice.
        // Configuration.getLocales needs API 24.
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static boolean getIsDarkModeEnabled(Context context) {
        // uiMode packs the UI type and the night mode into one int. The mask keeps only the night
        // bits, so the type does not change the result, and UI_MODE_NIGHT_UNDEFINED reads as
        // false.
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    //endregion

    /**
     * Sets the font resource on each of the views that is not null.
     */
    public static void renderCustomFont(Context context, int font, TextView... views) {
        // The typeface is loaded once and shared by all the views. With no views passed, the font
        // is still loaded, and an unknown font id throws Resources.NotFoundException before any
        // view is changed.
        Typeface typeface = ResourcesCompat.getFont(context, font);
        for (TextView view : views) {
            if (view != null) {
                view.setTypeface(typeface);
            }
        }
    }

    private static SharedPreferences getPreferences(Context context) {
        // Opened by name on each call; Android caches one instance for each name, so repeated
        // calls do not read the file again.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
