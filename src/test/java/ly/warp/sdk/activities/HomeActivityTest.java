package ly.warp.sdk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Arrays;
import java.util.List;

import ly.warp.sdk.R;
import ly.warp.sdk.SdkTestCase;
import ly.warp.sdk.db.WarplyDBHelper;
import ly.warp.sdk.io.models.DummyDataProvider;
import ly.warp.sdk.io.models.OfferCategory;
import ly.warp.sdk.io.models.OfferItem;
import ly.warp.sdk.utils.WarpUtils;
import ly.warp.sdk.views.WarpView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/**
 * Exercises HomeActivity after a real init against the local backend. It covers the banner pager
 * and its dots, the eight offer sections built from DummyDataProvider, and a banner opening
 * WarpViewActivity with its page and parameters. It also checks that offer cards and the profile
 * icon open their screens. Each started activity is taken from the shadow's queue and then built
 * with Robolectric, so its views can be checked. TITLES, ALL_LABELS and LISTS are parallel arrays
 * indexed by section.
 */
public class HomeActivityTest extends SdkTestCase {

    private static final int[] TITLES = {R.id.tv_recycler_category1, R.id.tv_recycler_category2,
            R.id.tv_recycler_category3, R.id.tv_recycler_category4, R.id.tv_recycler_category5,
            R.id.tv_recycler_category6, R.id.tv_recycler_category7, R.id.tv_recycler_category8};
    private static final int[] ALL_LABELS = {R.id.tv_recycler_all1, R.id.tv_recycler_all2,
            R.id.tv_recycler_all3, R.id.tv_recycler_all4, R.id.tv_recycler_all5,
            R.id.tv_recycler_all6, R.id.tv_recycler_all7, R.id.tv_recycler_all8};
    private static final int[] LISTS = {R.id.rl_recycler1, R.id.rl_recycler2, R.id.rl_recycler3,
            R.id.rl_recycler4, R.id.rl_recycler5, R.id.rl_recycler6, R.id.rl_recycler7, R.id.rl_recycler8};

    /**
     * Set up anew before each test, after initWarply, so it opens with a stored web id.
     */
    private HomeActivity mHome;

    @Before
    public void openHome() {
        initWarply();
        mHome = Robolectric.setupActivity(HomeActivity.class);
    }

    /**
     * Returns the drawable resource id the view's drawable was created from, so dot states can be
     * compared as resource ids.
     */
    private static int drawableOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static View firstCard(RecyclerView list) {
        // The first laid-out child; it is the first card only while the list has not been
        // scrolled.
        return list.getChildAt(0);
    }

