/*
 * Hosts a WarpView that loads either a session's page or a plain URL, chosen from the launching
 * intent, and passes back presses and lifecycle calls on to it. It also bridges the page's
 * location requests. Permission and settings results that arrive here under the two public request
 * codes are turned into event models and posted on the default EventBus.
 */
package ly.warp.sdk.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ly.warp.sdk.io.models.WarplyWebviewActivityCallbackEventModel;
import ly.warp.sdk.io.models.WarplyWebviewCallbackEventModel;
import ly.warp.sdk.utils.managers.WarplyEventBusManager;
import ly.warp.sdk.views.WarpView;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows a campaign page, given by its URL or by its session, in a {@link WarpView}.
 */
public class WarpViewActivity extends Activity {

    /**
     * The extra keys are private, and only the factory methods below put them.
     */
    private static final String EXTRA_URL = "ly.warp.sdk.url";
    private static final String EXTRA_SESSION_UUID = "ly.warp.sdk.session_uuid";
    /**
     * Both result handlers ignore results that carry any other request code.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 3001;
    public static final int REQUEST_LOCATION_SETTINGS = 3002;

    /**
     * Set by a page that asks to be reloaded whenever it is shown again ("webviewRefresh").
     */
    private static boolean mIsWebviewSupermarket = false;

    private WarpView mWarpView;

    public static Intent createIntentFromURL(Context context, String url) {
        return createIntent(context).putExtra(EXTRA_URL, url);
    }

    /**
     * The campaign notification's form: the page of that session.
     */
    public static Intent createIntentFromSessionUUID(Context context, String sessionUUID) {
        return createIntent(context).putExtra(EXTRA_SESSION_UUID, sessionUUID);
    }

    private static Intent createIntent(Context context) {
        Intent intent = new Intent(context, WarpViewActivity.class);
        // Starting an activity from a context that is not an Activity, such as the application or
        // a service, needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * The field is static, so the flag holds for every later instance of this screen until it is
     * set again.
     */
    public static void setWebviewSupermarket(boolean isSupermarket) {
        mIsWebviewSupermarket = isSupermarket;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWarpView = new WarpView(this, this, true);
        setContentView(mWarpView);

        String sessionUUID = getIntent().getStringExtra(EXTRA_SESSION_UUID);
        // A session id wins when both extras are present; the URL is used only when the session id
        // is null or empty.
        if (!TextUtils.isEmpty(sessionUUID)) {
            mWarpView.loadWarpSessionUUID(sessionUUID);
        } else {
            mWarpView.loadWarpUrl(getIntent().getStringExtra(EXTRA_URL));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsWebviewSupermarket) {
            // Reloads on every resume, including the first one right after onCreate has started
            // loading.
            mWarpView.reload();
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page's own history first and leaves the screen only when there is no
        // history left.
        if (mWarpView.canGoBack()) {
            mWarpView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The activity created this view in onCreate, so it destroys it here, before its own
        // teardown.
        mWarpView.destroy();
        super.onDestroy();
    }

    /**
     * Hands the location permission's answer to WarpView.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // An empty result array, as when the request is interrupted, counts as denied.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            WarplyWebviewCallbackEventModel model = new WarplyWebviewCallbackEventModel();
            model.setRequestId(REQUEST_LOCATION_PERMISSION);
            model.setResponseCode(granted ? "allow" : "deny");
            EventBus.getDefault().post(new WarplyEventBusManager(model));
        }
    }

    /**
     * Hands the location settings dialog's answer to WarpView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOCATION_SETTINGS) {
            WarplyWebviewActivityCallbackEventModel model = new WarplyWebviewActivityCallbackEventModel();
            model.setRequestId(REQUEST_LOCATION_SETTINGS);
            // Any result other than RESULT_OK, including a cancelled dialog, is reported as
            // disabled.
            model.setResponseCode(resultCode == RESULT_OK ? "enabled" : "disabled");
            EventBus.getDefault().post(new WarplyEventBusManager(model));
        }
    }
}
