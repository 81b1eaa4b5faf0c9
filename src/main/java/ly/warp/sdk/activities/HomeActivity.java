package ly.warp.sdk.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ly.warp.sdk.R;
import ly.warp.sdk.io.adapters.BannerAdapter;
import ly.warp.sdk.io.adapters.OfferAdapter;
import ly.warp.sdk.io.models.DummyDataProvider;
import ly.warp.sdk.io.models.OfferCategory;
import ly.warp.sdk.io.models.OfferItem;
import ly.warp.sdk.utils.WarpUtils;
import ly.warp.sdk.utils.WarplyManagerHelper;
import ly.warp.sdk.views.HorizontalSpaceItemDecoration;

public class HomeActivity extends Activity implements View.OnClickListener, OfferAdapter.OnOfferClickListener {

    // Banner carousel variables
    private ViewPager2 mBannerViewPager;
    private BannerAdapter mBannerAdapter;
    private LinearLayout mDotsContainer;
    private List<ImageView> mDots;

    // Recycler view 1 - Top Offers
    private TextView mTvCategoryTopOffers;
    private RecyclerView mRvTopOffers;
    private OfferAdapter mTopOffersAdapter;

    // Recycler view 2 - Favorites
    private TextView mTvCategoryFavorites;
    private RecyclerView mRvFavorites;
    private OfferAdapter mFavoritesAdapter;

    // Recycler view 3 - Viability
    private TextView mTvCategoryViability;
    private RecyclerView mRvViability;
    private OfferAdapter mViabilityAdapter;

    // Recycler view 4 - Family
    private TextView mTvCategoryFamily;
    private RecyclerView mRvFamily;
    private OfferAdapter mFamilyAdapter;

    // Recycler view 5 - Food & Coffee
    private TextView mTvCategoryFoodCoffee;
    private RecyclerView mRvFoodCoffee;
    private OfferAdapter mFoodCoffeeAdapter;

    // Recycler view 6 - Travelling
    private TextView mTvCategoryTravelling;
    private RecyclerView mRvTravelling;
    private OfferAdapter mTravellingAdapter;

    // Recycler view 7 - Kids
    private TextView mTvCategoryKids;
    private RecyclerView mRvKids;
    private OfferAdapter mKidsAdapter;

    // Recycler view 8 - Purchases
    private TextView mTvCategoryPurchases;
    private RecyclerView mRvPurchases;
    private OfferAdapter mPurchasesAdapter;

    // "See All" buttons for each section
    private TextView mTvAllOffers;
    private TextView mTvAllFavorites;
    private TextView mTvAllViability;
    private TextView mTvAllFamily;
    private TextView mTvAllCoffee;
    private TextView mTvAllTravelling;
    private TextView mTvAllKids;
    private TextView mTvAllPurchases;

    // Icons
    private ImageView mIvProfile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // This must run before the setup*Section calls, since they dereference the views found
        // here. The banner carousel is also wired inside initViews.
        initViews();
        
        // Setup all sections with dummy data
        setupTopOffersSection();
        setupFavoritesSection();
        setupViabilitySection();
        setupFamilySection();
        setupFoodCoffeeSection();
        setupTravellingSection();
        setupKidsSection();
        setupPurchasesSection();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handle click events for views implementing View.OnClickListener
     */
    @Override
    public void onClick(View v) {
        // Only the profile icon registers this activity as a click listener. The "See All" text
        // views are looked up but get no listener, so they never reach this method.
        if (v.getId() == R.id.profile_icon) {
            Intent myIntent = new Intent(HomeActivity.this, ProfileActivity.class);
            HomeActivity.this.startActivity(myIntent);
        }
    }

