package ly.warp.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import ly.warp.sdk.io.callbacks.CallbackReceiver;
import ly.warp.sdk.io.callbacks.VolleyTransformer;
import ly.warp.sdk.receivers.LocationChangedReceiver;
import ly.warp.sdk.utils.WarpUtils;
import ly.warp.sdk.utils.WarplyPreferences;
import ly.warp.sdk.utils.WarplyProperty;
import ly.warp.sdk.utils.constants.WarpConstants;
import ly.warp.sdk.utils.managers.WarplyAnalyticsManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's entry point: it keeps the application context, registers the device with the
 * backend and sends the micro-apps' data there. Every answer passes through a
 * {@link VolleyTransformer}.
 */
public class Warply {

    /**
     * The single instance. Its monitor guards initialization, the registration flag and the
     * activity count; the pending queue has its own lock.
     */
    public static final Warply INSTANCE = new Warply();

    /**
     * The location settings of the last server preferences.
     */
    public static Map<WarpConstants.LocationSetting, Integer> LOCATION_SETTINGS_MAP;

    private static final String ROUTE_DATA = "data";
    private static final String ROUTE_PUSH = "push";
    private static final String ROUTE_PUSH_ACK = "push_ack";
    private static final String HEADER_WEB_ID = "loyalty-web-id";

    /**
     * Stays null until init() runs, and isInitialized() tests exactly this field.
     */
    public Context mContext;
    private RequestQueue mRequestQueue;
    /**
     * Entries waiting to be sent: route, then micro-app, then its entries.
     */
    private final Map<String, JSONObject> mPendingData = new LinkedHashMap<>();
    /**
     * Started minus stopped activities. The checks below never let it go under zero.
     */
    private int mStartedActivities = 0;
    /**
     * True while a register request is in flight, so a second call does not send another one.
     */
    private boolean mIsRegistering = false;

    private Warply() {
    }

    //region Initialization

    public static WarplyInitializer getInitializer(Context context) {
        // Every call makes a new initializer; the once-only rule lives in init().
        return new WarplyInitializer(context);
    }

    public static class WarplyInitializer {

        private final Context mInitContext;

        private WarplyInitializer(Context context) {
            mInitContext = context;
        }

        /**
         * Does its work once: keeps the application context, makes the request queue and
         * registers the device when it is not warped yet.
         */
        public void init() {
            // The check and the assignments share one lock, so two threads calling init() make one
            // context and one request queue.
            synchronized (INSTANCE) {
                if (isInitialized()) {
                    return;
                }
                // Only the application context is kept, so an activity passed in is not held by
                // the static instance.
                INSTANCE.mContext = mInitContext.getApplicationContext();
                INSTANCE.mRequestQueue = Volley.newRequestQueue(INSTANCE.mContext);
            }
            LocationChangedReceiver.wClient = INSTANCE;
            // register() sends a request, so it has to come after the request queue is made above.
            if (!WarpUtils.getIsWarped(INSTANCE.mContext)) {
                register();
            }
        }
    }

    public static boolean isInitialized() {
        return INSTANCE.mContext != null;
    }

    public static Context getWarplyContext() {
        return INSTANCE.mContext;
    }

    public static RequestQueue getRequestQueue() {
        return INSTANCE.mRequestQueue;
    }

    //endregion

    //region Registration and stored device status

