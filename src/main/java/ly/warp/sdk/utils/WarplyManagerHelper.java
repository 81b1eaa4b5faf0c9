/*
 * Keeps static caches of campaigns, supermarket campaigns and redeemed coupons, and opens
 * WarpViewActivity web views. Each open or construct method builds a JSONObject of session values
 * and stores it through WarpUtils.setWebviewParams before the URL is used. These values are the
 * web id, app uuid, api key, the tokens and client values from WarplyDBHelper, the locale and dark
 * mode. The returned or opened URL carries none of these values itself. The setters replace list
 * contents in place, so the static list objects stay the same. openSupermarketsFlow depends on
 * setSupermarketCampaigns having been given a non-empty list first.
 */
package ly.warp.sdk.utils;

import android.content.Context;

import java.util.ArrayList;

import ly.warp.sdk.Warply;
import ly.warp.sdk.activities.WarpViewActivity;
import ly.warp.sdk.db.WarplyDBHelper;
import ly.warp.sdk.io.models.Campaign;
import ly.warp.sdk.io.models.CouponList;
import ly.warp.sdk.utils.managers.WarplyManager;

import org.json.JSONException;
import org.json.JSONObject;

public class WarplyManagerHelper {

    /**
     * Shared process-wide and replaced only through setCouponRedeemedList.
     */
    private static CouponList mCouponRedeemedList = new CouponList();

    private static ArrayList<Campaign> mCampaignListAll = new ArrayList<>();
    private static ArrayList<Campaign> mSupermarketCampaigns = new ArrayList<>();

    public static void setTrackersEnabled(Context context, boolean isEnabled) {
        WarpUtils.setTrackersEnabled(context, isEnabled);
    }

    /**
     * The list is cleared before copying, so a null argument makes addAll throw
     * NullPointerException after the old contents are already gone.
     */
    public static void setCampaignList(ArrayList<Campaign> campaignList) {
        mCampaignListAll.clear();
        mCampaignListAll.addAll(campaignList);
    }

    public static void setSupermarketCampaigns(ArrayList<Campaign> campaignList) {
        mSupermarketCampaigns.clear();
        mSupermarketCampaigns.addAll(campaignList);
    }

    public static void setCouponRedeemedList(CouponList couponRedeemedList) {
        mCouponRedeemedList.clear();
        mCouponRedeemedList.addAll(couponRedeemedList);
    }