    /**
     * Handle offer click
     */
    @Override
    public void onOfferClick(OfferItem offerItem, int position) {
        // Navigate to single coupon activity with the offer item
        Intent myIntent = new Intent(HomeActivity.this, SingleCouponActivity.class);
        // The extra key "offer_item" is the contract with SingleCouponActivity, which must read
        // the same key. putExtra with this argument type requires OfferItem to be Serializable or
        // Parcelable.
        myIntent.putExtra("offer_item", offerItem);
        HomeActivity.this.startActivity(myIntent);
    }

    /**
     * Handle favorite button click
     */
    @Override
    public void onFavoriteClick(OfferItem offerItem, int position) {
    }

    private void initViews() {
        // Info: Set up banner carousel
        setupBannerCarousel();
        
        // Info: icons and buttons
        mIvProfile = findViewById(R.id.profile_icon);
        mIvProfile.setOnClickListener(this);

        // Top Offers section
        mTvCategoryTopOffers = findViewById(R.id.tv_recycler_category1);
        mRvTopOffers = findViewById(R.id.rl_recycler1);
        mTvAllOffers = findViewById(R.id.tv_recycler_all1);
        
        // Favorites section
        mTvCategoryFavorites = findViewById(R.id.tv_recycler_category2);
        mRvFavorites = findViewById(R.id.rl_recycler2);
        mTvAllFavorites = findViewById(R.id.tv_recycler_all2);
        
        // Viability section
        mTvCategoryViability = findViewById(R.id.tv_recycler_category3);
        mRvViability = findViewById(R.id.rl_recycler3);
        mTvAllViability = findViewById(R.id.tv_recycler_all3);
        
        // Family section
        mTvCategoryFamily = findViewById(R.id.tv_recycler_category4);
        mRvFamily = findViewById(R.id.rl_recycler4);
        mTvAllFamily = findViewById(R.id.tv_recycler_all4);
        
        // Food & Coffee section
        mTvCategoryFoodCoffee = findViewById(R.id.tv_recycler_category5);
        mRvFoodCoffee = findViewById(R.id.rl_recycler5);
        mTvAllCoffee = findViewById(R.id.tv_recycler_all5);
        
        // Travelling section
        mTvCategoryTravelling = findViewById(R.id.tv_recycler_category6);
        mRvTravelling = findViewById(R.id.rl_recycler6);
        mTvAllTravelling = findViewById(R.id.tv_recycler_all6);
        
        // Kids section
        mTvCategoryKids = findViewById(R.id.tv_recycler_category7);
        mRvKids = findViewById(R.id.rl_recycler7);
        mTvAllKids = findViewById(R.id.tv_recycler_all7);
        
        // Purchases section
        mTvCategoryPurchases = findViewById(R.id.tv_recycler_category8);
        mRvPurchases = findViewById(R.id.rl_recycler8);
        mTvAllPurchases = findViewById(R.id.tv_recycler_all8);

        // Titles use the bold face and "See All" labels use the regular face. This runs after
        // every findViewById, so no argument is null from an unassigned field.
        WarpUtils.renderCustomFont(HomeActivity.this,  R.font.ping_lcg_bold,
                mTvCategoryTopOffers, mTvCategoryFavorites, mTvCategoryViability, mTvCategoryFamily,
                mTvCategoryFoodCoffee, mTvCategoryTravelling, mTvCategoryKids, mTvCategoryPurchases);

        WarpUtils.renderCustomFont(HomeActivity.this,  R.font.ping_lcg_regular,
                mTvAllOffers, mTvAllFavorites, mTvAllViability, mTvAllFamily,
                mTvAllCoffee, mTvAllTravelling, mTvAllKids, mTvAllPurchases);
    }

