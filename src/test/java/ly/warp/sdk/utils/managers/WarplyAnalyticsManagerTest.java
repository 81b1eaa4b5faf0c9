/*
 * Checks when WarplyAnalyticsManager events reach the backend's inapp_analytics, push and push_ack
 * stores. Ordinary events are queued, and an urgent event sends the queue along with itself.
 * Moving the app to the background flushes queued events and push reports. When the server turns
 * custom analytics off, nothing is sent.
 */
package ly.warp.sdk.utils.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import ly.warp.sdk.SdkTestCase;
import ly.warp.sdk.io.models.PushCampaign;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class WarplyAnalyticsManagerTest extends SdkTestCase {

    private List<JSONObject> events() {
        return backend.stored("inapp_analytics");
    }

    @Test
    public void anEventWaitsForTheNextUrgentOneWhichGoesAtOnce() throws Exception {
        initWarply();
        WarplyAnalyticsManager.logEvent("offers", "offer_seen", null);
        settle();
        assertTrue(events().isEmpty());

        // The urgent event flushes the queued one ahead of itself, so both arrive in logging
        // order.
        WarplyAnalyticsManager.logUrgentEvent("offers", "offer_activated", new JSONObject("{\"offer\":\"to1\"}"));
        await(() -> events().size() == 2);

        assertEquals("offer_seen", events().get(0).getString("event_id"));
        assertEquals("offers", events().get(0).getString("page_id"));
        assertEquals("offer_activated", events().get(1).getString("event_id"));
        assertEquals("to1", events().get(1).getJSONObject("action_metadata").getString("offer"));
        // time_submitted is in seconds and must fall within 60 s of the current time.
        assertTrue(Math.abs(events().get(1).getLong("time_submitted") - System.currentTimeMillis() / 1000) < 60);
    }

    @Test
    public void queuedEventsAndPushesGoWhenTheAppEntersTheBackground() throws Exception {
        initWarply();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        WarplySessionManager.onStartActivity(activity);
        // Starting the activity sends one event by itself, so the later offer_seen is at index 1.
        await(() -> events().size() == 1);

        // A null page id is accepted.
        WarplyAnalyticsManager.logEvent(null, "offer_seen", null);
        WarplyAnalyticsManager.logUserReceivedPush(new PushCampaign(new JSONObject("{\"session_uuid\":\"s-1\"}")));
        // Pushes are not sent while the app is in the foreground, as the empty push store shows
        // after settle.
        WarplyAnalyticsManager.logUserEngagedPush(new JSONObject("{\"session_uuid\":\"s-1\"}"));
        settle();
        assertTrue(backend.stored("push").isEmpty());
        // Stopping the only started activity moves the app to the background, which sends the
        // queued event, the received push and the engaged push.
        WarplySessionManager.onStopActivity(activity);

        await(() -> events().size() == 2 && backend.stored("push").size() == 1 && backend.stored("push_ack").size() == 1);
        assertEquals("offer_seen", events().get(1).getString("event_id"));
        JSONObject received = backend.stored("push").get(0);
        assertEquals("NB_PushReceived", received.getString("event_id"));
        assertEquals("s-1", received.getJSONObject("action_metadata").getString("session_uuid"));
        assertEquals("NB_PushAck", backend.stored("push_ack").get(0).getString("event_id"));
    }

    @Test
    public void nothingIsSentWhenTheServerTurnsCustomAnalyticsOff() throws Exception {
        backend.data().getJSONObject("application_data").put("CUSTOM_ANALYTICS_ENABLED", false);
        initWarply();
        final boolean[] received = {false};
        // Waiting for the preferences to be saved makes the off setting apply before anything is
        // logged.
        WarplyServerPreferencesManager.checkServerPreferences(() -> received[0] = true);
        await(() -> received[0]);

        WarplyAnalyticsManager.logUrgentEvent("offers", "offer_activated", null);
        WarplyAnalyticsManager.logUserReceivedPush(new PushCampaign(new JSONObject("{\"session_uuid\":\"s-1\"}")));
        settle();

        assertTrue(events().isEmpty() && backend.stored("push").isEmpty());
    }
}
