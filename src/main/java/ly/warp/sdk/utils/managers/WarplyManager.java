package ly.warp.sdk.utils.managers;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import ly.warp.sdk.Warply;
import ly.warp.sdk.utils.WarpUtils;
import ly.warp.sdk.utils.WarplyProperty;

/**
 * Calls to the backend that are not micro-app data.
 */
public class WarplyManager {

    /**
     * Opens the campaign's session on the backend; the page itself is loaded by WarpView.
     */
    public static void getSingleCampaign(String sessionUuid) {
        Context context = Warply.getWarplyContext();
        StringRequest request = new StringRequest(Request.Method.GET,
                WarplyProperty.getBaseUrl(context) + "/api/session/" + sessionUuid,
                response -> WarpUtils.log("Campaign session opened: " + sessionUuid),
                error -> WarpUtils.warn("Campaign session failed: " + sessionUuid, error)) {
            // Each session request carries the web id header, read on every send rather than once
            // here.
            @Override
            public Map<String, String> getHeaders() {
                return Warply.getWebIdHeader();
            }
        };
        // Volley caches GET responses by default; with caching off, every call for the same
        // session uuid reaches the backend instead of being answered from the cache.
        request.setShouldCache(false);
        Warply.getRequestQueue().add(request);
    }
}