    /**
     * Setup Top Offers section with one category
     */
    private void setupTopOffersSection() {
        // The section header shows the name followed by the item count, e.g. a category "Top" with
        // 5 items reads "Top (5)". getItems() must not return null, or the size call throws.
        OfferCategory topOffersCategory = DummyDataProvider.getTopOffers();
        
        // Set category title with count
        String categoryTitle = topOffersCategory.getName() + " (" + topOffersCategory.getItems().size() + ")";
        mTvCategoryTopOffers.setText(categoryTitle);
        
        // Setup RecyclerView with horizontal layout
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvTopOffers.setLayoutManager(layoutManager);
        // Fixed size tells RecyclerView that adapter changes do not alter the view's own
        // dimensions. It skips a relayout of the parent on item changes.
        mRvTopOffers.setHasFixedSize(true);
        
        // Add spacing between items (S spacing - 8dp)
        int spacingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        // addItemDecoration stacks, so running this setup twice on the same RecyclerView would
        // double the spacing.
        mRvTopOffers.addItemDecoration(new HorizontalSpaceItemDecoration(spacingInPixels));
        
        // Create and set adapter
        mTopOffersAdapter = new OfferAdapter(this, topOffersCategory.getItems());
        // Item taps call back into onOfferClick, which opens SingleCouponActivity for the tapped
        // offer. Every section below follows the same pattern with its own category, views and
        // adapter.
        mTopOffersAdapter.setOnOfferClickListener(this);
        mRvTopOffers.setAdapter(mTopOffersAdapter);
    }

    /**
     * Setup Favorites section with one category
     */
    private void setupFavoritesSection() {
        OfferCategory favoritesCategory = DummyDataProvider.getFavorites();
        
        // Set category title with count
        String categoryTitle = favoritesCategory.getName() + " (" + favoritesCategory.getItems().size() + ")";
        mTvCategoryFavorites.setText(categoryTitle);
        
        // Setup RecyclerView with horizontal layout
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvFavorites.setLayoutManager(layoutManager);
        mRvFavorites.setHasFixedSize(true);
        
        // Add spacing between items (S spacing - 8dp)
        int spacingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        mRvFavorites.addItemDecoration(new HorizontalSpaceItemDecoration(spacingInPixels));
        
        // Create and set adapter
        mFavoritesAdapter = new OfferAdapter(this, favoritesCategory.getItems());
        mFavoritesAdapter.setOnOfferClickListener(this);
        mRvFavorites.setAdapter(mFavoritesAdapter);
    }

    /**
     * Setup Viability section with one category
     */
    private void setupViabilitySection() {
        OfferCategory viabilityCategory = DummyDataProvider.getViability();
        
        // Set category title with count
        String categoryTitle = viabilityCategory.getName() + " (" + viabilityCategory.getItems().size() + ")";
        mTvCategoryViability.setText(categoryTitle);
        
        // Setup RecyclerView with horizontal layout
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvViability.setLayoutManager(layoutManager);
        mRvViability.setHasFixedSize(true);
        
        // Add spacing between items (S spacing - 8dp)
        int spacingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        mRvViability.addItemDecoration(new HorizontalSpaceItemDecoration(spacingInPixels));
        
        // Create and set adapter
        mViabilityAdapter = new OfferAdapter(this, viabilityCategory.getItems());
        mViabilityAdapter.setOnOfferClickListener(this);
        mRvViability.setAdapter(mViabilityAdapter);
    }

    /**
     * Setup Family section with one category
     */
    private void setupFamilySection() {
        OfferCategory familyCategory = DummyDataProvider.getFamily();
        
        // Set category title with count
        String categoryTitle = familyCategory.getName() + " (" + familyCategory.getItems().size() + ")";
        mTvCategoryFamily.setText(categoryTitle);
        
        // Setup RecyclerView with horizontal layout
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvFamily.setLayoutManager(layoutManager);
        mRvFamily.setHasFixedSize(true);
        
        // Add spacing between items (S spacing - 8dp)
        int spacingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        mRvFamily.addItemDecoration(new HorizontalSpaceItemDecoration(spacingInPixels));
        
        // Create and set adapter
        mFamilyAdapter = new OfferAdapter(this, familyCategory.getItems());
        mFamilyAdapter.setOnOfferClickListener(this);
        mRvFamily.setAdapter(mFamilyAdapter);
    }

