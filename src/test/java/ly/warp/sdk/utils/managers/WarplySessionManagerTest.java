/*
 * Drives WarplySessionManager through activity lifecycle calls and checks the effects of each one.
 * Creating an activity registers the device. Starting one marks the app as foreground and sends
 * one session analytics event. Only stopping the last started activity marks the app as
 * background, and that stop sends a usage report whose wifi and mobile parts add up to one. The
 * second test turns lifecycle analytics off in the backend data before init, then fetches the
 * context so the SDK reads the flag. Starting an activity must still mark the foreground but send
 * no analytics.
 */
package ly.warp.sdk.utils.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import ly.warp.sdk.SdkTestCase;
import ly.warp.sdk.Warply;
import ly.warp.sdk.receivers.LocationChangedReceiver;
import ly.warp.sdk.utils.WarplyPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class WarplySessionManagerTest extends SdkTestCase {

    @Test
    public void activitiesMoveTheAppBetweenForegroundAndBackground() throws Exception {
        Activity first = Robolectric.buildActivity(Activity.class).get();
        Activity second = Robolectric.buildActivity(Activity.class).get();
        // Creating the first activity registers the device with the backend. The test waits for
        // that registration before any later call that needs it.
        WarplySessionManager.onCreateActivity(first);
        await(() -> backend.devices().size() == 1);
        assertFalse(LocationChangedReceiver.isAppShutDown);

        WarplySessionManager.onStartActivity(first);
        // Two activities are started so that stopping one of them can be shown to leave the app in
        // the foreground.
        WarplySessionManager.onStartActivity(second);
        WarplyPreferences prefs = new WarplyPreferences(app);
        assertTrue(prefs.isForeground());
        // Only one session entry is expected, even though two activities started.
        await(() -> backend.stored("inapp_analytics").size() == 1);
        JSONObject session = backend.stored("inapp_analytics").get(0);
        assertEquals("NB_APP", session.getString("page_id"));
        assertEquals("session", session.getString("event_id"));

        // The main looper's clock is moved on and the thread sleeps briefly, so time has passed
        // between the starts and the stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Thread.sleep(20);
        // One of the two started activities is still running, so the status stays foreground.
        WarplySessionManager.onStopActivity(second);
        assertTrue(prefs.isForeground());
        WarplySessionManager.onStopActivity(first);
        assertEquals("background", prefs.getAppStatus());

        await(() -> backend.stored("device_info").size() == 1);
        JSONObject usage = backend.stored("device_info").get(0).getJSONObject("usage");
        // The wifi and wwan values are fractions that must add up to 1, checked within a tiny
        // tolerance for rounding.
        assertEquals(1.0, usage.getDouble("wifi") + usage.getDouble("wwan"), 1e-9);
        // The stops add no second session event.
        assertEquals(1, backend.stored("inapp_analytics").size());
    }

    @Test
    public void noLifecycleEventWhenTheServerTurnsItOff() throws Exception {
        backend.data().getJSONObject("application_data").put("LIFECYCLE_ANALYTICS_ENABLED", false);
        initWarply();
        final boolean[] answered = {false};
        // The context answer is what carries LIFECYCLE_ANALYTICS_ENABLED into the SDK. The test
        // waits for it before starting an activity, so the flag is in place first.
        Warply.getContext(new ly.warp.sdk.io.callbacks.SimpleCallbackReceiver<JSONObject>() {
            @Override
            public void onResult(JSONObject data, int errorCode) {
                answered[0] = true;
            }
        });
        await(() -> answered[0]);

        WarplySessionManager.onStartActivity(Robolectric.buildActivity(Activity.class).get());
        settle();

        // The foreground status is still kept when lifecycle analytics are off. Only the event is
        // dropped.
        assertTrue(new WarplyPreferences(app).isForeground());
        assertTrue(backend.stored("inapp_analytics").isEmpty());
    }
}
