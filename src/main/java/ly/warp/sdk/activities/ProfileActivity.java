/*
 * Builds the profile screen from two horizontal offer lists, both fed by DummyDataProvider. The
 * suggestions list shows its category's own items. The coupons list uses its category only for the
 * name and takes its cards from the coupon list. onCreate finds the views first and then fills
 * each section. Both sections share setupHorizontalList for layout, spacing and clicks, and the
 * activity is each adapter's listener, so a tapped card opens SingleCouponActivity with that
 * offer.
 */
package ly.warp.sdk.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ly.warp.sdk.R;
import ly.warp.sdk.io.adapters.OfferAdapter;
import ly.warp.sdk.io.models.DummyDataProvider;
import ly.warp.sdk.io.models.OfferCategory;
import ly.warp.sdk.io.models.OfferItem;
import ly.warp.sdk.utils.WarpUtils;
import ly.warp.sdk.views.HorizontalSpaceItemDecoration;

public class ProfileActivity extends Activity implements OfferAdapter.OnOfferClickListener {

    // Profile suggestions
    private TextView mTvProfileSuggestions;
    private RecyclerView mRvProfileSuggestions;
    private OfferAdapter mProfileSuggestionsAdapter;

    // My coupons
    private TextView mTvMyCoupons;
    private RecyclerView mRvMyCoupons;
    private OfferAdapter mMyCouponsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Must run before the two setup calls, which write to the title views and lists that this
        // fills in.
        initViews();

        setupProfileSuggestionsSection();
        setupMyCouponsSection();
    }

    /**
     * Handle offer click
     */
    @Override
    public void onOfferClick(OfferItem offerItem, int position) {
        // Navigate to single coupon activity with the offer item, as the home screen does
        Intent myIntent = new Intent(ProfileActivity.this, SingleCouponActivity.class);
        // The key has to match the one SingleCouponActivity reads; under any other key that screen
        // gets no offer and binds nothing.
        myIntent.putExtra("offer_item", offerItem);
        ProfileActivity.this.startActivity(myIntent);
    }

    /**
     * Handle favorite button click
     */
    @Override
    public void onFavoriteClick(OfferItem offerItem, int position) {
    }

    private void initViews() {
        mTvProfileSuggestions = findViewById(R.id.tv_profile_suggestions);
        mRvProfileSuggestions = findViewById(R.id.rl_profile_suggestions);

        mTvMyCoupons = findViewById(R.id.tv_my_coupons);
        mRvMyCoupons = findViewById(R.id.rl_my_coupons);

        WarpUtils.renderCustomFont(ProfileActivity.this, R.font.ping_lcg_bold,
                mTvProfileSuggestions, mTvMyCoupons);
    }

    /**
     * Setup the profile suggestions section
     */
    private void setupProfileSuggestionsSection() {
        OfferCategory suggestionsCategory = DummyDataProvider.getCategoryById(DummyDataProvider.CATEGORY_PROFILE_SUGGESTIONS);

        // Set category title with count
        String categoryTitle = suggestionsCategory.getName() + " (" + suggestionsCategory.getItems().size() + ")";
        mTvProfileSuggestions.setText(categoryTitle);

        mProfileSuggestionsAdapter = new OfferAdapter(this, suggestionsCategory.getItems());
        setupHorizontalList(mRvProfileSuggestions, mProfileSuggestionsAdapter);
    }

    /**
     * Setup the user's coupons section: the category gives the title, the coupons the items
     */
    private void setupMyCouponsSection() {
        OfferCategory myCouponsCategory = DummyDataProvider.getCategoryById(DummyDataProvider.CATEGORY_MY_COUPONS);
        // Copied into a new list, so the adapter works on its own list rather than the provider's,
        // and the title below counts these coupons, not the category's items.
        List<OfferItem> coupons = new ArrayList<>(DummyDataProvider.getCoupons());

        // Set category title with count
        String categoryTitle = myCouponsCategory.getName() + " (" + coupons.size() + ")";
        mTvMyCoupons.setText(categoryTitle);

        mMyCouponsAdapter = new OfferAdapter(this, coupons);
        setupHorizontalList(mRvMyCoupons, mMyCouponsAdapter);
    }

    /**
     * Horizontal layout, 8dp between the cards, and this activity as the click listener
     */
    private void setupHorizontalList(RecyclerView recyclerView, OfferAdapter adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that its own size does not change with the adapter's contents.
        recyclerView.setHasFixedSize(true);

        // Converts 8dp to pixels for this screen's density and drops the fraction: at density
        // 2.625 that is 21px, at 1.5 it is 12px.
        int spacingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        // Each call adds one more decoration, so this runs once per list; a second call on the
        // same list would double the gap.
        recyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(spacingInPixels));

        // The adapter looks up this listener when a card is tapped, so setting it before or after
        // setAdapter gives the same result.
        adapter.setOnOfferClickListener(this);
        recyclerView.setAdapter(adapter);
    }
}
