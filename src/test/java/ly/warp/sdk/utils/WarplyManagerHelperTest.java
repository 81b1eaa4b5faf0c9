/*
 * Tests WarplyManagerHelper's campaign URLs and the pages it opens. Before each test it
 * initialises the SDK and waits for the campaigning microapp data to arrive as a CampaignList.
 * openedPage then takes the next activity the app started and checks that it is WarpViewActivity.
 * It builds that activity and returns the URL its WebView last loaded, together with the stored
 * webview params.
 */
package ly.warp.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;

import ly.warp.sdk.SdkTestCase;
import ly.warp.sdk.Warply;
import ly.warp.sdk.activities.WarpViewActivity;
import ly.warp.sdk.io.callbacks.CallbackReceiver;
import ly.warp.sdk.io.callbacks.CampaignsHook;
import ly.warp.sdk.io.models.Campaign;
import ly.warp.sdk.io.models.CampaignList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class WarplyManagerHelperTest extends SdkTestCase {

    private CampaignList mCampaigns;

    @Before
    public void fetchCampaigns() {
        initWarply();
        // onFailure does nothing, so a failed fetch leaves mCampaigns null and the wait below
        // unmet.
        Warply.getMicroappData("campaigning", new CampaignsHook(new CallbackReceiver<CampaignList>() {
            @Override
            public void onSuccess(CampaignList result) {
                mCampaigns = result;
            }

            @Override
            public void onFailure(int warplyErrorCode) {
            }
        }, "campaigning"));
        await(() -> mCampaigns != null);
    }

    /** The URL the started WarpViewActivity loads, and the params its page receives. */
    private String[] openedPage() throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WarpViewActivity.class.getName(), intent.getComponent().getClassName());
        WarpViewActivity activity = Robolectric.buildActivity(WarpViewActivity.class, intent).setup().get();
        // The WebView is read as the first child of the activity's content view.
        ShadowWebView web = shadowOf((android.webkit.WebView)
                ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        return new String[]{web.getLastLoadedUrl(), WarpUtils.getWebviewParams(app)};
    }

    @Test
    public void aCampaignsUrlOpensItsSessionOnTheBackend() throws Exception {
        Campaign campaign = mCampaigns.get(0);
        // The URL is the first backend campaign's index_url. Building it also opens that
        // campaign's session on the backend and stores webview params carrying its session_uuid
        // and web_id.
        String url = WarplyManagerHelper.constructCampaignUrl(campaign);

        assertEquals(backend.data().getJSONArray("campaigns").getJSONObject(0).getString("index_url"), url);
        await(() -> backend.sessionsOpened().contains(campaign.getSessionUUID()));
        JSONObject params = new JSONObject(WarpUtils.getWebviewParams(app));
        assertEquals(campaign.getSessionUUID(), params.getString("session_uuid"));
        assertEquals(WarpUtils.getWebId(app), params.getString("web_id"));
    }

    @Test
    public void theSupermarketFlowOpensTheFirstSupermarketCampaignOnlyWhenThereIsOne() throws Exception {
        // An empty list starts no activity.
        WarplyManagerHelper.setSupermarketCampaigns(new ArrayList<>());
        WarplyManagerHelper.openSupermarketsFlow(app);
        assertNull(shadowOf(app).getNextStartedActivity());

        // With campaigns set, the first campaign's index URL is loaded and its session is opened.
        WarplyManagerHelper.setSupermarketCampaigns(mCampaigns);
        WarplyManagerHelper.openSupermarketsFlow(app);
        String[] page = openedPage();
        assertEquals(mCampaigns.get(0).getIndexUrl(), page[0]);
        await(() -> backend.sessionsOpened().contains(mCampaigns.get(0).getSessionUUID()));
    }

    @Test
    public void theMapAndTheContestOpenTheirPagesWithTheirParams() throws Exception {
        WarplyManagerHelper.openSupermarketsMap(app);
        String[] map = openedPage();
        // The map URL carries map=true and the params repeat it. The contest page instead gets the
        // API key in its params.
        assertEquals("https://supermarkets.example/map?map=true", map[0]);
        assertEquals("true", new JSONObject(map[1]).getString("map"));

        WarplyManagerHelper.openContest(app);
        String[] contest = openedPage();
        assertEquals("https://cdn.example/campaigns/EasterContest_stage/index.html", contest[0]);
        assertEquals(WarpUtils.getApiKey(app), new JSONObject(contest[1]).getString("api_key"));
    }
}
