/*
 * Adapts Volley's response and error listeners into a CallbackReceiver of JSONObject. Errors are
 * mapped to integer codes and passed to onFailure. A successful body first has its context block
 * written into persisted device and application settings through WarpUtils. It is then logged and
 * classified by its result, code, token and status fields into onSuccess or onFailure. The
 * settings step runs before the null-listener check, so it happens even when no receiver is
 * attached.
 */
package ly.warp.sdk.io.callbacks;

import android.text.TextUtils;

import ly.warp.sdk.Warply;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import ly.warp.sdk.utils.WarpUtils;
import ly.warp.sdk.utils.WarplyProperty;

import org.json.JSONObject;

/**
 * <p>
 *   This callback class will be responsible for capturing the messages
 *   from Volley.
 *
 */
public class VolleyTransformer implements Response.Listener<JSONObject>,
        Response.ErrorListener {

    /**
     * The callback receiver of the JSONObject.
     */
    private final CallbackReceiver<JSONObject> mListener;
    private static final String WARPLY_STATUS = "status";

    public VolleyTransformer(CallbackReceiver<JSONObject> listener) {
        this.mListener = listener;
    }

    /**
     * Function called if there is an error in the HTTP Request
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // With no receiver there is nobody to notify, so the error is neither mapped nor logged.
        if (mListener == null) {
            return;
        }

        // Map the error type to a result code.
        int resultCode = -6;
        // Each recognised Volley error subclass gets its own code; -6 remains only for an
        // unrecognised error type that carries no network response.
        if (NoConnectionError.class.isInstance(error)) {
            resultCode = -1;
        } else if (ParseError.class.isInstance(error)) {
            resultCode = -2;
        } else if (ServerError.class.isInstance(error)){
            try{
                // A ServerError may lack a networkResponse; the resulting NullPointerException is
                // caught and reported as -3 instead of an HTTP status.
                resultCode = error.networkResponse.statusCode;    
            }catch(NullPointerException e){
                resultCode = -3;
            }
        } else if(TimeoutError.class.isInstance(error)){
            resultCode = -5;
        } else {
            // For other error types the HTTP status is used when a response exists, so an error
            // carrying status 401 is reported as 401.
            if(error.networkResponse!=null){
                resultCode = error.networkResponse.statusCode;
            }
        }
        WarpUtils.warn("[WARP Trace] Warply Connection Error: " + resultCode, error);
        mListener.onFailure(resultCode);
    }

    @Override
    public void onResponse(JSONObject response) {
        //get the latest context.
        if(response!=null) {
            // optJSONObject returns null for a missing or non-object key, so each nested block is
            // checked before use, and an absent block leaves the stored values untouched.
            JSONObject context = response.optJSONObject("context");
            if(context!=null) {
                // parse the latest warply status.
                JSONObject deviceStatus = context.optJSONObject("device_status");
                if(deviceStatus !=null) {
                    WarpUtils.setIsWarped(Warply.getWarplyContext(), deviceStatus.optBoolean("warped"));
                    WarpUtils.setDeviceId(Warply.getWarplyContext(), deviceStatus.optString("device_id"));
                    WarpUtils.setIsDeviceIdSaved(Warply.getWarplyContext(), deviceStatus.optBoolean("device_id_saved"));

                    JSONObject application_info = deviceStatus.optJSONObject("application_info");
                    if(application_info !=null) {
                        WarpUtils.setAppDataObject(Warply.getWarplyContext(), application_info);
                        WarpUtils.setSDKVersion(Warply.getWarplyContext(), application_info.optString("sdk_version"));
                        WarpUtils.setAppVersion(Warply.getWarplyContext(), application_info.optString("app_version"));
                    }
                    JSONObject device_info = deviceStatus.optJSONObject("device_info");
                    if(device_info !=null) {
                        WarpUtils.setDeviceInfoObject(Warply.getWarplyContext(), device_info);
                        WarpUtils.setOSVersion(Warply.getWarplyContext(), device_info.optString("os_version"));
                        WarpUtils.setDeviceBrand(Warply.getWarplyContext(), device_info.optString("manufacturer"));
                        WarpUtils.setCarrierName(Warply.getWarplyContext(), device_info.optString("carrier_name"));
                    }
                }
                //save application data flags.
                JSONObject APPLICATION_DATA = context.optJSONObject("application_data");
                if(  APPLICATION_DATA !=null ) {
                    // A missing flag reads as false, except lifecycle analytics, which defaults to
                    // true when its key is absent.
                    WarpUtils.setIsAPPDATAENABLED(Warply.getWarplyContext(),APPLICATION_DATA.optBoolean("APPLICATION_DATA_ENABLED"));
                    WarpUtils.setIsDEVICEINFOENABLED(Warply.getWarplyContext(),APPLICATION_DATA.optBoolean("DEVICE_INFO_ENABLED"));
                    WarpUtils.setIsLIFECYCLEANALYTICSENABLED(Warply.getWarplyContext(),APPLICATION_DATA.optBoolean("LIFECYCLE_ANALYTICS_ENABLED", true));
                    //authentication
                    if(APPLICATION_DATA.has("AUTHENTICATION")){
                            String AUTHENTICATION = APPLICATION_DATA.optString("AUTHENTICATION", "");
                            // JWT is enabled only when AUTHENTICATION is exactly "JWT"; any other
                            // value, like a missing key in the else branch, disables it.
                            WarpUtils.setIsJWTEnabled(Warply.getWarplyContext(), !TextUtils.isEmpty(AUTHENTICATION) && AUTHENTICATION.equals("JWT"));
                    }else{
                        WarpUtils.setIsJWTEnabled(Warply.getWarplyContext(),false);
                    }
                }
            }
        }

        // Checked only after the context has been persisted, so the settings update even when no
        // receiver listens.
        if (mListener == null) {
            return;
        }
        WarpUtils.log("**************** WARPLY Response *****************");
        WarpUtils.verbose("[WARP Trace] HTTP Web Id: " + WarpUtils.getWebId(Warply.INSTANCE.mContext));
        WarpUtils.verbose("[WARP Trace] HTTP API Key: " + WarplyProperty.getAppUuid(Warply.INSTANCE.mContext));

        if (response != null) {
            try {
                WarpUtils.log("[WARP Trace] Response: ");
                // Long bodies are logged in 1000-character slices, so a 2500-character body logs
                // 0–1000, 1000–2000 and 2000–2500. Shorter bodies are logged in one piece,
                // indented by two spaces.
                if ( response.toString().length() > 1000 ) {
                    for (int i = 0; i < response.toString().length(); i += 1000) {
                        if ((i + 1000) < response.toString().length()) {
                            WarpUtils.log(response.toString().substring(i, i + 1000));
                        } else {
                            WarpUtils.log(response.toString().substring(i, response.toString().length()));
                        }
                    }
                } else {
                    WarpUtils.log("[WARP Trace] Request: " + response.toString(2));
                }
            } catch (Exception e) {
                WarpUtils.warn("[WARP Trace] Failed conversting JSON to string", e);
            }
            WarpUtils.log("*************************************************");

            // The checks below run in order and the first match decides the outcome, so a body
            // with an accepted result succeeds before its status field is ever read.
            if (response.has("result")) {
                JSONObject result = response.optJSONObject("result");
                if (result != null) {
                    // Status 7 together with a rejected result is still passed to onSuccess, which
                    // leaves the receiver to inspect the rejection.
                    if (response.has(WARPLY_STATUS) && response.optInt(WARPLY_STATUS) == 7
                            && result.has("status") &&
                            result.optString("status").equals("rejected")) {
                        mListener.onSuccess(response);
                        return;
                    }
                    if (result.has("status") &&
                            result.optString("status").equals("accepted")) {
                        mListener.onSuccess(response);
                        return;
                    }
                }
            }
            //response carries a code.
            if(response.has("code")){
                mListener.onSuccess(response);
                return;
            }
            //response carries a token type.
            if(response.has("token_type")){
                mListener.onSuccess(response);
                return;
            }
            //tokens response: succeeds only when result is 1.
            if(response.has("tokens")){
                // optInt yields 0 when result is absent, so a tokens body without a result fails
                // with code 0.
                if(response.optInt("result") ==1){
                    mListener.onSuccess(response);
                } else {
                    mListener.onFailure(response.optInt("result"));
                }
                return;
            }

            // A missing status reads as 0, which is neither a success code nor 1, so a body with
            // no result, code, token_type, tokens or status ends in onFailure(0).
            int serverResult = response.optInt(WARPLY_STATUS);

            // Statuses 2, 3 and 4 count as success here, while status 1 skips this chain and
            // reaches the final onSuccess.
            if (serverResult == 2
                    || serverResult == 3
                    || serverResult == 4) {
                mListener.onSuccess(response);
                return;
            } else if (serverResult != 1) {
                // Handling for webID

                if(serverResult == 9) {
                    // Status 9 also resets the web id, but only once Warply is initialized; the
                    // failure is reported either way.
                    if(Warply.isInitialized())
                        Warply.resetWarplyWebId();
                }

                WarpUtils.log("************* WARPLY Request Error ********************");
                WarpUtils.log("[WARP Trace] Warply Request Error: " + serverResult);
                WarpUtils.log("*******************************************************");
                mListener.onFailure(serverResult);
                return;
            }
        }
        // Reached for status 1 and for a null response, which is passed on as null.
        mListener.onSuccess(response);
    }
}