    /**
     * Calls getSingleCampaign with the campaign's session UUID, then stores web-view parameters
     * carrying that UUID; the campaign's index URL is returned unchanged.
     */
    public static String constructCampaignUrl(Campaign campaignItem)
    {
        WarplyManager.getSingleCampaign(campaignItem.getSessionUUID());

        String url = campaignItem.getIndexUrl();
        JSONObject params = new JSONObject();

        try {
            // putOpt skips null values, so a missing web id, token or client value leaves its key
            // absent instead of storing a null.
            params.putOpt("web_id", WarpUtils.getWebId(Warply.getWarplyContext()));
            params.putOpt("app_uuid", WarplyProperty.getAppUuid(Warply.getWarplyContext()));
            params.putOpt("api_key", WarpUtils.getApiKey(Warply.getWarplyContext()));
            params.putOpt("session_uuid", campaignItem.getSessionUUID());
            params.putOpt("access_token", WarplyDBHelper.getInstance(Warply.getWarplyContext()).getAuthValue("access_token"));
            params.putOpt("refresh_token", WarplyDBHelper.getInstance(Warply.getWarplyContext()).getAuthValue("refresh_token"));
            params.putOpt("client_id", WarplyDBHelper.getInstance(Warply.getWarplyContext()).getClientValue("client_id"));
            params.putOpt("client_secret", WarplyDBHelper.getInstance(Warply.getWarplyContext()).getClientValue("client_secret"));
            params.putOpt("lan", WarpUtils.getApplicationLocale(Warply.getWarplyContext()));
            // Stored as the string "true" or "false", not as a JSON boolean.
            params.putOpt("dark", String.valueOf(WarpUtils.getIsDarkModeEnabled(Warply.getWarplyContext())));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WarpUtils.setWebviewParams(Warply.getWarplyContext(), params);

        return url;
    }


    /**
     * Same parameters as the campaign variant, but session_uuid is empty and getSingleCampaign is
     * not called; the given URL is returned as is.
     */
    public static String constructCampaignUrl(String url)
    {
        JSONObject params = new JSONObject();

        try {
            params.putOpt("web_id", WarpUtils.getWebId(Warply.getWarplyContext()));
            params.putOpt("app_uuid", WarplyProperty.getAppUuid(Warply.getWarplyContext()));
            params.putOpt("api_key", WarpUtils.getApiKey(Warply.getWarplyContext()));
            params.putOpt("session_uuid", "");
            params.putOpt("access_token", WarplyDBHelper.getInstance(Warply.getWarplyContext()).getAuthValue("access_token"));
            params.putOpt("refresh_token", WarplyDBHelper.getInstance(Warply.getWarplyContext()).getAuthValue("refresh_token"));
            params.putOpt("client_id", WarplyDBHelper.getInstance(Warply.getWarplyContext()).getClientValue("client_id"));
            params.putOpt("client_secret", WarplyDBHelper.getInstance(Warply.getWarplyContext()).getClientValue("client_secret"));
            params.putOpt("lan", WarpUtils.getApplicationLocale(Warply.getWarplyContext()));
            params.putOpt("dark", String.valueOf(WarpUtils.getIsDarkModeEnabled(Warply.getWarplyContext())));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WarpUtils.setWebviewParams(Warply.getWarplyContext(), params);

        return url;
    }

    public static void openSupermarketsFlow(Context context) {
        // With no cached supermarket campaigns, nothing is stored or opened.
        if(mSupermarketCampaigns == null || mSupermarketCampaigns.isEmpty()){
            return;
        }
        else {
            JSONObject params = new JSONObject();
            try {
                params.putOpt("web_id", WarpUtils.getWebId(context));
                params.putOpt("app_uuid", WarplyProperty.getAppUuid(context));
                params.putOpt("api_key", WarpUtils.getApiKey(context));
                params.putOpt("session_uuid", "");
                params.putOpt("access_token", WarplyDBHelper.getInstance(context).getAuthValue("access_token"));
                params.putOpt("refresh_token", WarplyDBHelper.getInstance(context).getAuthValue("refresh_token"));
                params.putOpt("client_id", WarplyDBHelper.getInstance(context).getClientValue("client_id"));
                params.putOpt("client_secret", WarplyDBHelper.getInstance(context).getClientValue("client_secret"));
                params.putOpt("lan", WarpUtils.getApplicationLocale(context));
                params.putOpt("dark", String.valueOf(WarpUtils.getIsDarkModeEnabled(context)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // These parameters are overwritten right away: constructCampaignUrl on the next line
            // stores a new set with the first campaign's session UUID in place of the empty one.
            WarpUtils.setWebviewParams(context, params);

            // Only the first cached supermarket campaign is opened; its index URL becomes the
            // web-view URL.
            context.startActivity(WarpViewActivity.createIntentFromURL(context, constructCampaignUrl(mSupermarketCampaigns.get(0))));
        }
    }

    public static void openSupermarketsMap(Context context) {
        JSONObject params = new JSONObject();
        try {
            params.putOpt("web_id", WarpUtils.getWebId(context));
            params.putOpt("app_uuid", WarplyProperty.getAppUuid(context));
            params.putOpt("api_key", WarpUtils.getApiKey(context));
            params.putOpt("session_uuid", "");
            params.putOpt("access_token", WarplyDBHelper.getInstance(context).getAuthValue("access_token"));
            params.putOpt("refresh_token", WarplyDBHelper.getInstance(context).getAuthValue("refresh_token"));
            params.putOpt("client_id", WarplyDBHelper.getInstance(context).getClientValue("client_id"));
            params.putOpt("client_secret", WarplyDBHelper.getInstance(context).getClientValue("client_secret"));
            // The only extra key compared with the other builders, stored as the string "true".
            params.putOpt("map", "true");
            params.putOpt("lan", WarpUtils.getApplicationLocale(context));
            params.putOpt("dark", String.valueOf(WarpUtils.getIsDarkModeEnabled(context)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WarpUtils.setWebviewParams(context, params);
        // The suffix is appended directly to the configured supermarkets URL, so any separator
        // before "map" must come from that base value.
        context.startActivity(WarpViewActivity.createIntentFromURL(context, WarplyProperty.getSupermarketsUrl(context)+"map?map=true"));
    }



    /**
     * Opens a fixed contest URL with an empty session_uuid; the stored parameters match
     * constructCampaignUrl(String).
     */
    public static void openContest(Context context) {
        String contestUrl = "https://cdn.example/campaigns/EasterContest_stage/index.html";
        JSONObject params = new JSONObject();
        try {
            params.putOpt("web_id", WarpUtils.getWebId(context));
            params.putOpt("app_uuid", WarplyProperty.getAppUuid(context));
            params.putOpt("api_key", WarpUtils.getApiKey(context));
            params.putOpt("session_uuid", "");
            params.putOpt("access_token", WarplyDBHelper.getInstance(context).getAuthValue("access_token"));
            params.putOpt("refresh_token", WarplyDBHelper.getInstance(context).getAuthValue("refresh_token"));
            params.putOpt("client_id", WarplyDBHelper.getInstance(context).getClientValue("client_id"));
            params.putOpt("client_secret", WarplyDBHelper.getInstance(context).getClientValue("client_secret"));
            params.putOpt("lan", WarpUtils.getApplicationLocale(context));
            params.putOpt("dark", String.valueOf(WarpUtils.getIsDarkModeEnabled(context)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WarpUtils.setWebviewParams(context, params);
        // Started from the given context; the intent comes from createIntentFromURL with the fixed
        // URL.
        context.startActivity(WarpViewActivity.createIntentFromURL(context, contestUrl));
    }


}
