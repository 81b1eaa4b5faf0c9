/*
 * Starts WarplyBeaconsRangingService once the server preferences are saved and Bluetooth LE is
 * reported present, then feeds its ranging notifier by hand. It checks that the service binds to
 * the BeaconManager and ranges a single region, and that a known beacon is posted only once per
 * resend interval. It also checks that a notification names a campaign and that tapping it opens
 * WarpViewActivity on the beacon's session page.
 */
package ly.warp.sdk.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.time.Duration;
import java.util.Collections;

import ly.warp.sdk.SdkTestCase;
import ly.warp.sdk.activities.WarpViewActivity;
import ly.warp.sdk.utils.managers.WarplyServerPreferencesManager;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class WarplyBeaconsRangingServiceTest extends SdkTestCase {

    /** A beacon as the ranging reports it, at a known distance. */
    private static class RangedBeacon extends Beacon {
        /**
         * Fills the inherited identifier list in uuid, major, minor order and sets the distance
         * directly, with no scan involved.
         */
        RangedBeacon(String uuid, String major, String minor, double distance) {
            mIdentifiers.add(Identifier.parse(uuid));
            mIdentifiers.add(Identifier.parse(major));
            mIdentifiers.add(Identifier.parse(minor));
            mDistance = distance;
        }
    }

    @Test
    public void nearBeaconsArePostedOncePerIntervalAndTheirCampaignIsNotified() throws Exception {
        // One second between two posts of the same beacon.
        backend.data().getJSONObject("application_data").put("BEACON_TIME_INTERVAL_TO_RESEND", 1);
        initWarply();
        final boolean[] saved = {false};
        // Waits for the preferences callback, so the one-second interval is stored before the
        // service starts.
        WarplyServerPreferencesManager.checkServerPreferences(() -> saved[0] = true);
        await(() -> saved[0]);
        // Marks Bluetooth LE as supported before the service is created.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);

        // create() and then startCommand(0, 1) run onCreate and onStartCommand with flags 0 and
        // start id 1.
        WarplyBeaconsRangingService service = Robolectric.buildService(WarplyBeaconsRangingService.class)
                .create().startCommand(0, 1).get();

        BeaconManager beaconManager = BeaconManager.getInstanceForApplication(app);
        assertTrue(beaconManager.isBound(service));
        Region region = beaconManager.getRangedRegions().iterator().next();
        assertEquals("RangingRegion", region.getUniqueId());
        RangeNotifier ranging = beaconManager.getRangingNotifiers().iterator().next();

        JSONObject known = backend.data().getJSONArray("beacons").getJSONObject(0);
        Beacon near = new RangedBeacon(known.getString("uuid"), known.getString("major"), known.getString("minor"), 2.5);
        // A beacon with other identifiers, at 25 m, is reported first. The single post asserted
        // below shows it is not sent.
        ranging.didRangeBeaconsInRegion(Collections.singletonList(
                new RangedBeacon("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6", "1", "2", 25)), region);
        ranging.didRangeBeaconsInRegion(Collections.singletonList(near), region);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waiting for the notification lets the known beacon's first sighting finish before it is
        // ranged again.
        await(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        // A second sighting within the one-second interval does not post again, so the count stays
        // at 1.
        ranging.didRangeBeaconsInRegion(Collections.singletonList(near), region);
        settle();

        assertEquals(1, backend.stored("beacon").size());
        JSONObject posted = backend.stored("beacon").get(0);
        // The uuid is posted in lower case.
        assertEquals(known.getString("uuid").toLowerCase(), posted.getString("uuid"));
        assertEquals(2.5, posted.getDouble("distance"), 0);

        // Moves both the wall clock and the main looper past the one-second interval by 1.1 s, so
        // the next sighting falls in a new interval and posts a second time.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ranging.didRangeBeaconsInRegion(Collections.singletonList(near), region);
        await(() -> backend.stored("beacon").size() == 2);

        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // The notified campaign is the backend's second one, at index 1.
        JSONObject campaign = backend.data().getJSONArray("campaigns").getJSONObject(1);
        assertEquals(campaign.getString("title"), shadowOf(notification).getContentTitle().toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        WarpViewActivity page = Robolectric.buildActivity(WarpViewActivity.class, tap).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The tapped page is the base URL, then /api/session/, then the known beacon's
        // session_uuid.
        assertEquals(backend.baseUrl() + "/api/session/" + known.getString("session_uuid"),
                shadowOf(web).getLastLoadedUrl());
    }
}
