/*
 * Drives UpdateUserLocationService through WorkManager and the shadow LocationManager. Before each
 * test, a worker factory records the latest worker and its parameters, location permissions are
 * granted, GPS is enabled and a session is created for one activity. Setup then waits until the
 * backend holds one device. Tests schedule the work, and some mark the activity as started to put
 * the app in the foreground. They check the enqueued work's state, the GPS update requests,
 * whether LocationChangedReceiver is enabled and what reaches the backend's geofencing store.
 */
package ly.warp.sdk.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationRequest;

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import ly.warp.sdk.SdkTestCase;
import ly.warp.sdk.receivers.LocationChangedReceiver;
import ly.warp.sdk.utils.managers.WarplySessionManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class UpdateUserLocationServiceTest extends SdkTestCase {

    private UpdateUserLocationService mWorker;
    private WorkerParameters mParams;
    private Activity mActivity;
    private LocationManager mLocationManager;

    @Before
    public void setUp() {
        // The factory keeps both the worker and its parameters, so tests can call doWork on that
        // worker and build a second worker with the same parameters.
        setUpWorkManager(new WorkerFactory() {
            @Override
            public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters params) {
                mParams = params;
                mWorker = new UpdateUserLocationService(appContext, params);
                return mWorker;
            }
        });
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        mLocationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(mLocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        mActivity = Robolectric.buildActivity(Activity.class).get();
        WarplySessionManager.onCreateActivity(mActivity);
        // Waiting for the one registered device lets session setup finish before any test
        // schedules work.
        await(() -> backend.devices().size() == 1);
    }

    private List<WorkInfo> work() throws Exception {
        // Looks the work up by the worker's tag, so every instance scheduled under it is counted.
        return WorkManager.getInstance(app).getWorkInfosByTag(UpdateUserLocationService.TAG).get();
    }

    private List<LocationRequest> gpsRequests() {
        return shadowOf(mLocationManager).getLocationRequests(LocationManager.GPS_PROVIDER);
    }

    @Test
    public void schedulingKeepsTheOneWorkAlreadyEnqueued() throws Exception {
        WarplySessionManager.onStartActivity(mActivity);
        UpdateUserLocationService.scheduleWork(app, new HashMap<>());
        settle();
        // Keeps the first work's id, so the second schedule call can be shown to keep it rather
        // than replace it.
        String id = work().get(0).getId().toString();
        UpdateUserLocationService.scheduleWork(app, new HashMap<>());
        settle();

        assertEquals(1, work().size());
        assertEquals(id, work().get(0).getId().toString());
        assertEquals(WorkInfo.State.ENQUEUED, work().get(0).getState());
    }

    @Test
    public void aRunInTheForegroundAppliesTheServersLocationModes() throws Exception {
        WarplySessionManager.onStartActivity(mActivity);
        UpdateUserLocationService.scheduleWork(app, new HashMap<>());

        // The server's foreground mode 1 is GPS; its time is in seconds.
        await(() -> gpsRequests().size() == 1);
        // Since the server's time is in seconds, the 60000 ms interval corresponds to 60.
        assertEquals(60000, gpsRequests().get(0).getIntervalMillis());
        assertEquals(50, gpsRequests().get(0).getMinUpdateDistanceMeters(), 0);
        // GPS updates are delivered through a PendingIntent aimed at LocationChangedReceiver.
        assertEquals(LocationChangedReceiver.class.getName(), shadowOf(shadowOf(mLocationManager)
                .getLocationUpdatePendingIntents(LocationManager.GPS_PROVIDER).get(0)).getSavedIntent().getComponent().getClassName());

        // The current location needs Play services, which this machine lacks: the call fails and
        // the failure is only logged.
        await(() -> ShadowLog.getLogs().stream().anyMatch(log -> "GoogleApiManager".equals(log.tag)
                && log.msg.contains("SERVICE_INVALID")));
        // The current location is never obtained, so nothing reaches the geofencing store.
        assertTrue(backend.stored("geofencing").isEmpty());

        JSONObject settings = backend.data().getJSONObject("application_data");
        // Editing the backend's settings and running doWork again stands in for the next periodic
        // run seeing foreground mode 0. That run stops the GPS updates, disables the receiver and
        // cancels the work.
        settings.put("LOCATION_FOREGROUND_MODE", 0);
        // doWork is called directly on the recorded worker, so the new setting takes effect
        // without waiting for the period.
        mWorker.doWork();

        await(() -> gpsRequests().isEmpty());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, LocationChangedReceiver.class)));
        assertEquals(WorkInfo.State.CANCELLED, work().get(0).getState());
    }

    @Test
    public void aRunWithTheAppNotInTheForegroundCancelsTheWork() throws Exception {
        // onStartActivity is not called, so the app is not in the foreground and the first run
        // cancels the work without requesting GPS.
        UpdateUserLocationService.scheduleWork(app, new HashMap<>());
        settle();

        assertEquals(WorkInfo.State.CANCELLED, work().get(0).getState());
        assertTrue(gpsRequests().isEmpty());
    }

    @Test
    public void withGeofencingOnlyLocationsInsideTheServersFencesAreSent() throws Exception {
        WarplySessionManager.onStartActivity(mActivity);
        UpdateUserLocationService.scheduleWork(app, new HashMap<>());
        // isGeofencingEnabled turns true once the worker has applied the server's settings, so
        // sendLocation is not called before that.
        await(() -> mWorker.isGeofencingEnabled());
        // What a current location from Play services would be handed to.
        Method sendLocation = UpdateUserLocationService.class.getDeclaredMethod("sendLocation", Location.class);
        sendLocation.setAccessible(true);
        Location inside = location(37.9760, 23.7350);
        Location outside = location(38.2000, 23.9000);

        // The first location makes the worker fetch the fences. Point 37.9760, 23.7350 is then
        // inside one of the two fences and point 38.2000, 23.9000 is outside both.
        sendLocation.invoke(mWorker, inside);
        await(() -> mWorker.getGeofences() != null);
        assertEquals(2, mWorker.getGeofences().size());
        assertTrue(mWorker.isInsideFence(37.9760, 23.7350));
        assertFalse(mWorker.isInsideFence(38.2000, 23.9000));

        // The next periodic run is a new worker, which filters with the fences already fetched.
        UpdateUserLocationService nextRun = new UpdateUserLocationService(app, mParams);
        nextRun.doWork();
        await(() -> nextRun.isGeofencingEnabled());
        // The outside point goes first, then the inside one, so exactly one entry should be
        // posted, with lat 37.9760.
        sendLocation.invoke(nextRun, outside);
        sendLocation.invoke(nextRun, inside);
        await(() -> backend.stored("geofencing").size() == 1);
        // settle after the await gives any late second post time to arrive before the count is
        // checked again.
        settle();
        assertEquals(1, backend.stored("geofencing").size());
        JSONObject sent = backend.stored("geofencing").get(0);
        assertEquals("tracking", sent.getString("action"));
        assertEquals(37.9760, sent.getDouble("lat"), 1e-9);
    }

    /**
     * Builds a GPS-provider Location with only latitude and longitude set.
     */
    private static Location location(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;
    }
}