    /**
     * Setup Food & Coffee section with one category
     */
    private void setupFoodCoffeeSection() {
        OfferCategory foodCoffeeCategory = DummyDataProvider.getFoodAndCoffee();
        
        // Set category title with count
        String categoryTitle = foodCoffeeCategory.getName() + " (" + foodCoffeeCategory.getItems().size() + ")";
        mTvCategoryFoodCoffee.setText(categoryTitle);
        
        // Setup RecyclerView with horizontal layout
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvFoodCoffee.setLayoutManager(layoutManager);
        mRvFoodCoffee.setHasFixedSize(true);
        
        // Add spacing between items (S spacing - 8dp)
        int spacingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        mRvFoodCoffee.addItemDecoration(new HorizontalSpaceItemDecoration(spacingInPixels));
        
        // Create and set adapter
        mFoodCoffeeAdapter = new OfferAdapter(this, foodCoffeeCategory.getItems());
        mFoodCoffeeAdapter.setOnOfferClickListener(this);
        mRvFoodCoffee.setAdapter(mFoodCoffeeAdapter);
    }

    /**
     * Setup Travelling section with one category
     */
    private void setupTravellingSection() {
        OfferCategory travellingCategory = DummyDataProvider.getTravelling();
        
        // Set category title with count
        String categoryTitle = travellingCategory.getName() + " (" + travellingCategory.getItems().size() + ")";
        mTvCategoryTravelling.setText(categoryTitle);
        
        // Setup RecyclerView with horizontal layout
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvTravelling.setLayoutManager(layoutManager);
        mRvTravelling.setHasFixedSize(true);
        
        // Add spacing between items (S spacing - 8dp)
        int spacingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        mRvTravelling.addItemDecoration(new HorizontalSpaceItemDecoration(spacingInPixels));
        
        // Create and set adapter
        mTravellingAdapter = new OfferAdapter(this, travellingCategory.getItems());
        mTravellingAdapter.setOnOfferClickListener(this);
        mRvTravelling.setAdapter(mTravellingAdapter);
    }

    /**
     * Setup Kids section with one category
     */
    private void setupKidsSection() {
        OfferCategory kidsCategory = DummyDataProvider.getKids();
        
        // Set category title with count
        String categoryTitle = kidsCategory.getName() + " (" + kidsCategory.getItems().size() + ")";
        mTvCategoryKids.setText(categoryTitle);
        
        // Setup RecyclerView with horizontal layout
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvKids.setLayoutManager(layoutManager);
        mRvKids.setHasFixedSize(true);
        
        // Add spacing between items (S spacing - 8dp)
        int spacingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        mRvKids.addItemDecoration(new HorizontalSpaceItemDecoration(spacingInPixels));
        
        // Create and set adapter
        mKidsAdapter = new OfferAdapter(this, kidsCategory.getItems());
        mKidsAdapter.setOnOfferClickListener(this);
        mRvKids.setAdapter(mKidsAdapter);
    }

    /**
     * Setup Purchases section with one category
     */
    private void setupPurchasesSection() {
        OfferCategory purchasesCategory = DummyDataProvider.getPurchases();
        
        // Set category title with count
        String categoryTitle = purchasesCategory.getName() + " (" + purchasesCategory.getItems().size() + ")";
        mTvCategoryPurchases.setText(categoryTitle);
        
        // Setup RecyclerView with horizontal layout
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvPurchases.setLayoutManager(layoutManager);
        mRvPurchases.setHasFixedSize(true);
        
        // Add spacing between items (S spacing - 8dp)
        int spacingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        mRvPurchases.addItemDecoration(new HorizontalSpaceItemDecoration(spacingInPixels));
        
        // Create and set adapter
        mPurchasesAdapter = new OfferAdapter(this, purchasesCategory.getItems());
        mPurchasesAdapter.setOnOfferClickListener(this);
        mRvPurchases.setAdapter(mPurchasesAdapter);
    }