    @Test
    public void bannersAndDotsFollowThePage() {
        ViewPager2 pager = mHome.findViewById(R.id.banner_viewpager);
        LinearLayout dots = mHome.findViewById(R.id.dots_container);
        // Four banners with one dot each, and the first dot starts active.
        assertEquals(4, pager.getAdapter().getItemCount());
        assertEquals(4, dots.getChildCount());
        assertEquals(R.drawable.dot_active, drawableOf((ImageView) dots.getChildAt(0)));

        // Without a smooth scroll the page change and its selection callback happen at once, so
        // the dots can be checked right after.
        pager.setCurrentItem(2, false);

        // Exactly one dot is active, the one for page 2; the rest are inactive.
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 2 ? R.drawable.dot_active : R.drawable.dot_inactive,
                    drawableOf((ImageView) dots.getChildAt(i)));
        }
    }

    @Test
    public void eachSectionShowsItsTitleCountAndCards() {
        // The order must match TITLES, ALL_LABELS and LISTS: index i here is the section whose ids
        // sit at index i there.
        List<OfferCategory> categories = Arrays.asList(DummyDataProvider.getTopOffers(),
                DummyDataProvider.getFavorites(), DummyDataProvider.getViability(),
                DummyDataProvider.getFamily(), DummyDataProvider.getFoodAndCoffee(),
                DummyDataProvider.getTravelling(), DummyDataProvider.getKids(),
                DummyDataProvider.getPurchases());
        for (int i = 0; i < 8; i++) {
            OfferCategory category = categories.get(i);
            TextView title = mHome.findViewById(TITLES[i]);
            RecyclerView list = mHome.findViewById(LISTS[i]);
            // The title is the category name followed by its item count in brackets; a category
            // named X with 5 items reads "X (5)".
            assertEquals(category.getName() + " (" + category.getItems().size() + ")", title.getText().toString());
            assertEquals(category.getItems().size(), list.getAdapter().getItemCount());
            // Requires at least one laid-out card with a non-zero width, so the row was actually
            // measured and not only given an adapter.
            assertTrue(list.getChildCount() > 0 && firstCard(list).getWidth() > 0);
            // The identity check relies on ResourcesCompat returning the same Typeface object each
            // time for the same font resource.
            assertSame(ResourcesCompat.getFont(mHome, R.font.ping_lcg_bold), title.getTypeface());
            assertSame(ResourcesCompat.getFont(mHome, R.font.ping_lcg_regular),
                    ((TextView) mHome.findViewById(ALL_LABELS[i])).getTypeface());
        }
    }

    @Test
    public void aBannerOpensItsCampaignWithTheStoredParams() throws Exception {
        // The tokens are saved before the click so that the parameters passed to the page can be
        // checked for them.
        WarplyDBHelper.getInstance(app).saveAuthAccess("access-1", "refresh-1");
        ViewPager2 pager = mHome.findViewById(R.id.banner_viewpager);
        ((ViewGroup) pager.getChildAt(0)).getChildAt(0).performClick();

        // The click only queues an intent on the shadow; the target activity is built from it
        // separately below.
        Intent intent = shadowOf(mHome).getNextStartedActivity();
        assertEquals(WarpViewActivity.class.getName(), intent.getComponent().getClassName());
        WarpViewActivity page = Robolectric.buildActivity(WarpViewActivity.class, intent).setup().get();
        // The WarpView is taken as the first child of the page's content frame.
        WarpView warpView = (WarpView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        ShadowWebView web = shadowOf(warpView);
        String url = "https://campaigns.example/campaigns/match_dev/index.html";
        // The banner's campaign page must be loaded with the stored web id in the loyalty-web-id
        // header.
        assertEquals(url, web.getLastLoadedUrl());
        assertEquals(WarpUtils.getWebId(app), web.getLastAdditionalHttpHeaders().get("loyalty-web-id"));

        // The shadow does not run the page, so onPageFinished is called by hand; the script
        // checked next comes from that call.
        web.getWebViewClient().onPageFinished(warpView, url);

        String script = web.getLastEvaluatedJavascript();
        // The script must be exactly passParams(...); so removing the 11-character prefix and the
        // 2-character suffix leaves the JSON object.
        assertTrue(script.startsWith("passParams(") && script.endsWith(");"));
        JSONObject params = new JSONObject(script.substring("passParams(".length(), script.length() - 2));
        assertEquals(WarpUtils.getWebId(app), params.getString("web_id"));
        // app_uuid must echo the AppUuid meta-data written in SdkTestCase.
        assertEquals("0f1e2d3c4b5a", params.getString("app_uuid"));
        assertEquals(WarpUtils.getApiKey(app), params.getString("api_key"));
        assertEquals("access-1", params.getString("access_token"));
        assertEquals("refresh-1", params.getString("refresh_token"));
        assertEquals("en", params.getString("lan"));
        assertEquals("false", params.getString("dark"));
    }

    @Test
    public void anOfferAndTheProfileOpenTheirScreens() {
        RecyclerView topOffers = mHome.findViewById(R.id.rl_recycler1);
        // Clicking the first Top Offers card must open the offer screen for item 0 of that
        // category.
        firstCard(topOffers).performClick();
        OfferItem first = DummyDataProvider.getTopOffers().getItems().get(0);
        assertShowsOffer(shadowOf(mHome).getNextStartedActivity(), first);

        // getNextStartedActivity removes the intent it returns, so the next one is the profile's.
        mHome.findViewById(R.id.profile_icon).performClick();
        Intent profileIntent = shadowOf(mHome).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profileIntent.getComponent().getClassName());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, profileIntent).setup().get();
        OfferCategory suggestions = DummyDataProvider.getProfileSuggestions();
        assertEquals(suggestions.getName() + " (" + suggestions.getItems().size() + ")",
                ((TextView) profile.findViewById(R.id.tv_profile_suggestions)).getText().toString());
        // The coupons header is a fixed name plus the coupon count in brackets.
        assertEquals("Τα κουπόνια μου (" + DummyDataProvider.getCoupons().size() + ")",
                ((TextView) profile.findViewById(R.id.tv_my_coupons)).getText().toString());

        RecyclerView coupons = profile.findViewById(R.id.rl_my_coupons);
        assertEquals(DummyDataProvider.getCoupons().size(), coupons.getAdapter().getItemCount());
        // A coupon card opens the same offer screen, checked here with the first coupon, which is
        // passed as an OfferItem.
        firstCard(coupons).performClick();
        assertShowsOffer(shadowOf(profile).getNextStartedActivity(), DummyDataProvider.getCoupons().get(0));
    }

    /**
     * Builds SingleCouponActivity from the intent and checks that its title, value and full
     * description show the given offer's fields.
     */
    private void assertShowsOffer(Intent intent, OfferItem offer) {
        assertEquals(SingleCouponActivity.class.getName(), intent.getComponent().getClassName());
        SingleCouponActivity coupon = Robolectric.buildActivity(SingleCouponActivity.class, intent).setup().get();
        assertEquals(offer.getTitle(), ((TextView) coupon.findViewById(R.id.tv_coupon_title)).getText().toString());
        assertEquals(offer.getValue(), ((TextView) coupon.findViewById(R.id.tv_coupon_value)).getText().toString());
        assertEquals(offer.getFullDescription(),
                ((TextView) coupon.findViewById(R.id.tv_coupon_full_description)).getText().toString());
    }
}
