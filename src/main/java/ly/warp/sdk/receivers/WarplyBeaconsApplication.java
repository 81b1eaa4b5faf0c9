package ly.warp.sdk.receivers;

import ly.warp.sdk.Warply;
import ly.warp.sdk.utils.WarplyPreferences;

/**
 * The beacon settings that the server preferences saved, with the same defaults.
 */
public class WarplyBeaconsApplication {

    /**
     * Scan period in milliseconds.
     */
    public static long getBeaconScanPeriod() {
        // Every call reads the stored value again, so newly saved server preferences take effect
        // on the next call. The default is 5000 ms, which is 5 s.
        return new WarplyPreferences(Warply.getWarplyContext()).getLong("BEACON_TIME_INTERVAL", 5000);
    }

    /**
     * Beacons farther than this many metres are not sent.
     */
    public static int getBeaconDistanceToSendWarply() {
        // 20 metres when nothing was saved.
        return new WarplyPreferences(Warply.getWarplyContext()).getInt("BEACON_MAX_DISTANCE", 20);
    }

    /**
     * Milliseconds before the same beacon is sent again.
     */
    public static long getBeaconTimeIntervalToSendWarply() {
        // The default is 30000 ms, which is 30 s.
        return new WarplyPreferences(Warply.getWarplyContext()).getLong("BEACON_TIME_INTERVAL_TO_RESEND", 30000);
    }
}
