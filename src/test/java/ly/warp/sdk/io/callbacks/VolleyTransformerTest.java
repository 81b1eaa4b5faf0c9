package ly.warp.sdk.io.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import ly.warp.sdk.SdkTestCase;
import ly.warp.sdk.io.models.CampaignList;
import ly.warp.sdk.utils.WarpUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests how VolleyTransformer turns a JSON answer or a Volley error into one onSuccess or
 * onFailure call, and what it stores from a context answer. It also covers the receiver wrappers
 * CampaignsHook and SimpleCallbackReceiver. The recording receiver adds "success" or the failure
 * code to mCalls and keeps the last delivered object. answer and error each clear that record,
 * feed one input, and assert that exactly one callback followed.
 */
public class VolleyTransformerTest extends SdkTestCase {

    /** Each callback as "success" or the failure code. */
    private final List<String> mCalls = new ArrayList<>();
    /**
     * The last object given to onSuccess; in the shape test it ends as null, from the final, null
     * answer.
     */
    private JSONObject mDelivered;
    private VolleyTransformer mTransformer;

    @Before
    public void setUp() {
        initWarply();
        mTransformer = new VolleyTransformer(new CallbackReceiver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                mCalls.add("success");
                mDelivered = result;
            }

            @Override
            public void onFailure(int warplyErrorCode) {
                mCalls.add(String.valueOf(warplyErrorCode));
            }
        });
    }

    /**
     * A null argument feeds null straight to onResponse instead of parsing a string.
     */
    private String answer(String json) throws Exception {
        mCalls.clear();
        mTransformer.onResponse(json == null ? null : new JSONObject(json));
        assertEquals(1, mCalls.size());
        return mCalls.get(0);
    }

    private String error(VolleyError error) {
        mCalls.clear();
        mTransformer.onErrorResponse(error);
        assertEquals(1, mCalls.size());
        return mCalls.get(0);
    }

    @Test
    public void eachAnswerShapeGivesItsResult() throws Exception {
        // With numeric status 7, an inner result status of rejected still succeeds, while pending
        // fails with 7 as its code.
        assertEquals("success", answer("{\"status\":7,\"result\":{\"status\":\"rejected\"}}"));
        assertEquals("7", answer("{\"status\":7,\"result\":{\"status\":\"pending\"}}"));
        assertEquals("success", answer("{\"result\":{\"status\":\"accepted\"}}"));
        // Answers carrying code, token_type, or tokens with result 1 succeed; tokens with result 4
        // fail with 4.
        assertEquals("success", answer("{\"code\":\"abc\"}"));
        assertEquals("success", answer("{\"token_type\":\"Bearer\"}"));
        assertEquals("success", answer("{\"tokens\":{},\"result\":1}"));
        assertEquals("4", answer("{\"tokens\":{},\"result\":4}"));
        // Status 1 and status 3 both succeed. An empty object fails with 0, and a null answer
        // succeeds.
        assertEquals("success", answer("{\"status\":3}"));
        assertEquals("success", answer("{\"status\":1}"));
        assertEquals("0", answer("{}"));
        assertEquals("success", answer(null));
        // Because the null answer came last, this shows it was delivered to onSuccess as null.
        assertNull(mDelivered);
    }

    @Test
    public void eachVolleyErrorGivesItsCode() {
        NetworkResponse notFound = new NetworkResponse(404, new byte[0], false, 0, new ArrayList<>());
        // Each error class without a response has its own negative code, for example -1 for no
        // connection and -5 for a timeout. A ServerError or a plain VolleyError that carries a
        // response reports its HTTP status instead, 500 or 404 here; without a response they give
        // -3 and -6.
        assertEquals("-1", error(new NoConnectionError()));
        assertEquals("-2", error(new ParseError()));
        assertEquals("500", error(new ServerError(new NetworkResponse(500, new byte[0], false, 0, new ArrayList<>()))));
        assertEquals("-3", error(new ServerError()));
        assertEquals("-5", error(new TimeoutError()));
        assertEquals("404", error(new VolleyError(notFound)));
        assertEquals("-6", error(new VolleyError()));
    }

    @Test
    public void theDeviceStatusAndFlagsAreStoredEvenWithoutListener() throws Exception {
        // The listener is null, so the checks below show the context is stored even with no
        // receiver to call.
        new VolleyTransformer(null).onResponse(new JSONObject("{\"status\":1,\"context\":{"
                + "\"device_status\":{\"warped\":true,\"device_id\":\"d-1\",\"device_id_saved\":true,"
                + "\"application_info\":{\"sdk_version\":\"4.5\",\"app_version\":\"2.0\"},"
                + "\"device_info\":{\"os_version\":\"15\",\"manufacturer\":\"Acme\",\"carrier_name\":\"Net\"}},"
                + "\"application_data\":{\"APPLICATION_DATA_ENABLED\":true,\"DEVICE_INFO_ENABLED\":false,"
                + "\"AUTHENTICATION\":\"JWT\"}}}"));

        // The SDK preferences are opened directly under the name ly.warp.sdk.utils, with mode 0,
        // the private mode.
        SharedPreferences stored = app.getSharedPreferences("ly.warp.sdk.utils", 0);
        assertTrue(WarpUtils.getIsWarped(app));
        assertEquals("d-1", stored.getString("device_id", null));
        assertTrue(stored.getBoolean("device_id_saved", false));
        assertEquals("4.5", stored.getString("sdk_version", null));
        assertEquals("2.0", stored.getString("app_version", null));
        assertEquals("15", stored.getString("os_version", null));
        // The manufacturer is stored under the device_brand key.
        assertEquals("Acme", stored.getString("device_brand", null));
        assertEquals("Net", stored.getString("carrier_name", null));
        assertTrue(stored.getBoolean("APPLICATION_DATA_ENABLED", false));
        assertFalse(stored.getBoolean("DEVICE_INFO_ENABLED", true));
        // A missing lifecycle flag reads as enabled.
        assertTrue(WarpUtils.getIsLIFECYCLEANALYTICSENABLED(app));
        // An AUTHENTICATION value of JWT is stored as the boolean JWT_ENABLED.
        assertTrue(stored.getBoolean("JWT_ENABLED", false));
    }

    @Test
    public void campaignsHookHandsOnTheCampaignsWithTheSignature() throws Exception {
        final CampaignList[] received = new CampaignList[1];
        final int[] failure = {0};
        CampaignsHook hook = new CampaignsHook(new CallbackReceiver<CampaignList>() {
            @Override
            public void onSuccess(CampaignList result) {
                received[0] = result;
            }

            @Override
            public void onFailure(int warplyErrorCode) {
                failure[0] = warplyErrorCode;
            }
        }, "signature-1");
        // Two campaigns under context.MAPP_CAMPAIGNING; entry 1 is read back to check both order
        // and fields.
        hook.onSuccess(new JSONObject("{\"context\":{\"MAPP_CAMPAIGNING\":["
                + "{\"session_uuid\":\"s1\",\"index_url\":\"https://c.example/1\"},"
                + "{\"session_uuid\":\"s2\",\"index_url\":\"https://c.example/2\"}]}}"));
        // onFailure passes the code through unchanged.
        hook.onFailure(-1);

        // The signature given to the hook is attached to the list it delivers.
        assertEquals("signature-1", received[0].getRequestSignature());
        assertEquals(2, received[0].size());
        assertEquals("s2", received[0].get(1).getSessionUUID());
        assertEquals("https://c.example/2", received[0].get(1).getIndexUrl());
        assertEquals(-1, failure[0]);
    }

    @Test
    public void simpleCallbackReceiverReportsBothOutcomesToOneCallback() {
        final List<Object[]> results = new ArrayList<>();
        SimpleCallbackReceiver<String> receiver = new SimpleCallbackReceiver<String>() {
            @Override
            public void onResult(String data, int errorCode) {
                results.add(new Object[]{data, errorCode});
            }
        };
        // onSuccess reaches onResult with error code 0, and onFailure reaches it with null data
        // and its own code.
        receiver.onSuccess("data");
        receiver.onFailure(-5);

        assertSame("data", results.get(0)[0]);
        assertEquals(0, results.get(0)[1]);
        assertNull(results.get(1)[0]);
        assertEquals(-5, results.get(1)[1]);
    }
}
