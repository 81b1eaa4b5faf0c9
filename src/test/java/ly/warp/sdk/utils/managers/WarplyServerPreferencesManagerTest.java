/*
 * Checks that WarplyServerPreferencesManager, after it fetches the server's settings, exposes them
 * in each place the SDK reads them: micro-app statuses, Warply.LOCATION_SETTINGS_MAP, beacon
 * timings on WarplyBeaconsApplication, and beacon layouts and update details in shared
 * preferences. The helper checkServerPreferences starts the fetch and holds the test until its
 * callback has run, so every assertion reads settings that are already stored. The second test
 * edits the backend's application data before the fetch, to see a disabled flag switch every
 * micro-app off and stay off after the map is reloaded.
 */
package ly.warp.sdk.utils.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import ly.warp.sdk.SdkTestCase;
import ly.warp.sdk.Warply;
import ly.warp.sdk.receivers.WarplyBeaconsApplication;
import ly.warp.sdk.utils.constants.WarpConstants.LocationSetting;
import ly.warp.sdk.utils.constants.WarpConstants.MicroApp;

import org.junit.Test;

public class WarplyServerPreferencesManagerTest extends SdkTestCase {

    /**
     * The counter is a one-slot array because the lambda may capture only effectively final
     * locals. The callback increments that slot.
     */
    private void checkServerPreferences() {
        final int[] calls = {0};
        WarplyServerPreferencesManager.checkServerPreferences(() -> calls[0]++);
        // The condition is equality with 1, not "at least one". A second callback would push the
        // count to 2, and the condition would never hold again.
        await(() -> calls[0] == 1);
    }

    @Test
    public void theServersSettingsAreSaved() {
        initWarply();
        checkServerPreferences();

        assertTrue(WarplyServerPreferencesManager.isMicroAppActive(MicroApp.CUSTOM_ANALYTICS));
        assertFalse(WarplyServerPreferencesManager.isMicroAppActive(MicroApp.RADIO_SILENT));
        assertEquals(1, (int) Warply.LOCATION_SETTINGS_MAP.get(LocationSetting.LOCATION_FOREGROUND_MODE));
        assertEquals(60, (int) Warply.LOCATION_SETTINGS_MAP.get(LocationSetting.FOREGROUND_MIN_TIME));
        assertEquals(50, (int) Warply.LOCATION_SETTINGS_MAP.get(LocationSetting.FOREGROUND_MIN_DISTANCE));
        assertEquals(0, (int) Warply.LOCATION_SETTINGS_MAP.get(LocationSetting.LOCATION_BACKGROUND_MODE));
        assertEquals(300, (int) Warply.LOCATION_SETTINGS_MAP.get(LocationSetting.BACKGROUND_MIN_TIME));
        assertEquals(200, (int) Warply.LOCATION_SETTINGS_MAP.get(LocationSetting.BACKGROUND_MIN_DISTANCE));
        assertEquals(3600, (int) Warply.LOCATION_SETTINGS_MAP.get(LocationSetting.FEATURES_CHECK_INTERVAL));
        // Seconds from the server become milliseconds.
        assertEquals(10, WarplyBeaconsApplication.getBeaconDistanceToSendWarply());
        assertEquals(2000, WarplyBeaconsApplication.getBeaconScanPeriod());
        assertEquals(60000, WarplyBeaconsApplication.getBeaconTimeIntervalToSendWarply());
        // Mode 0 is the private mode. The file name has to match the one the manager writes, or
        // every getter below only returns its default.
        SharedPreferences saved = app.getSharedPreferences("ly.warp.sdk.preferences", 0);
        assertEquals("[\"m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24\"]", saved.getString("BEACON_LAYOUTS", null));
        // The default of 0 differs from the expected 2, so a missing key fails the check instead
        // of passing.
        assertEquals(2, saved.getInt("ANDROID_NEW_VERSION", 0));
        assertTrue(saved.getBoolean("ANDROID_HAS_UPDATE", false));
        // The default is true, the opposite of the expected value, so the assertion only passes
        // when the key was written as false.
        assertFalse(saved.getBoolean("ANDROID_FORCE_UPDATE", true));
    }

    @Test
    public void warplyDisabledTurnsEveryMicroAppOff() throws Exception {
        initWarply();
        // The edit is made after initWarply and before the fetch, so the fetched settings carry
        // the disabled flag.
        backend.data().getJSONObject("application_data").put("WARPLY_ENABLED", false);
        checkServerPreferences();

        for (MicroApp microApp : MicroApp.values()) {
            // The enum name is the failure message, so a failure names the micro-app that was left
            // on.
            assertFalse(microApp.name(), WarplyServerPreferencesManager.isMicroAppActive(microApp));
        }
        // The statuses are saved: a new process reads them back.
        WarplyServerPreferencesManager.initiateMicroAppStatusesMap(app);
        assertFalse(WarplyServerPreferencesManager.isMicroAppActive(MicroApp.CONSUMER));
    }
}
