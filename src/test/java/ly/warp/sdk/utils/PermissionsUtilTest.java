/*
 * Exercises PermissionsUtil with the two location permissions, recording each callback as a string
 * in mResults so both order and count can be asserted. One test grants the permissions first and
 * checks that the granted report waits until the stored app status becomes foreground. The other
 * denies both permissions in Dexter's activity and checks for one entry per denied permission.
 */
package ly.warp.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.karumi.dexter.DexterActivity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;

import java.util.ArrayList;
import java.util.List;

import ly.warp.sdk.SdkTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PermissionsUtilTest extends SdkTestCase {

    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Filled by mCallback in the order its methods are called.
     */
    private final List<String> mResults = new ArrayList<>();

    private final PermissionsUtil.PermissionCallback mCallback = new PermissionsUtil.PermissionCallback() {
        @Override
        public void onPermissionsGranted() {
            mResults.add("granted");
        }

        @Override
        public void onPermissionDenied(List<PermissionDeniedResponse> deniedPermissions) {
            for (PermissionDeniedResponse denied : deniedPermissions) {
                mResults.add("denied " + denied.getPermissionName());
            }
        }

        @Override
        public void onError(DexterError error) {
            mResults.add("error " + error);
        }
    };

    @Test
    public void grantedPermissionsAreReportedOnceTheAppIsInTheForeground() throws Exception {
        shadowOf(app).grantPermissions(LOCATION);
        PermissionsUtil permissions = new PermissionsUtil(app, mCallback, LOCATION);
        assertTrue(!permissions.requestNeeded());
        permissions.requestPermissions();
        // The one-second sleep shows nothing is reported while the saved status is not foreground.
        Thread.sleep(1000);
        assertTrue(mResults.isEmpty());

        // Saving the foreground status alone releases the pending granted report.
        new WarplyPreferences(app).saveAppStatus("foreground");

        await(() -> mResults.size() == 1);
        assertEquals("granted", mResults.get(0));
    }

    @Test
    public void deniedPermissionsAreReportedWithTheirNames() throws Exception {
        new WarplyPreferences(app).saveAppStatus("foreground");
        PermissionsUtil permissions = new PermissionsUtil(app, mCallback, LOCATION);
        assertTrue(permissions.requestNeeded());
        permissions.requestPermissions();

        final Intent[] dexter = new Intent[1];
        // The assignment inside the condition keeps the started intent, which is then used to
        // build DexterActivity.
        await(() -> (dexter[0] = shadowOf(app).getNextStartedActivity()) != null);
        DexterActivity activity = Robolectric.buildActivity(DexterActivity.class, dexter[0]).setup().get();
        int denied = PackageManager.PERMISSION_DENIED;
        // Request code 42 is passed in directly, and both results are DENIED, in the same order as
        // LOCATION.
        activity.onRequestPermissionsResult(42, LOCATION, new int[]{denied, denied});

        await(() -> mResults.size() == 2);
        assertEquals(List.of("denied " + LOCATION[0], "denied " + LOCATION[1]), mResults);
    }
}
