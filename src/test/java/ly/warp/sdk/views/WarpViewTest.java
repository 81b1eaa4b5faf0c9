/*
 * Exercises WarpView inside a WarpViewActivity that is opened on a campaign page through
 * createIntentFromURL. Robolectric shadows expose the view's WebViewClient and WebChromeClient,
 * and the tests call their callbacks directly. The tests cover six areas: URL overriding for each
 * scheme, together with the intents started and the custom-action analytics sent; a host-declared
 * WarplyUrlHandler and deep-link scheme; the JavaScript bridge turning messages into event-bus
 * models and stored tokens; SSL errors and file-access settings; reload on resume; and geolocation
 * prompts answered through the permission result (code 3001) and the settings result (code 3002).
 */
package ly.warp.sdk.views;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.location.LocationManager;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;

import androidx.startup.InitializationProvider;

import java.util.ArrayList;
import java.util.List;

import ly.warp.sdk.SdkTestCase;
import ly.warp.sdk.activities.WarpViewActivity;
import ly.warp.sdk.db.WarplyDBHelper;
import ly.warp.sdk.utils.WarplyUrlHandler;
import ly.warp.sdk.utils.managers.WarplyEventBusManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class WarpViewTest extends SdkTestCase {

    /** Handles tel: URLs when the host's manifest names it. */
    public static class TelHandler extends WarplyUrlHandler {
        /**
         * The test passes only the handler's class name through metadata, so the test does not own
         * the instance that handles URLs. This static list lets the test see what was handled. It
         * outlives each test, so it is cleared before use.
         */
        static final List<String> HANDLED = new ArrayList<>();

        @Override
        public boolean canHandleUrl(String url) {
            // The handler claims only tel: URLs. Any other URL goes to the SDK's own handling, as
            // the warpapp: check below shows.
            return url.startsWith("tel:");
        }

        @Override
        public void handleUrl(Context context, String url) {
            HANDLED.add(url);
        }
    }

    /**
     * Filled only after a test registers this object on the default EventBus.
     */
    private final List<WarplyEventBusManager> mEvents = new ArrayList<>();
    private ActivityController<WarpViewActivity> mController;
    private WarpView mWarpView;

    @Subscribe
    public void onEvent(WarplyEventBusManager event) {
        mEvents.add(event);
    }

    @Before
    public void openPage() {
        initWarply();
        openPage("https://campaigns.example/campaigns/match_dev/index.html");
    }

    /**
     * setup() runs the activity through create, start and resume. The WarpView is taken as the
     * first child of the content frame, so the activity must set it as its content view.
     */
    private void openPage(String url) {
        mController = Robolectric.buildActivity(WarpViewActivity.class,
                WarpViewActivity.createIntentFromURL(app, url)).setup();
        mWarpView = (WarpView) ((ViewGroup) mController.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Calls the client's override hook the way the WebView does on navigation. True means the SDK
     * took the URL. False leaves the page to load it.
     */
    private boolean open(String url) {
        WebViewClient client = shadowOf(mWarpView).getWebViewClient();
        return client.shouldOverrideUrlLoading(mWarpView, url);
    }

    /**
     * Each call consumes one started intent from the shadow activity, and null means no intent was
     * started.
     */
    private Intent started() {
        return shadowOf(mController.get()).getNextStartedActivity();
    }

    /**
     * Waits until an analytics entry with the given page_id exists, then returns the first such
     * entry. The order in which actions were sent does not matter.
     */
    private JSONObject customAction(String page) {
        await(() -> backend.stored("inapp_analytics").stream().anyMatch(e -> page.equals(e.optString("page_id"))));
        return backend.stored("inapp_analytics").stream()
                .filter(e -> page.equals(e.optString("page_id"))).findFirst().get();
    }

    @Test
    public void eachSchemeStartsItsIntentAndLogsItsAction() throws Exception {
        assertTrue(open("tel:2101234567"));
        assertEquals(Intent.ACTION_DIAL, started().getAction());
        assertTrue(open("sms://12345?body=Γεια"));
        Intent sms = started();
        assertEquals("sms:12345", sms.getDataString());
        assertEquals("Γεια", sms.getStringExtra("sms_body"));
        // The mailto query is split into the subject extra and the recipient array.
        assertTrue(open("mailto:info@example.com?subject=Θέμα&body=Κείμενο"));
        Intent mail = started();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Θέμα", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertArrayEquals(new String[]{"info@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(open("sms:12345?body=Hi"));
        assertEquals("sms:12345", started().getDataString());
        assertTrue(open("market://details?id=ly.warp.app"));
        assertEquals("market://details?id=ly.warp.app", started().getDataString());
        assertTrue(open("https://play.google.com/store/apps/details?id=ly.warp.app"));
        assertEquals("https://play.google.com/store/apps/details?id=ly.warp.app", started().getDataString());
        assertTrue(open("geo:37.97,23.73?q=Athens"));
        assertEquals("geo:37.97,23.73?q=Athens", started().getDataString());
        assertTrue(open("intent://shop.example/offers#Intent;scheme=https;end"));
        assertEquals("https://shop.example/offers", started().getDataString());
        // The SDK reports rsms: as handled but starts no activity for it.
        assertTrue(open("rsms:12345"));
        assertNull(started());

        // Each scheme logs an NB_CUSTOM_ACTION event. The page_id names the kind of action and the
        // metadata's result array says what was clicked.
        JSONObject tel = customAction("TEL");
        assertEquals("NB_CUSTOM_ACTION", tel.getString("event_id"));
        assertEquals("call_clicked", tel.getJSONObject("action_metadata").getJSONArray("result").getString(0));
        assertEquals("sms_prompt_clicked", customAction("SMS").getJSONObject("action_metadata").getJSONArray("result").getString(0));
        assertEquals("mailto_prompt_clicked", customAction("MAIL_TO").getJSONObject("action_metadata").getJSONArray("result").getString(0));
        assertEquals("PLAYSTORE", customAction("APP_DOWNLOAD").getJSONObject("action_metadata").getJSONArray("result").getString(0));
    }

    @Test
    public void anUnhandledUrlIsLeftToThePageAndTheHostsHandlerComesFirst() {
        // A plain https page URL is not overridden, so the WebView loads it itself.
        assertFalse(open("https://campaigns.example/next.html"));
        assertNull(started());

        // The package's application metadata is edited and the page is then reopened, so the new
        // activity sees the handler class and the deep-link scheme.
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.metaData.putString("ly.warp.sdk.WebActionHandler", TelHandler.class.getName());
        info.metaData.putString("ly.warp.sdk.DlUrlScheme", "warpapp");
        TelHandler.HANDLED.clear();
        openPage("https://campaigns.example/campaigns/match_dev/index.html");

        assertTrue(open("tel:2101234567"));
        assertEquals(List.of("tel:2101234567"), TelHandler.HANDLED);
        // The host handler took the tel: URL, so the SDK's dial intent was never started.
        assertNull(started());
        // A URL in the declared scheme is opened as a deep-link intent.
        assertTrue(open("warpapp://offers/1"));
        assertEquals("warpapp://offers/1", started().getDataString());
    }

    @Test
    public void theBridgeEventsReachSubscribersAsTheirModels() {
        EventBus.getDefault().register(this);
        // JSInterface is an inner class, so it is created on this WarpView instance, as the page's
        // bridge would be.
        WarpView.JSInterface bridge = mWarpView.new JSInterface();
        // Messages are "event:" followed by a name and colon-separated arguments.
        bridge.sendMessage("event:closeArtwork");
        bridge.sendMessage("event:loyalty_sdk_offer_selected:Καφές:coupon");
        bridge.sendMessage("event:cancel_unified_failed");
        bridge.sendMessage("event:refreshToken:access-2:refresh-2");

        // Four messages produce three events, because refreshToken stores tokens instead of
        // posting an event.
        assertEquals(3, mEvents.size());
        assertEquals("closeArtwork", mEvents.get(0).getQuestionnaire().getName());
        assertEquals("loyalty_sdk_offer_selected", mEvents.get(1).getLoyaltySDKFirebaseEventModel().getEventName());
        assertEquals("Καφές", mEvents.get(1).getLoyaltySDKFirebaseEventModel().getParameters().get("name"));
        assertEquals("coupon", mEvents.get(1).getLoyaltySDKFirebaseEventModel().getParameters().get("type"));
        // cancel_unified_failed is posted under a different event name from the one in the
        // message.
        assertEquals("custom_error_cancel_unified_loyalty",
                mEvents.get(2).getLoyaltySDKDynatraceEventModel().getEventName());
        // The tokens reach the database asynchronously, so the test waits for the access token
        // before it reads the refresh token.
        await(() -> "access-2".equals(WarplyDBHelper.getInstance(app).getAuthValue("access_token")));
        assertEquals("refresh-2", WarplyDBHelper.getInstance(app).getAuthValue("refresh_token"));

        // A page of another site, reached from the one the SDK opened, may not replace them.
        mWarpView.loadUrl("https://other.example/page.html");
        bridge.sendMessage("event:refreshToken:access-3:refresh-3");
        settle();
        // The token stored from the first page is unchanged.
        assertEquals("access-2", WarplyDBHelper.getInstance(app).getAuthValue("access_token"));
    }

    @Test
    public void aFailedCertificateIsNeverPassedAndFilePagesReachNoOtherOrigin() {
        final List<String> answers = new ArrayList<>();
        // The SSL callback is called with a handler that records which choice it received.
        shadowOf(mWarpView).getWebViewClient().onReceivedSslError(mWarpView, new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        }, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://campaigns.example/"));
        // Pressing the dialog's positive button still leads to cancel, as the recorded answers
        // show.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(List.of("cancel"), answers);

        // Pages loaded from file URLs may not read other file URLs, nor any other origin.
        assertFalse(mWarpView.getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(mWarpView.getSettings().getAllowUniversalAccessFromFileURLs());
    }

    @Test
    public void aPageAskingForRefreshIsReloadedWhenShownAgain() {
        // The refresh request is only remembered at this point. reloads is read after the message,
        // so only the reload caused by resume is counted.
        mWarpView.new JSInterface().sendMessage("event:webviewRefresh");
        int reloads = shadowOf(mWarpView).getReloadInvocations();
        mController.pause().resume();
        assertEquals(reloads + 1, shadowOf(mWarpView).getReloadInvocations());
    }

    /**
     * Shows the prompt for an origin with a callback that records "origin allow", then accepts the
     * dialog. settle() lets the follow-up steps run before the caller checks.
     */
    private void acceptGeolocationPrompt(String origin, List<String> answers) {
        shadowOf(mWarpView).getWebChromeClient().onGeolocationPermissionsShowPrompt(origin,
                (page, allow, retain) -> answers.add(page + " " + allow));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void thePermissionAndSettingsResultsReachTheGeolocationCallback() {
        // The process lifecycle, which WarpView observes, starts with the activity.
        Robolectric.setupContentProvider(InitializationProvider.class);
        openPage("https://campaigns.example/map.html");
        final List<String> answers = new ArrayList<>();
        acceptGeolocationPrompt("https://campaigns.example", answers);
        // Accepting the dialog without the permission starts a permission request with code 3001.
        assertEquals(3001, shadowOf(mController.get()).getLastRequestedPermission().requestCode);

        // -1 is PERMISSION_DENIED. The page's first answer is false.
        mController.get().onRequestPermissionsResult(3001,
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{-1});
        // Code 3002 is the location-settings result. RESULT_OK leads to the true answer recorded
        // after the false one.
        mController.get().onActivityResult(3002, Activity.RESULT_OK, null);
        assertEquals(List.of("https://campaigns.example false", "https://campaigns.example true"), answers);

        // Denied once before: the page is told no.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                android.Manifest.permission.ACCESS_FINE_LOCATION, true);
        acceptGeolocationPrompt("https://maps.example", answers);
        // Index 2 is the first answer recorded for the second origin.
        assertEquals("https://maps.example false", answers.get(2));

        // Granted with GPS off: the settings' answer goes to the page that asked.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission is granted but GPS is off, so the answer waits for the settings result
        // below.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        acceptGeolocationPrompt("https://stores.example", answers);
        mController.get().onActivityResult(3002, Activity.RESULT_OK, null);
        // The last answer belongs to the latest origin, so the settings result is delivered to the
        // page that asked most recently.
        assertEquals("https://stores.example true", answers.get(answers.size() - 1));

        // Destroying the activity must unregister the WarpView from the event bus.
        mController.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(mWarpView));
    }
}