    /**
     * Setup banner carousel with pagination dots and campaign links
     */
    private void setupBannerCarousel() {
        // Initialize banner views
        mBannerViewPager = findViewById(R.id.banner_viewpager);
        // The dots container is cleared and refilled in setupPaginationDots, so it should hold
        // nothing else in the layout.
        mDotsContainer = findViewById(R.id.dots_container);
        
        // Get banner images and campaign URLs
        List<Integer> bannerImages = getBannerImages();
        // Each banner at index i opens bannerUrls.get(i), so this list and getBannerImages must
        // keep the same length and order. A banner without a matching URL would throw
        // IndexOutOfBoundsException when tapped.
        List<String> bannerUrls = getBannerUrls();
        
        // Create and set adapter
        mBannerAdapter = new BannerAdapter(this, bannerImages);
        // The lambda captures bannerUrls and looks up the tapped position directly. There is no
        // bounds check, so the two lists must be the same size.
        mBannerAdapter.setOnBannerClickListener(position -> {
            startActivity(WarpViewActivity.createIntentFromURL(this, WarplyManagerHelper.constructCampaignUrl(bannerUrls.get(position))));
        });
        mBannerViewPager.setAdapter(mBannerAdapter);
        
        // Setup pagination dots
        setupPaginationDots(bannerImages.size());
        
        // Set up page change callback
        mBannerViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // ViewPager2 calls this on every page change, including swipes and programmatic moves.
            // Here it only keeps the dot row in step with the page shown.
            @Override
            public void onPageSelected(int position) {
                // Update dots when page changes
                updateDots(position);
            }
        });
        
    }
    
    /**
     * Get list of banner images for carousel
     */
    private List<Integer> getBannerImages() {
        // Order matters: position i here pairs with URL i in getBannerUrls and with dot i in the
        // pagination row. Reordering images without reordering URLs sends a tap to the wrong
        // campaign.
        return Arrays.asList(
            R.drawable.demo_home_banner2,
            R.drawable.demo_home_banner4,
            R.drawable.demo_home_banner3,
            R.drawable.demo_home_banner1
        );
    }

    /**
     * Get list of campaign URLs for carousel banners
     */
    private List<String> getBannerUrls() {
        // Must stay index-aligned with getBannerImages; entry i is the campaign opened by banner
        // i. The raw URL is passed through WarplyManagerHelper.constructCampaignUrl before it is
        // loaded.
        return Arrays.asList(
                "https://campaigns.example/campaigns/match_dev/index.html",
                "https://campaigns.example/campaigns/questionnaire_dev/index.html",
                "https://campaigns.example/campaigns/tesla_dev/index.html",
                "https://campaigns.example/campaigns/EnergySaverContest_dev/index.html"
        );
    }

    
    /**
     * Setup pagination dots
     */
    private void setupPaginationDots(int count) {
        // The list and the container are reset together, so calling this again rebuilds the dots
        // instead of appending a second set. mDots must be non-null before the first
        // onPageSelected arrives.
        mDots = new ArrayList<>();
        mDotsContainer.removeAllViews();
        
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // These margins are raw pixels, not dp, so the gap between dots shrinks on denser
            // screens. The section spacing elsewhere converts 8dp through TypedValue.
            params.setMargins(8, 0, 8, 0);
            dot.setLayoutParams(params);
            
            // Set dot image based on position
            dot.setImageResource(i == 0 ? R.drawable.dot_active : R.drawable.dot_inactive);
            
            mDotsContainer.addView(dot);
            mDots.add(dot);
        }
    }
    
    /**
     * Update pagination dots based on current position
     */
    private void updateDots(int position) {
        // Exactly one dot ends active when position is in range. Any position outside 0..size-1
        // leaves every dot inactive.
        for (int i = 0; i < mDots.size(); i++) {
            mDots.get(i).setImageResource(i == position ? R.drawable.dot_active : R.drawable.dot_inactive);
        }
    }
}
