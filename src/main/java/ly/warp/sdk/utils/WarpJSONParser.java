package ly.warp.sdk.utils;

import org.json.JSONObject;

/**
 * Reads typed values from JSON, falling back to a default when the key is absent or null.
 */
public class WarpJSONParser {

    /**
     * optInt also converts numeric strings and truncates decimals, so both "7" and 7.9 give 7.
     */
    public static int getIntFromJSONObject(JSONObject json, String key, int defaultValue) {
        return json.optInt(key, defaultValue);
    }

    public static long getLongFromJSONObject(JSONObject json, String key, long defaultValue) {
        return json.optLong(key, defaultValue);
    }

    public static boolean getBooleanFromJSONObject(JSONObject json, String key, boolean defaultValue) {
        return json.optBoolean(key, defaultValue);
    }
}
