package ly.warp.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import ly.warp.sdk.io.callbacks.SimpleCallbackReceiver;
import ly.warp.sdk.utils.WarpUtils;

import org.json.JSONObject;
import org.junit.Test;

/**
 * Checks Warply's registration and data calls against the local backend. A second init adds no
 * device, and an unknown web id leads to a new registration. getContext and getMicroappData report
 * through SimpleCallbackReceiver, with code 0 on success and a failure code otherwise.
 */
public class WarplyTest extends SdkTestCase {

    @Test
    public void initRegistersTheDeviceOnce() {
        initWarply();
        // Init is called again after registration has finished; settle then lets any request it
        // sent arrive, so a duplicate registration would show up as a second device.
        Warply.getInitializer(app).init();
        settle();

        assertEquals(1, backend.devices().size());
        String webId = WarpUtils.getWebId(app);
        // backend.devices maps each registered web id to its api key, so this ties the stored pair
        // to the one the backend issued.
        assertEquals(backend.devices().get(webId), WarpUtils.getApiKey(app));
        assertTrue(WarpUtils.getIsWarped(app));
    }

    @Test
    public void anUnknownWebIdIsDroppedAndTheDeviceRegistersAgain() {
        initWarply();
        // The stored web id is replaced by one the backend never issued.
        WarpUtils.setWebId(app, "forgotten");
        final int[] code = {0};
        Warply.getContext(new SimpleCallbackReceiver<JSONObject>() {
            @Override
            public void onResult(JSONObject data, int errorCode) {
                code[0] = errorCode;
            }
        });
        // Two devices means the first registration plus the new one made after the unknown id was
        // refused.
        await(() -> backend.devices().size() == 2 && WarpUtils.getIsWarped(app));

        assertEquals(9, code[0]);
        assertNotEquals("forgotten", WarpUtils.getWebId(app));
        assertTrue(backend.devices().containsKey(WarpUtils.getWebId(app)));
    }

    @Test
    public void theContextAndAMicroAppsDataReachTheReceiverAndAFailureItsCode() throws Exception {
        initWarply();
        final List<JSONObject> answers = new ArrayList<>();
        final int[] failure = {0};
        SimpleCallbackReceiver<JSONObject> receiver = new SimpleCallbackReceiver<JSONObject>() {
            @Override
            public void onResult(JSONObject data, int errorCode) {
                if (errorCode == 0) {
                    answers.add(data);
                } else {
                    failure[0] = errorCode;
                }
            }
        };
        Warply.getContext(receiver);
        // Each call is awaited before the next, so answers keeps its order: the context first,
        // then the micro-app data.
        await(() -> answers.size() == 1);
        Warply.getMicroappData("campaigning", receiver);
        await(() -> answers.size() == 2);

        JSONObject context = answers.get(0).getJSONObject("context");
        assertEquals(WarpUtils.getIsWarped(app), context.getJSONObject("device_status").getBoolean("warped"));
        assertEquals(60, context.getJSONObject("application_data").getInt("FOREGROUND_MIN_TIME"));
        // The campaigning micro-app's list must hold as many entries as the backend's campaigns
        // array.
        assertEquals(backend.data().getJSONArray("campaigns").length(),
                answers.get(1).getJSONObject("context").getJSONArray("MAPP_CAMPAIGNING").length());

        // With the backend stopped, the next call cannot connect, and the receiver gets -1, the
        // code VolleyTransformerTest expects for a NoConnectionError.
        backend.stop();
        Warply.getContext(receiver);
        await(() -> failure[0] != 0);
        assertEquals(-1, failure[0]);
    }
}
