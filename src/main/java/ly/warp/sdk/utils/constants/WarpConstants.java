package ly.warp.sdk.utils.constants;

import android.location.LocationManager;

import ly.warp.sdk.BuildConfig;

/**
 * Constants shared by the SDK: the debug flag and the keys of the server's application data.
 */
public class WarpConstants {

    /**
     * Follows the build type of the SDK module's own BuildConfig.
     */
    public static final boolean DEBUG = BuildConfig.DEBUG;

    /**
     * The micro-apps the server can turn on or off; each one is read from its
     * {@code <NAME>_ENABLED} flag of the application data.
     */
    public enum MicroApp {
        CONSUMER, APPLICATION_DATA, OFFERS, LIFECYCLE_ANALYTICS, CUSTOM_ANALYTICS,
        USER_TAGGING, DEVICE_INFO, USER_SESSION, BEACONS, RADIO_SILENT;

        public String getJsonKey() {
            // For example, USER_TAGGING gives "USER_TAGGING_ENABLED". Renaming a constant also
            // changes its stored preference key.
            return name() + "_ENABLED";
        }
    }

    /**
     * The location settings of the application data; each key is the setting's name.
     */
    public enum LocationSetting {
        LOCATION_FOREGROUND_MODE, FOREGROUND_MIN_TIME, FOREGROUND_MIN_DISTANCE,
        LOCATION_BACKGROUND_MODE, BACKGROUND_MIN_TIME, BACKGROUND_MIN_DISTANCE,
        FEATURES_CHECK_INTERVAL, GEOFENCING_POIS_ENABLED;

        public String getJsonKey() {
            // Renaming a constant changes the key that is read.
            return name();
        }
    }

    /**
     * Location modes as the server numbers them (the ordinal); the key of each mode but OFF is
     * LocationManager's provider name.
     */
    public enum LocationModes {
        /**
         * The server sends the ordinal, so 0 is OFF and 3 is PASSIVE. Reordering or inserting
         * constants changes what those numbers mean.
         */
        OFF("off"),
        GPS(LocationManager.GPS_PROVIDER),
        NETWORK(LocationManager.NETWORK_PROVIDER),
        PASSIVE(LocationManager.PASSIVE_PROVIDER);

        private final String mJsonKey;

        LocationModes(String jsonKey) {
            mJsonKey = jsonKey;
        }

        public String getJsonKey() {
            return mJsonKey;
        }
    }
}
