/*
 * Hosts web pages inside the app in a WebView with scripts, DOM storage and geolocation turned on,
 * and routes what those pages do back into native code. Navigation requests pass through
 * shouldOverrideUrlLoading. It offers each URL first to an external handler created by reflection,
 * then to an internal handler, then to per-scheme actions that open the dialer, messaging, mail,
 * store, maps or deep links, some of which log analytics events tagged with the current session
 * id. Page scripts call back through JSInterface.sendMessage, whose colon-separated messages
 * become event-bus posts or a token save limited to the origin recorded by loadWarpUrl.
 * Geolocation requests run a chain of dialog, runtime permission request and location-settings
 * check. The permission and settings results reach the hosting activity, come back over the event
 * bus to onMessageEvent, and need the origin and callback stored earlier in the chain.
 */
package ly.warp.sdk.views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import ly.warp.sdk.R;
import ly.warp.sdk.Warply;
import ly.warp.sdk.activities.WarpViewActivity;
import ly.warp.sdk.db.WarplyDBHelper;
import ly.warp.sdk.io.models.LoyaltySDKDynatraceEventModel;
import ly.warp.sdk.io.models.LoyaltySDKFirebaseEventModel;
import ly.warp.sdk.io.models.QuestionnaireEventModel;
import ly.warp.sdk.utils.WarplyProperty;
import ly.warp.sdk.utils.WarplyUrlHandler;
import ly.warp.sdk.utils.managers.WarplyAnalyticsManager;
import ly.warp.sdk.utils.managers.WarplyEventBusManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static ly.warp.sdk.utils.WarpUtils.getWebId;
import static ly.warp.sdk.utils.WarpUtils.getWebviewParams;
import static ly.warp.sdk.utils.WarpUtils.log;
import static ly.warp.sdk.utils.WarpUtils.warn;
import static ly.warp.sdk.utils.constants.WarpConstants.DEBUG;

/**
 * Also a process-lifecycle observer, so that onStart can register it on the event bus that carries
 * permission and settings results back from the activity.
 */
public class WarpView extends WebView implements DefaultLifecycleObserver {

    /**
     * Host for the SSL dialog, the geolocation dialog, permission requests and the settings
     * resolution; only the activity constructor sets it, and while it is null or finishing those
     * prompts return without showing anything.
     */
    private Activity mWarpActivity;

    private final static String URL_ACTION_TEL = "tel";
    private final static String URL_ACTION_SMS = "sms";
    private final static String URL_ACTION_RSMS = "rsms";
    private final static String URL_ACTION_MAIL = "mailto";
    private final static String URL_ACTION_MARKET = "market";
    /**
     * The tel, sms, rsms, mailto and intent schemes are matched ignoring case, while market and
     * geo must match exactly in lower case; the authority constant is compared against the host
     * part of ordinary web links.
     */
    private final static String URL_ACTION_INTENT = "intent";
    private final static String URL_ACTION_MAPS = "geo";
    private final static String URL_FALLBACK_MAPS = "https://www.google.com/maps/search/?api=1&query=";
    private final static String URL_ACTION_MARKET_AUTHORITY = "play.google.com";

    /**
     * Origin and callback of the geolocation request that is waiting for a permission or settings
     * result; both are kept between checkForPermissions and the later onMessageEvent or settings
     * callback that answers it.
     */
    private String geolocationOrigin = "";
    private GeolocationPermissions.Callback geolocationCallback;

    /**
     * Set only by loadWarpSessionUUID and copied into the metadata of the tel, sms, mail and store
     * analytics events; it stays null for pages opened with loadWarpUrl directly.
     */
    private String sessionUUID;
    /**
     * The origin of the page that the SDK opened; only its pages may replace the stored tokens.
     */
    private String mWarpOrigin;
    /**
     * Static, so the flag is shared by every instance: the activity constructor resets it to false
     * and any finished page load sets it to true.
     */
    private static boolean mWebviewLoaded = false;
    /**
     * Custom action handler
     */
    private WarplyUrlHandler mInternalUrlHandler;
    /**
     * Built by initCustomActionHandler from a class name in the SDK properties; it is asked before
     * the internal handler, so it takes any URL it claims.
     */
    private WarplyUrlHandler mExternalUrlHandler;
    private ProgressChangeListener mProgressListener;

    public WarpView(Context context) {
        this(context, null);
    }

