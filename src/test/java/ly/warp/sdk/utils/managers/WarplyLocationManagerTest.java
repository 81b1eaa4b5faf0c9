/*
 * Tests WarplyLocationManager against the shadow LocationManager, with location permissions
 * granted and foreground status saved before the SDK starts. One test requests network updates
 * with a given interval and distance, and checks that a delivered location is posted as a tracking
 * entry. The other checks default passive reporting and the receivers it enables. It then checks
 * that "off" settings remove the request, disable the location receiver and save the status.
 */
package ly.warp.sdk.utils.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationRequest;

import java.util.List;

import ly.warp.sdk.SdkTestCase;
import ly.warp.sdk.receivers.ConnectivityChangedReceiver;
import ly.warp.sdk.receivers.LocationChangedReceiver;
import ly.warp.sdk.utils.WarplyPreferences;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class WarplyLocationManagerTest extends SdkTestCase {

    private LocationManager mLocationManager;

    @Before
    public void setUp() {
        setUpWorkManager(androidx.work.WorkerFactory.getDefaultWorkerFactory());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The foreground status is saved before initWarply runs.
        new WarplyPreferences(app).saveAppStatus("foreground");
        mLocationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        initWarply();
    }

    private List<LocationRequest> requests(String provider) {
        return shadowOf(mLocationManager).getLocationRequests(provider);
    }

    /**
     * Returns the PackageManager enabled state of the receiver's component.
     */
    private int state(Class<?> receiver) {
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, receiver));
    }

    @Test
    public void reportingWithAnEnabledProviderSendsWhatTheSystemDelivers() throws Exception {
        shadowOf(mLocationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The 120000 ms interval and 25 m distance pass straight into the network request.
        WarplyLocationManager.startReportingLocation(app, LocationManager.NETWORK_PROVIDER, 120000, 25);
        await(() -> requests(LocationManager.NETWORK_PROVIDER).size() == 1);
        assertEquals(120000, requests(LocationManager.NETWORK_PROVIDER).get(0).getIntervalMillis());
        assertEquals(25, requests(LocationManager.NETWORK_PROVIDER).get(0).getMinUpdateDistanceMeters(), 0);

        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(37.98);
        location.setLongitude(23.72);
        // simulateLocation hands the location to the registered request, which ends with a
        // tracking post at 37.98, 23.72.
        shadowOf(mLocationManager).simulateLocation(location);

        await(() -> backend.stored("geofencing").size() == 1);
        JSONObject tracking = backend.stored("geofencing").get(0);
        assertEquals("tracking", tracking.getString("action"));
        assertEquals(37.98, tracking.getDouble("lat"), 1e-9);
        assertEquals(23.72, tracking.getDouble("lon"), 1e-9);
    }

    @Test
    public void defaultReportingListensPassivelyUntilTheSettingsTurnItOff() {
        WarplyLocationManager.startDefaultReportingLocation(app);
        await(() -> requests(LocationManager.PASSIVE_PROVIDER).size() == 1);
        // Default passive reporting uses a minimum interval of 60000 ms and a minimum distance of
        // 100 m.
        assertEquals(60000, requests(LocationManager.PASSIVE_PROVIDER).get(0).getMinUpdateIntervalMillis());
        assertEquals(100, requests(LocationManager.PASSIVE_PROVIDER).get(0).getMinUpdateDistanceMeters(), 0);
        // Android 12 and later refuse a PendingIntent without a mutability flag.
        assertTrue((shadowOf(shadowOf(mLocationManager).getLocationUpdatePendingIntents(LocationManager.PASSIVE_PROVIDER).get(0))
                .getFlags() & android.app.PendingIntent.FLAG_MUTABLE) != 0);
        // Starting default reporting enables both the location and connectivity receivers.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(LocationChangedReceiver.class));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(ConnectivityChangedReceiver.class));

        // "off" with zero interval and zero distance takes effect at once, since the checks below
        // run without waiting.
        WarplyLocationManager.regulateLocationWithNewSettings(app, "off", 0, 0);

        assertTrue(requests(LocationManager.PASSIVE_PROVIDER).isEmpty());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(LocationChangedReceiver.class));
        // The "off" status is saved in preferences.
        assertEquals("off", new WarplyPreferences(app).getLocationChangedReceiverStatus());
    }
}
