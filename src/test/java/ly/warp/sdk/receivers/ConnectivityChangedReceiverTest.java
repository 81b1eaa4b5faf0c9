/*
 * Checks that a connectivity broadcast sends analytics events that logging alone held back. The
 * event stays unsent until the broadcast, then arrives as the only inapp_analytics entry.
 */
package ly.warp.sdk.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;

import ly.warp.sdk.SdkTestCase;
import ly.warp.sdk.utils.managers.WarplyAnalyticsManager;

import org.junit.Test;

public class ConnectivityChangedReceiverTest extends SdkTestCase {

    @Test
    public void aConnectedNetworkSendsWhatWasQueued() throws Exception {
        initWarply();
        WarplyAnalyticsManager.logEvent("offers", "offer_seen", null);
        settle();
        assertTrue(backend.stored("inapp_analytics").isEmpty());

        // setPackage makes the intent explicit to this app's package, so the broadcast reaches a
        // receiver there.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(app.getPackageName()));

        await(() -> backend.stored("inapp_analytics").size() == 1);
        assertEquals("offer_seen", backend.stored("inapp_analytics").get(0).getString("event_id"));
    }
}