    private static void register() {
        // Only the first caller goes on while no registration is in flight. Both callbacks clear
        // the flag, so after a failure the next call can try again.
        synchronized (INSTANCE) {
            if (INSTANCE.mIsRegistering) {
                return;
            }
            INSTANCE.mIsRegistering = true;
        }
        request(Request.Method.POST, getAppUrl() + "/register", new JSONObject(), new CallbackReceiver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                INSTANCE.mIsRegistering = false;
                // optString gives "" for a missing key, and postPendingData sends nothing while
                // the web id is empty.
                WarpUtils.setWebId(INSTANCE.mContext, result.optString("web_id"));
                WarpUtils.setApiKey(INSTANCE.mContext, result.optString("api_key"));
                // What was queued while the device had no web id goes now.
                postPendingData();
            }

            @Override
            public void onFailure(int warplyErrorCode) {
                INSTANCE.mIsRegistering = false;
                WarpUtils.log("Registration failed with code " + warplyErrorCode);
            }
        });
    }

    /**
     * Drops the web id the server did not know and registers the device again.
     */
    public static void resetWarplyWebId() {
        // With an empty web id the queue is held back until the new registration succeeds.
        WarpUtils.setWebId(INSTANCE.mContext, "");
        WarpUtils.setIsWarped(INSTANCE.mContext, false);
        register();
    }

    public static void resetApplicationInfo() {
        WarpUtils.setAppDataObject(INSTANCE.mContext, null);
        WarpUtils.setSDKVersion(INSTANCE.mContext, null);
        WarpUtils.setAppVersion(INSTANCE.mContext, null);
    }

    public static void resetDeviceInfo() {
        WarpUtils.setDeviceInfoObject(INSTANCE.mContext, null);
        WarpUtils.setOSVersion(INSTANCE.mContext, null);
        WarpUtils.setDeviceBrand(INSTANCE.mContext, null);
        WarpUtils.setCarrierName(INSTANCE.mContext, null);
    }

    public static void resetIsWarped() {
        WarpUtils.setIsWarped(INSTANCE.mContext, false);
    }

    //endregion

    //region Micro-app data

    /**
     * Sends the entry at once; the receiver gets the server's answer.
     */
    public static void postReceiveMicroappData(String microappName, JSONObject data, CallbackReceiver<JSONObject> receiver) {
        // This skips the queue, so it goes even before the device has a web id. The body is
        // {"<microappName>": [data]}.
        request(Request.Method.POST, getAppUrl() + "/" + ROUTE_DATA, wrap(microappName, data), receiver);
    }

    /**
     * Queues the entry; it is sent with the next forced post or when the app enters the
     * background.
     */
    public static void postMicroappData(String microappName, JSONObject data) {
        postMicroappData(microappName, data, false);
    }

    /**
     * A forced post sends the queue with this entry.
     */
    public static void postMicroappData(String microappName, JSONObject data, boolean force) {
        queue(ROUTE_DATA, microappName, data, force);
    }

    public static void postMicroappPush(String microappName, JSONObject data, boolean force) {
        queue(ROUTE_PUSH, microappName, data, force);
    }

    public static void postMicroappPushAck(String microappName, JSONObject data, boolean force) {
        queue(ROUTE_PUSH_ACK, microappName, data, force);
    }

    /**
     * Sends every queued entry, one request per route. Nothing goes before the device has a web
     * id: registration sends the queue when it succeeds.
     */
    public static void postPendingData() {
        // On a skip the queue is left as it is, so the entries wait for registration.
        if (!isInitialized() || TextUtils.isEmpty(WarpUtils.getWebId(INSTANCE.mContext))) {
            return;
        }
        Map<String, JSONObject> pending;
        synchronized (INSTANCE.mPendingData) {
            // Copy and clear under the lock, then send outside it. Entries queued while sending
            // wait for the next post.
            pending = new LinkedHashMap<>(INSTANCE.mPendingData);
            INSTANCE.mPendingData.clear();
        }
        for (Map.Entry<String, JSONObject> route : pending.entrySet()) {
            // There is no receiver and the entries are already out of the queue, so a failed post
            // is not queued again.
            request(Request.Method.POST, getAppUrl() + "/" + route.getKey(), route.getValue(), null);
        }
    }

    public static void getContext(CallbackReceiver<JSONObject> receiver) {
        getMicroappData(null, receiver);
    }

    /**
     * The application's context; with a micro-app name it also holds that micro-app's data.
     */
    public static void getMicroappData(String microappName, CallbackReceiver<JSONObject> receiver) {
        String url = getAppUrl() + "/context";
        if (!TextUtils.isEmpty(microappName)) {
            url += "?microapp=" + microappName;
        }
        request(Request.Method.GET, url, null, receiver);
    }

    /**
     * Example: queuing a and then b for "data" and "beacon" gives {"data": {"beacon": [a, b]}}. A
     * "push" entry adds a second route that goes as its own request, and routes keep the order in
     * which they were first queued.
     */
    private static void queue(String route, String microappName, JSONObject data, boolean force) {
        synchronized (INSTANCE.mPendingData) {
            JSONObject routeData = INSTANCE.mPendingData.get(route);
            if (routeData == null) {
                routeData = new JSONObject();
                INSTANCE.mPendingData.put(route, routeData);
            }
            JSONArray entries = routeData.optJSONArray(microappName);
            if (entries == null) {
                entries = new JSONArray();
                try {
                    routeData.put(microappName, entries);
                } catch (JSONException e) {
                    WarpUtils.warn("Could not queue " + microappName, e);
                    return;
                }
            }
            entries.put(data);
        }
        // The entry is already queued, so a forced post carries it. Without a web id the entry
        // just stays queued.
        if (force) {
            postPendingData();
        }
    }

    /**
     * Same shape as one queued route holding a single entry. On a JSONException the object may
     * come back empty.
     */
    private static JSONObject wrap(String microappName, JSONObject data) {
        JSONObject body = new JSONObject();
        try {
            body.put(microappName, new JSONArray().put(data));
        } catch (JSONException e) {
            WarpUtils.warn("Could not build the request of " + microappName, e);
        }
        return body;
    }

    private static String getAppUrl() {
        return WarplyProperty.getBaseUrl(INSTANCE.mContext) + "/api/" + WarplyProperty.getAppUuid(INSTANCE.mContext);
    }

    private static void request(int method, String url, JSONObject body, CallbackReceiver<JSONObject> receiver) {
        WarpUtils.log("[WARP Trace] Request: " + url);
        VolleyTransformer transformer = new VolleyTransformer(receiver);
        // The transformer is both the success and the error listener, and it passes the outcome to
        // the receiver.
        JsonObjectRequest request = new JsonObjectRequest(method, url, body, transformer, transformer) {
            @Override
            public Map<String, String> getHeaders() {
                // The header is read when the request is sent, so it carries the web id current at
                // that time.
                return getWebIdHeader();
            }
        };
        // Volley's cache is off, so every call reaches the server.
        request.setShouldCache(false);
        INSTANCE.mRequestQueue.add(request);
    }

    /**
     * The header by which the backend knows the device.
     */
    public static Map<String, String> getWebIdHeader() {
        Map<String, String> headers = new HashMap<>();
        // The value is empty while the device is not registered.
        headers.put(HEADER_WEB_ID, WarpUtils.getWebId(INSTANCE.mContext));
        return headers;
    }

    //endregion

    //region Application lifecycle

    public static void onApplicationStarted() {
        LocationChangedReceiver.isAppShutDown = false;
    }

    /**
     * Counts a started activity.
     *
     * @return true when the app has just entered the foreground
     */
    public static boolean onApplicationEnterForeground() {
        synchronized (INSTANCE) {
            // Post-increment: only the call that finds the count at 0 reports the foreground. 0→1
            // returns true, 1→2 returns false.
            if (INSTANCE.mStartedActivities++ > 0) {
                return false;
            }
        }
        new WarplyPreferences(INSTANCE.mContext).saveAppStatus("foreground");
        WarplyAnalyticsManager.logAppLifeCycleEvent(true);
        return true;
    }

    /**
     * Counts a stopped activity. When the last one stops, the app is in the background and the
     * queue is sent; the sending is posted, so what is queued while this stop is handled goes
     * with it.
     *
     * @return true when the app has just entered the background
     */
    public static boolean onApplicationEnterBackground() {
        synchronized (INSTANCE) {
            // A stop at 0 leaves the count at 0 and reports nothing. Only the step from 1 to 0
            // reports the background.
            if (INSTANCE.mStartedActivities == 0 || --INSTANCE.mStartedActivities > 0) {
                return false;
            }
        }
        new WarplyPreferences(INSTANCE.mContext).saveAppStatus("background");
        new Handler(Looper.getMainLooper()).post(Warply::postPendingData);
        return true;
    }

    //endregion
}
