/*
 * Base for the SDK tests under Robolectric. Before each test it resets the SDK's static and
 * singleton fields by reflection, starts a new local backend, and writes AppUuid, BaseURL and
 * SupermarketsURL into the application's meta-data; after each test it stops that backend.
 * Subclasses call initWarply to run the real initializer and wait for registration. They use await
 * and settle to pump the main looper, where responses arrive, while polling a condition.
 */
package ly.warp.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkerFactory;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import ly.warp.backend.WarplyBackendStandIn;
import ly.warp.sdk.activities.WarpViewActivity;
import ly.warp.sdk.db.WarplyDBHelper;
import ly.warp.sdk.receivers.LocationChangedReceiver;
import ly.warp.sdk.services.UpdateUserLocationService;
import ly.warp.sdk.utils.WarpUtils;
import ly.warp.sdk.utils.managers.WarplyLocationManager;
import ly.warp.sdk.utils.managers.WarplyServerPreferencesManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the backend stand-in and points the host's settings at it, as a host app's manifest
 * would. The SDK's static state outlives a test inside Robolectric's sandbox, so it is reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {

    protected Application app;
    /**
     * A new one is made for each test, and its baseUrl is what the BaseURL setting points at.
     */
    protected WarplyBackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The reset runs first, so no state left by an earlier test in the same sandbox is present
        // when this test's settings are written.
        resetSdk();
        backend = WarplyBackendStandIn.start();
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // The package may have no meta-data Bundle yet, so one is created to give putString a
        // target.
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString("ly.warp.sdk.AppUuid", "0f1e2d3c4b5a");
        info.metaData.putString("ly.warp.sdk.BaseURL", backend.baseUrl());
        info.metaData.putString("ly.warp.sdk.SupermarketsURL", "https://supermarkets.example/");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * The host's init, then the registration it starts.
     */
    protected void initWarply() {
        Warply.getInitializer(app).init();
        // Returns only once both a non-empty web id and the warped flag are stored, so every test
        // starts from a registered device; await fails after ten seconds otherwise.
        await(() -> !WarpUtils.getWebId(app).isEmpty() && WarpUtils.getIsWarped(app));
    }

    /**
     * WorkManager on direct executors (work-testing is not served for this version).
     */
    protected void setUpWorkManager(WorkerFactory workerFactory) {
        // Both executors run each task on the calling thread, so enqueued work runs synchronously
        // inside the test, and the given factory decides which workers are built.
        Configuration config = new Configuration.Builder()
                .setExecutor(Runnable::run)
                .setTaskExecutor(Runnable::run)
                .setWorkerFactory(workerFactory)
                .setDefaultProcessName(app.getPackageName())
                .build();
        // setDelegate replaces the WorkManager singleton, so later WorkManager lookups get this
        // instance rather than one from the default initializer.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }

    /**
     * Runs the main looper, where Volley delivers, until the condition holds.
     */
    public static void await(BooleanSupplier condition) {
        // The deadline is checked only after an idle and a condition check. A condition already
        // true returns without sleeping, and the condition is always checked at least once.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle runs every task queued on the main looper, which is where Volley posts its
            // response and error callbacks.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The short sleep gives the network threads time to finish before the next idle.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure, since the signature throws no checked
                // exception.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets requests already sent reach the stand-in (for checks that nothing more arrives).
     */
    public static void settle() {
        // Each await here gets a condition that is always true, so it idles once and returns; the
        // loop repeats that for about 300 ms.
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            await(() -> true);
        }
    }

    /**
     * Resets the static and singleton fields the tests touch, either to their starting values or
     * to null, so the next init starts from nothing.
     */
    private static void resetSdk() throws Exception {
        // The queue is null before the first init in a sandbox, so it is stopped only when
        // present.
        if (Warply.getRequestQueue() != null) {
            Warply.getRequestQueue().stop();
        }
        Warply.INSTANCE.mContext = null;
        setField(Warply.INSTANCE, "mStartedActivities", 0);
        setField(Warply.INSTANCE, "mIsRegistering", false);
        ((Map<?, ?>) getField(Warply.INSTANCE, "mPendingData")).clear();
        Warply.LOCATION_SETTINGS_MAP = null;
        LocationChangedReceiver.wClient = null;
        LocationChangedReceiver.isAppShutDown = true;
        WarpViewActivity.setWebviewSupermarket(false);
        setField(WarplyDBHelper.class, "mDBHelperInstance", null);
        setField(WarplyServerPreferencesManager.class, "MICRO_APP_STATUSES_MAP", null);
        setField(WarplyLocationManager.class, "locationManager", null);
        setField(UpdateUserLocationService.class, "geofences", null);
        // Clearing EventBus's default instance makes the next EventBus.getDefault build a new bus,
        // with no subscribers left from earlier tests.
        setField(EventBus.class, "defaultInstance", null);
    }

    private static Field field(Object owner, String name) throws Exception {
        // A Class owner means a static field looked up on that class; any other owner means an
        // instance field on its runtime class. getDeclaredField does not search superclasses, so a
        // field must be declared on that exact class.
        Field field = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Object getField(Object owner, String name) throws Exception {
        // A static field is read with a null receiver.
        return field(owner, name).get(owner instanceof Class ? null : owner);
    }

    private static void setField(Object owner, String name, Object value) throws Exception {
        field(owner, name).set(owner instanceof Class ? null : owner, value);
    }
}