    public WarpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Only this constructor registers with the process lifecycle and keeps the activity, so only
     * views built this way get event-bus results and can show dialogs.
     */
    public WarpView(Context context, Activity activity, boolean isActivity) {
        super(context, null);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this); //Register for life cycle
        mWarpActivity = activity;
        mWebviewLoaded = false;
        init();
    }

    public WarpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Configures the view once per construction: cache-first loading (cached pages are used even
     * when stale), JavaScript with DOM and database storage, geolocation with its database in the
     * cache directory, content and file access with cross-file URL access off, and script-opened
     * multiple windows.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setFadingEdgeLength(0);
        WebSettings settings = getSettings();
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);

        settings.setDomStorageEnabled(true);

        settings.setGeolocationDatabasePath(getContext().getCacheDir().getAbsolutePath());
        settings.setGeolocationEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setAllowContentAccess(true);

        settings.setLoadWithOverviewMode(true);

        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setSupportMultipleWindows(true);

        // Exposes JSInterface to page scripts under this fixed global name; its sendMessage method
        // is the only annotated method, so it is the only one scripts can call.
        this.addJavascriptInterface(new JSInterface(), "Cosmote");

        setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));

        // The view client handles navigation, errors and page-finished work, and the chrome client
        // handles geolocation prompts and progress.
        setWebViewClient(new WarplyWebViewClient());
        setWebChromeClient(new WarplyWebChromeClient());

        initCustomActionHandler();
    }


    /**
     * Reads the handler class name from the SDK properties; a name beginning with a dot is
     * appended to the app's package name, so ".web.LinkHandler" in an app with package
     * com.example.app becomes com.example.app.web.LinkHandler. The class needs an accessible
     * no-argument constructor and must implement WarplyUrlHandler; each failure is logged and the
     * handler stays null.
     */
    private void initCustomActionHandler() {
        String actionHandlerName = WarplyProperty.getWebActionListenerClassName(getContext());
        if (TextUtils.isEmpty(actionHandlerName)) return;

        if (actionHandlerName.startsWith(".")) {
            actionHandlerName = getContext().getPackageName().concat(actionHandlerName);
        }

        try {
            Class<?> cls = Class.forName(actionHandlerName);
            mExternalUrlHandler = (WarplyUrlHandler) cls.newInstance();
        } catch (ClassNotFoundException e) {
            warn("Warply action handler class was not found", e);
        } catch (ClassCastException e) {
            warn("Warply action handler does not implement the correct interface", e);
        } catch (InstantiationException e) {
            warn("Warply action handler could not be instantiated, maybe missing default constructor", e);
        } catch (IllegalAccessException e) {
            warn("Warply action handler could not be accessed", e);
        }
    }

    /**
     * Opens a geo: URL in whatever app handles it; when none does, the coordinates or query
     * between "geo:" and the first "?" are sent to the web maps search instead, e.g.
     * "geo:37.9,23.7?z=10" gives the query "37.9,23.7". An empty part means no fallback is opened.
     */
    private void actionMap(String strUrl) {
        try {
            Uri webpage = Uri.parse(strUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (DEBUG) e.printStackTrace();
            int startIndex = strUrl.indexOf("geo:") + 4;
            int endIndex = strUrl.indexOf("?");
            if (endIndex == -1) {
                endIndex = strUrl.length();
            }
            String tempUrl = strUrl.substring(startIndex, endIndex);
            if (!TextUtils.isEmpty(tempUrl)) {
                Uri webpage = Uri.parse(URL_FALLBACK_MAPS + tempUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * Opens the dialer with the number filled in rather than placing a call; the analytics event
     * is logged only after the dialer started, so a missing dialer logs nothing.
     */
    private void actionTel(Uri uri) {
        try {
            getContext().startActivity(new Intent(Intent.ACTION_DIAL).setData(uri));
            try {
                JSONObject metadata = new JSONObject();
                metadata.putOpt("session_uuid", sessionUUID);
                JSONArray results = new JSONArray("[\"call_clicked\"]");
                metadata.putOpt("result", results);
                WarplyAnalyticsManager.logUrgentEvent("TEL", "NB_CUSTOM_ACTION", metadata);
            } catch (JSONException e) {
                if (DEBUG) e.printStackTrace();
            }
        } catch (ActivityNotFoundException e) {
            if (DEBUG) e.printStackTrace();
        }
    }

    /**
     * Handles the rsms scheme by logging the URI only; the URL is still reported as handled, so
     * the page does not navigate.
     */
    private void actionRSMS(Uri uri) {
        log(uri.toString());
    }

    /**
     * Rebuilds a plain "sms:" URI from the address alone and passes the body as the sms_body
     * extra, e.g. "sms:12345?body=Hi" opens a message to 12345 with the text "Hi". A missing
     * address or body becomes an empty string.
     */
    private void actionSMS(Uri uri) {
        // An ordinary "sms:number" link is opaque: the number is its part before the query.
        String address = uri.isOpaque() ? uri.getSchemeSpecificPart().split("\\?")[0] : uri.getHost();
        address = address == null ? "" : address;
        String body = splitQuery(uri).get("body");
        body = body == null ? "" : body;
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("sms:" + address));
            i.putExtra("sms_body", body);
            getContext().startActivity(i);
            try {
                JSONObject metadata = new JSONObject();
                metadata.putOpt("session_uuid", sessionUUID);
                JSONArray results = new JSONArray("[\"sms_prompt_clicked\"]");
                metadata.putOpt("result", results);
                log(metadata.toString());
                WarplyAnalyticsManager.logUrgentEvent("SMS", "NB_CUSTOM_ACTION", metadata);
            } catch (JSONException e) {
                log(e.toString());
            }
        } catch (ActivityNotFoundException e) {
            if (DEBUG) e.printStackTrace();
        }
    }

    /**
     * Builds a send intent from a mailto: URI: the recipient is the part before "?", and the
     * subject and body come from the query, each defaulting to an empty string. The event is
     * logged only after an activity started.
     */
    private void actionMail(Uri uri) {
        Map<String, String> params = splitQuery(uri);
        String strSubject = params.get("subject");
        strSubject = strSubject == null ? "" : strSubject;
        String strMessage = params.get("body");
        strMessage = strMessage == null ? "" : strMessage;

        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_SUBJECT, strSubject);
            i.putExtra(Intent.EXTRA_TEXT, strMessage);
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{uri.getSchemeSpecificPart().split("\\?")[0]});
            i.setData(Uri.parse("mailto:"));
            i.setType("text/plain");
            getContext().startActivity(i);
            try {
                JSONObject metadata = new JSONObject();
                metadata.putOpt("session_uuid", sessionUUID);
                JSONArray results = new JSONArray("[\"mailto_prompt_clicked\"]");
                metadata.putOpt("result", results);
                log(metadata.toString());
                WarplyAnalyticsManager.logUrgentEvent("MAIL_TO", "NB_CUSTOM_ACTION", metadata);
            } catch (JSONException e) {
                log(e.toString());
            }
        } catch (ActivityNotFoundException e) {
            if (DEBUG) e.printStackTrace();
        }
    }

    /**
     * Used for both the market scheme and web links to the store host; the full URL goes into the
     * event metadata so the target app can be identified.
     */
    private void actionMarket(Uri uri) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(uri);
            getContext().startActivity(i);
            try {
                JSONObject metadata = new JSONObject();
                JSONArray results = new JSONArray("[\"PLAYSTORE\"]");
                metadata.putOpt("result", results);
                metadata.putOpt("session_uuid", sessionUUID);
                metadata.putOpt("url", uri.toString());
                WarplyAnalyticsManager.logUrgentEvent("APP_DOWNLOAD", "NB_CUSTOM_ACTION", metadata);
            } catch (JSONException e) {
                if (DEBUG) e.printStackTrace();
            }
        } catch (ActivityNotFoundException e) {
            if (DEBUG) e.printStackTrace();
        }
    }

    /**
     * returns a Map of key-values by parsing provided {@link Uri}.
     */
    private Map<String, String> splitQuery(Uri uri) {
        // Keys keep their first insertion order, and a repeated key keeps only its last value.
        Map<String, String> queryPairs = new LinkedHashMap<>();
        String query = uri.getQuery();
        if (query == null) return queryPairs;
        // Example: "subject=Hi&body=&x" gives {subject=Hi, body=""}; "x" has no "=" and is
        // skipped, and an empty pair from "&&" is skipped too.
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            if (TextUtils.isEmpty(pair)) continue;
            int idx = pair.indexOf("=");
            if (idx == -1) continue;
            try {
                queryPairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                if (DEBUG) e.printStackTrace();
            }

        }
        return queryPairs;
    }

    /**
     * Adds a {@link ProgressChangeListener} to the webview
     */
    public void setProgressChangeListener(ProgressChangeListener listener) {
        mProgressListener = listener;
    }

    /**
     * Set an internal handler for handling urls.
     */
    public void setWarplyUrlHandler(WarplyUrlHandler handler) {
        // Asked only after the external handler has declined the URL.
        mInternalUrlHandler = handler;
    }

    /**
     * An empty id is ignored and the previous session id is kept; otherwise the id is stored
     * before loading, so events fired by the page that loads carry it.
     */
    public void loadWarpSessionUUID(String sessionUUID) {
        if (TextUtils.isEmpty(sessionUUID)) return;
        this.sessionUUID = sessionUUID;
        loadWarpUrl(WarplyProperty.getBaseUrl(getContext()) + "/api/session/" + sessionUUID);
    }

    /**
     * Records the origin of the requested URL before loading; the refreshToken message later
     * compares the current page's origin with this value. The header is passed with this one load
     * request only.
     */
    public void loadWarpUrl(String url) {
        if (TextUtils.isEmpty(url)) return;
        log("URL Loading: " + url);
        mWarpOrigin = origin(url);
        log("Header: loyalty-web-id:" + getWebId(getContext()));
        Map<String, String> headers = new HashMap<>();
        headers.put("loyalty-web-id", getWebId(getContext()));
        loadUrl(url, headers);
    }

    public String getLastSessionUUID() {
        return sessionUUID;
    }

    private static String origin(String url) {
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getAuthority();
    }


    private class WarplyWebViewClient extends WebViewClient {

        /**
         * Replaces the failed page with a blank one where that is supported, and shows the error
         * text in a toast.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            log("Error " + errorCode + " loading url " + failingUrl);
            log("Error description " + description);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // Loading about:blank leads to onPageFinished, which clears the history, so back
                // navigation cannot return to the failed page.
                WarpView.this.loadUrl("about:blank");
            } else {
                WarpView.this.clearView();
            }
            Toast.makeText(WarpView.this.getContext(),description, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The dialog needs a live activity as its window context.
            if (mWarpActivity == null || mWarpActivity.isFinishing()) return;

            AlertDialog.Builder builder = new AlertDialog.Builder(mWarpActivity);
            // Title, message and button labels are fixed text held as escaped literals.
            builder.setTitle("\u0395\u03b9\u03b4\u03bf\u03c0\u03bf\u03af\u03b7\u03c3\u03b7");
            builder.setMessage("\u0398\u03b1 \u03b1\u03bd\u03b1\u03ba\u03b1\u03c4\u03b5\u03c5\u03b8\u03c5\u03bd\u03b8\u03b5\u03af\u03c2 \u03c3\u03b5 \u03c3\u03b5\u03bb\u03af\u03b4\u03b1 \u03c7\u03c9\u03c1\u03af\u03c2 \u03ad\u03b3\u03ba\u03c5\u03c1\u03bf \u03c0\u03b9\u03c3\u03c4\u03bf\u03c0\u03bf\u03b9\u03b7\u03c4\u03b9\u03ba\u03cc");
            builder.setPositiveButton("\u03a3\u03c5\u03bc\u03c6\u03c9\u03bd\u03ce",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A page whose certificate failed is never loaded.
                            handler.cancel();
                        }
                    });
            builder.setNegativeButton("\u0386\u03ba\u03c5\u03c1\u03bf",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
            // Shown without blocking; the handler decision is made only when a button is pressed.
            final AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        public void onPageFinished(WebView view, final String url) {
            mWebviewLoaded = true;
            // Calls a global passParams function that the loaded page must define, passing the
            // SDK's web view parameters inserted as a script argument; the result callback ignores
            // what the script returns. This runs after every finished page, about:blank included.
            String callScript = "passParams("+ getWebviewParams(getContext()) +");";
            //Pass the webview params to the loaded page
            view.evaluateJavascript(callScript, s -> { });
            // Pairs with the error path so the blank page and what came before it leave no back
            // history.
            if (url.contains("about:blank")) {
                WarpView.this.clearHistory();
            }
        }

        /**
         * Returning true stops the WebView from loading the URL; returning false lets it load
         * normally. The checks run in a fixed order, so an earlier match wins, e.g. a store web
         * link claimed by a custom handler never reaches actionMarket.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String strUrl) {
            if (mExternalUrlHandler != null && mExternalUrlHandler.canHandleUrl(strUrl)) {
                mExternalUrlHandler.handleUrl(getContext(), strUrl);
                return true;
            }

            if (mInternalUrlHandler != null && mInternalUrlHandler.canHandleUrl(strUrl)) {
                mInternalUrlHandler.handleUrl(getContext(), strUrl);
                return true;
            }

            Uri uri = Uri.parse(strUrl);
            final String scheme = uri.getScheme();
            String authority = uri.getAuthority();

            // A URL with no scheme is left to the WebView.
            if (scheme == null) return false;

            if (scheme.equalsIgnoreCase(URL_ACTION_TEL)) {
                actionTel(uri);
                return true;
            }

            if (scheme.equalsIgnoreCase(URL_ACTION_RSMS)) {
                actionRSMS(uri);
                return true;
            }

            if (scheme.equalsIgnoreCase(URL_ACTION_SMS)) {
                actionSMS(uri);
                return true;
            }

            if (scheme.equalsIgnoreCase(URL_ACTION_MAIL)) {
                actionMail(uri);
                return true;
            }

            if (scheme.equals(URL_ACTION_MARKET)) {
                actionMarket(uri);
                return true;
            }

            // Catches ordinary http(s) links to the store host, such as a store app-details page,
            // and hands them to the store app instead of loading them in the page.
            if (authority != null && authority.equalsIgnoreCase(URL_ACTION_MARKET_AUTHORITY)) {
                actionMarket(uri);
                return true;
            }

            // The deep-link scheme is read from the properties through the global SDK context each
            // time, and matching URLs are handed to the system as a view intent.
            if (scheme.equals(WarplyProperty.getDlUrlScheme(Warply.getWarplyContext()))) {
                Uri webpage = Uri.parse(strUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                getContext().startActivity(intent);
                return true;
            }

            // Only the data URL inside the intent: link is used; its action, package and extras
            // are dropped and the data is opened with a plain view intent.
            if (scheme.equalsIgnoreCase(URL_ACTION_INTENT)) {
                try {
                    Intent intent = Intent.parseUri(strUrl, Intent.URI_INTENT_SCHEME);
                    String url = intent.getDataString();

                    // With no data URL the WebView is left to handle the intent: link itself.
                    if (TextUtils.isEmpty(url)) return false;

                    Uri webpage = Uri.parse(url);
                    Intent intentWebpage = new Intent(Intent.ACTION_VIEW, webpage);
                    getContext().startActivity(intentWebpage);
                    return true;
                } catch (URISyntaxException e) {
                    // A malformed intent: link is reported as handled, so nothing is loaded and
                    // nothing is opened.
                    return true;
                }
            }

            if (scheme.equals(URL_ACTION_MAPS)) {
                actionMap(strUrl);
                return true;
            }

            return false;
        }

    }

    /**
     * Routes geolocation requests into the permission chain and forwards load progress to the
     * listener.
     */
    private class WarplyWebChromeClient extends WebChromeClient {
        public WarplyWebChromeClient() {
        }

        /**
         * Asks the user first in an app dialog; accepting starts checkForPermissions, while
         * declining denies with retain set to false, so the page's next request prompts again.
         * Without a live activity the callback is never answered.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (mWarpActivity == null || mWarpActivity.isFinishing()) return;
            AlertDialog.Builder builder = new AlertDialog.Builder(mWarpActivity);
            builder.setTitle(getContext().getString(R.string.lbl_cosmote_webview_permission_title));
            builder.setMessage(getContext().getString(R.string.lbl_cosmote_webview_permission_message))
                    .setCancelable(false)
                    .setPositiveButton(getContext().getString(R.string.lbl_take_photo_accept), (dialog, id) -> {
                        //Ask For Permissions
                        checkForPermissions(origin, callback);
                    })
                    .setNegativeButton(getContext().getString(R.string.lbl_take_photo_decline), (dialog, id) -> {
                        callback.invoke(origin, false, false);
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }

        /**
         * Progress runs 0 to 100 and is forwarded only when a listener is set.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (mProgressListener != null) {
                mProgressListener.onProgressChanged(view, newProgress);
            }
        }
    }

    /**
     * Receives the chrome client's progress updates for the view.
     */
    public interface ProgressChangeListener {
        /**
         * A callback method to listen to progress changed event of a {@link WebView}
         *
         * @param view        the {@link WebView} which has called the method
         * @param newProgress the new progress
         * @see WebChromeClient#onProgressChanged(WebView, int)
         */
        void onProgressChanged(WebView view, int newProgress);
    }

    /**
     * Bridge object for page scripts; its method runs on the WebView's script-bridge thread rather
     * than the UI thread, which is why the token branch posts to the view.
     */
    public class JSInterface {
        @JavascriptInterface
        public void sendMessage(String message) {
            // Messages take the form "event:name:arg1:arg2…", split on colons, so arguments cannot
            // contain colons; only parts[1] selects the branch and unknown names are ignored.
            if (message.contains("event")) {
                String[] parts = message.split(":");

                // Sets the activity-wide supermarket flag that closeArtwork clears.
                if (parts[1].equals("webviewRefresh")) {
                    //Support Loyalty Supermarket
                    WarpViewActivity.setWebviewSupermarket(true);
                } else if (parts[1].equals("closeArtwork")) {
                    // Clears the supermarket flag and posts a questionnaire event named
                    // closeArtwork for subscribers.
                    WarpViewActivity.setWebviewSupermarket(false);
                    QuestionnaireEventModel questionnaireModel = new QuestionnaireEventModel();
                    questionnaireModel.setName(parts[1]);
                    EventBus.getDefault().post(
                            new WarplyEventBusManager(
                                    questionnaireModel)
                    );
                } else if (parts[1].equals("request") || parts[1].equals("response")) {
                    // Request and response messages are only logged whole, between marker lines.
                    log("**************** WARPLY Webview Log START *****************");
                    log(message);
                    log("**************** WARPLY Webview Log END *****************");
                } else if (parts[1].equals("loyalty_questionnaire_selected")) {
                    // A completed questionnaire is posted as an analytics event with completed set
                    // to true.
                    LoyaltySDKFirebaseEventModel model = new LoyaltySDKFirebaseEventModel();
                    model.setEventName(parts[1]);
                    model.setParameter("completed", "true");
                    EventBus.getDefault().post(
                            new WarplyEventBusManager(
                                    model)
                    );
                } else if (parts[1].equals("loyalty_questionnaire_answer_again") ||
                        parts[1].equals("loyalty_questionnaire_answers_deleted")) {
                    LoyaltySDKFirebaseEventModel model = new LoyaltySDKFirebaseEventModel();
                    model.setEventName(parts[1]);
                    EventBus.getDefault().post(
                            new WarplyEventBusManager(
                                    model)
                    );
                } else if (parts[1].equals("loyalty_questionnaire_later")) {
                    // Reuses the "selected" event name with completed set to false, so subscribers
                    // see one event type for both outcomes.
                    LoyaltySDKFirebaseEventModel model = new LoyaltySDKFirebaseEventModel();
                    model.setEventName("loyalty_questionnaire_selected");
                    model.setParameter("completed", "false");
                    EventBus.getDefault().post(
                            new WarplyEventBusManager(
                                    model)
                    );
                } else if (parts[1].equals("loyalty_sdk_offer_selected")) {
                    // Needs name and type arguments; a shorter message throws on the array access,
                    // which is caught, so nothing is posted.
                    try {
                        LoyaltySDKFirebaseEventModel model = new LoyaltySDKFirebaseEventModel();
                        model.setEventName("loyalty_sdk_offer_selected");
                        model.setParameter("name", parts[2]);
                        model.setParameter("type", parts[3]);
                        EventBus.getDefault().post(
                            new WarplyEventBusManager(
                                model)
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (parts[1].equals("loyalty_offer_activated")) {
                    // Posted under the offer-selected event name with an extra successful
                    // argument, so it needs four parts after "event".
                    try {
                        LoyaltySDKFirebaseEventModel model = new LoyaltySDKFirebaseEventModel();
                        model.setEventName("loyalty_sdk_offer_selected");
                        model.setParameter("name", parts[2]);
                        model.setParameter("type", parts[3]);
                        model.setParameter("successful", parts[4]);
                        EventBus.getDefault().post(
                                new WarplyEventBusManager(
                                        model)
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (parts[1].equals("unified_coupon_activated")) {
                    // Needs name, type and successful arguments; a missing one means nothing is
                    // posted.
                    try {
                        LoyaltySDKFirebaseEventModel model = new LoyaltySDKFirebaseEventModel();
                        model.setEventName("loyalty_sdk_unified_activated");
                        model.setParameter("name", parts[2]);
                        model.setParameter("type", parts[3]);
                        model.setParameter("successful", parts[4]);
                        EventBus.getDefault().post(
                                new WarplyEventBusManager(
                                        model)
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }  else if (parts[1].equals("time_spent_on_loyalty_sdk")) {
                    // Carries a screen name and a seconds value, both passed on as strings.
                    try {
                        LoyaltySDKFirebaseEventModel model = new LoyaltySDKFirebaseEventModel();
                        model.setEventName("time_spent_on_loyalty_sdk");
                        model.setParameter("name", parts[2]);
                        model.setParameter("seconds", parts[3]);
                        EventBus.getDefault().post(
                                new WarplyEventBusManager(
                                        model)
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (parts[1].equals("refreshToken")) {
                    // The page's URL can be read on the UI thread only.
                    post(() -> {
                        try {
                            if (Warply.getWarplyContext() != null && origin(getUrl()).equals(mWarpOrigin)) {
                                // The two arguments after "refreshToken" are stored as the auth
                                // access pair, in that order.
                                WarplyDBHelper.getInstance(Warply.getWarplyContext()).saveAuthAccess(parts[2], parts[3]);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } else if (parts[1].equals("cancel_unified_success")) {
                    // This and the following branches map success and failure messages for unified
                    // coupons to fixed diagnostics event names.
                    LoyaltySDKDynatraceEventModel model = new LoyaltySDKDynatraceEventModel();
                    model.setEventName("custom_success_cancel_unified_loyalty");
                    EventBus.getDefault().post(
                            new WarplyEventBusManager(
                                    model)
                    );
                } else if (parts[1].equals("cancel_unified_failed")) {
                    LoyaltySDKDynatraceEventModel model = new LoyaltySDKDynatraceEventModel();
                    model.setEventName("custom_error_cancel_unified_loyalty");
                    EventBus.getDefault().post(
                            new WarplyEventBusManager(
                                    model)
                    );
                } else if (parts[1].equals("create_unified_success")) {
                    LoyaltySDKDynatraceEventModel model = new LoyaltySDKDynatraceEventModel();
                    model.setEventName("custom_success_create_unified_loyalty");
                    EventBus.getDefault().post(
                            new WarplyEventBusManager(
                                    model)
                    );
                } else if (parts[1].equals("create_unified_failed")) {
                    LoyaltySDKDynatraceEventModel model = new LoyaltySDKDynatraceEventModel();
                    model.setEventName("custom_error_create_unified_loyalty");
                    EventBus.getDefault().post(
                            new WarplyEventBusManager(
                                    model)
                    );
                } else if (parts[1].equals("get_unified_success")) {
                    LoyaltySDKDynatraceEventModel model = new LoyaltySDKDynatraceEventModel();
                    model.setEventName("custom_success_unified_coupons_loyalty");
                    EventBus.getDefault().post(
                            new WarplyEventBusManager(
                                    model)
                    );
                } else if (parts[1].equals("get_unified_failed")) {
                    LoyaltySDKDynatraceEventModel model = new LoyaltySDKDynatraceEventModel();
                    model.setEventName("custom_error_unified_coupons_loyalty");
                    EventBus.getDefault().post(
                            new WarplyEventBusManager(
                                    model)
                    );
                }
            }
        }
    }

    //############### GEOLOCATION MANAGEMENT ###############

    //Register for Life cycle
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        // Runs when the app process comes to the foreground; the check prevents registering the
        // same view twice on the event bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Leaves the event-bus registration in place, so results can still arrive while the app is in
     * the background; only destroy ends it.
     */
    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    /**
     * Detaches from the process lifecycle and the event bus before the WebView is torn down, so
     * neither keeps the view reachable afterwards.
     */
    @Override
    public void destroy() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        EventBus.getDefault().unregister(this);
        super.destroy();
    }

    /**
     * Every registered view receives these events. A permission result of "allow" for the location
     * request moves on to the settings check; any other permission result denies. A settings
     * result of "enabled" grants; anything else denies.
     */
    @Subscribe
    public void onMessageEvent(WarplyEventBusManager event){
        if (event.getWarplyWebviewCallbackEventModel() != null) {
            if (event.getWarplyWebviewCallbackEventModel().getRequestId() == WarpViewActivity.REQUEST_LOCATION_PERMISSION
                    && event.getWarplyWebviewCallbackEventModel().getResponseCode().equals("allow")) {
                //Permission Granted
                enableLocationSettings();
            } else {
                geolocationCallback.invoke(geolocationOrigin, false, false);
            }
        } else if (event.getWarplyWebviewActivityCallbackEventModel() != null) {
            if (event.getWarplyWebviewActivityCallbackEventModel().getRequestId() == WarpViewActivity.REQUEST_LOCATION_SETTINGS
                    && event.getWarplyWebviewActivityCallbackEventModel().getResponseCode().equals("enabled")) {
                geolocationCallback.invoke(geolocationOrigin, true, false);
            } else {
                geolocationCallback.invoke(geolocationOrigin, false, false);
            }
        }
    }

    /**
     * On API 23 and above without fine location: if the system may still show its own dialog (no
     * rationale pending), the permission is requested and the callback kept for onMessageEvent;
     * otherwise the request is denied at once. Once permission is present, or below API 23, the
     * GPS state decides between granting now and checking location settings.
     */
    private void checkForPermissions(String origin, GeolocationPermissions.Callback callback) {
        final String perm = Manifest.permission.ACCESS_FINE_LOCATION;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getContext()
                .checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
            // After the user has denied once, the rationale flag becomes true, so this branch
            // skips the system request and denies straight away.
            if (mWarpActivity != null && !mWarpActivity.isFinishing()
                    && !ActivityCompat.shouldShowRequestPermissionRationale(mWarpActivity, perm)) {
                //Request Location Permission
                ActivityCompat.requestPermissions(mWarpActivity, new String[]{perm}, WarpViewActivity.REQUEST_LOCATION_PERMISSION);
                // Stored right after the request is sent, which is before its result can come back
                // through onMessageEvent.
                geolocationOrigin = origin;
                geolocationCallback = callback;
            } else {
                callback.invoke(origin, false, false);
            }
        } else {
            geolocationOrigin = origin;
            geolocationCallback = callback;
            //Check if GPS is enabled
            if (isGPSEnabled()) {
                callback.invoke(origin, true, false);
            } else {
                enableLocationSettings();
            }
        }
    }

    /**
     * Asks Play services whether the location settings meet a high-accuracy request, and answers
     * the stored geolocation callback from the result. It depends on checkForPermissions having
     * stored that callback.
     */
    private void enableLocationSettings() {
        // Nothing to answer when no geolocation request has been stored.
        if (geolocationCallback == null) return;
        // The client is connected here and disconnected inside the result callback.
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(mWarpActivity)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Intervals are in milliseconds: 30 s normal and 5 s fastest; they only shape the settings
        // check and start no location updates.
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        //**************************
        builder.setAlwaysShow(true); //Always show the settings dialog
        //**************************

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        // SUCCESS grants at once; RESOLUTION_REQUIRED shows the system dialog, whose result goes
        // to the activity under REQUEST_LOCATION_SETTINGS and returns through onMessageEvent;
        // SETTINGS_CHANGE_UNAVAILABLE grants anyway.
        result.setResultCallback(settingsResult -> {
            googleApiClient.disconnect();
            final Status status = settingsResult.getStatus();
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    // All location settings are satisfied. The client can initialize location
                    // requests here.
                    geolocationCallback.invoke(geolocationOrigin, true, false);
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    // Location settings are not satisfied. But could be fixed by showing the user
                    // a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult(),
                        status.startResolutionForResult(mWarpActivity, WarpViewActivity.REQUEST_LOCATION_SETTINGS);
                    } catch (IntentSender.SendIntentException e) {
                        // Ignore the error.
                        geolocationCallback.invoke(geolocationOrigin, true, false);
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    // Location settings are not satisfied.
                    // We failed to show the dialog.
                    geolocationCallback.invoke(geolocationOrigin, true, false);
                    break;
            }
        });
    }

    /**
     * Checks the GPS provider only, so a device that has only network location on counts as
     * disabled and is sent to the settings check.
     */
    private boolean isGPSEnabled() {
        LocationManager lm = (LocationManager)
                getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;

        try {
            // Any exception here, including a missing location service, leaves the result false.
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return gps_enabled;
    }
}
