package ly.warp.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import ly.warp.sdk.io.callbacks.SimpleCallbackReceiver;
import ly.warp.sdk.utils.WarpUtils;

import org.json.JSONObject;
import org.junit.Test;

public class WarplyTest extends SdkTestCase {

    @Test
    public void initRegistersTheDeviceOnce() {
        initWarply();
        Warply.getInitializer(app).init();
        settle();

        assertEquals(1, backend.devices().size());
        String webId = WarpUtils.getWebId(app);
        assertEquals(backend.devices().get(webId), WarpUtils.getApiKey(app));
        assertTrue(WarpUtils.getIsWarped(app));
    }

    @Test
    public void anUnknownWebIdIsDroppedAndTheDeviceRegistersAgain() {
        initWarply();
        WarpUtils.setWebId(app, "forgotten");
        final int[] code = {0};
        Warply.getContext(new SimpleCallbackReceiver<JSONObject>() {
            @Override
            public void onResult(JSONObject data, int errorCode) {
                code[0] = errorCode;
            }
        });
        await(() -> backend.devices().size() == 2 && WarpUtils.getIsWarped(app));

        assertEquals(9, code[0]);
        assertNotEquals("forgotten", WarpUtils.getWebId(app));
        assertTrue(backend.devices().containsKey(WarpUtils.getWebId(app)));
    }
}
