/*
 * Looks up SDK settings by fixed keys, such as ly.warp.sdk.BaseURL, in the host app's manifest
 * meta-data. Each public getter hands its key to getMetaData, which fetches the package's
 * ApplicationInfo again on every call.
 */
package ly.warp.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the SDK's settings from the host application's manifest {@code <meta-data>}; a setting
 * that is absent reads as "".
 */
public class WarplyProperty {

    private static final String KEY_APP_UUID = "ly.warp.sdk.AppUuid";
    private static final String KEY_BASE_URL = "ly.warp.sdk.BaseURL";
    private static final String KEY_SUPERMARKETS_URL = "ly.warp.sdk.SupermarketsURL";
    private static final String KEY_WEB_ACTION_HANDLER = "ly.warp.sdk.WebActionHandler";
    private static final String KEY_DL_URL_SCHEME = "ly.warp.sdk.DlUrlScheme";

    public static String getAppUuid(Context context) {
        return getMetaData(context, KEY_APP_UUID);
    }

    public static String getBaseUrl(Context context) {
        return getMetaData(context, KEY_BASE_URL);
    }

    public static String getSupermarketsUrl(Context context) {
        return getMetaData(context, KEY_SUPERMARKETS_URL);
    }

    public static String getWebActionListenerClassName(Context context) {
        return getMetaData(context, KEY_WEB_ACTION_HANDLER);
    }

    public static String getDlUrlScheme(Context context) {
        return getMetaData(context, KEY_DL_URL_SCHEME);
    }

    private static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // metaData is null when the manifest declares no meta-data. A value that is not a
            // string is turned into text, so android:value="5", which Android parses as an
            // integer, comes back as "5".
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, a warning is logged and the method falls through to
            // return "".
            WarpUtils.warn("Application info not found", e);
        }
        return "";
    }
}
