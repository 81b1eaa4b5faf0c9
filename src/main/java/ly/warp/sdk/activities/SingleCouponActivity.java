/*
 * Shows one offer in full. The caller's OfferItem arrives as a serializable extra, the views are
 * found and given their fonts, and bindOffer fills them only when an offer was passed. Images are
 * looked up by name among the app's drawables.
 */
package ly.warp.sdk.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import ly.warp.sdk.R;
import ly.warp.sdk.io.models.OfferItem;
import ly.warp.sdk.utils.WarpUtils;

public class SingleCouponActivity extends Activity {

    // Offer shown on this screen, passed by the caller as the "offer_item" extra
    private OfferItem mOfferItem;

    private ImageView mIvImage;
    private ImageView mIvLogo;
    private TextView mTvTitle;
    private TextView mTvValue;
    private TextView mTvDescription;
    private TextView mTvFullDescription;
    private TextView mTvEndDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_coupon);

        // HomeActivity and ProfileActivity put the tapped offer under this key.
        mOfferItem = (OfferItem) getIntent().getSerializableExtra("offer_item");

        // Views are found whether or not an offer came, so with no extra the layout still shows,
        // just unfilled.
        initViews();
        if (mOfferItem != null) {
            bindOffer();
        }
    }

    private void initViews() {
        mIvImage = findViewById(R.id.iv_coupon_image);
        mIvLogo = findViewById(R.id.iv_coupon_logo);
        mTvTitle = findViewById(R.id.tv_coupon_title);
        mTvValue = findViewById(R.id.tv_coupon_value);
        mTvDescription = findViewById(R.id.tv_coupon_description);
        mTvFullDescription = findViewById(R.id.tv_coupon_full_description);
        mTvEndDate = findViewById(R.id.tv_coupon_end_date);

        WarpUtils.renderCustomFont(SingleCouponActivity.this, R.font.ping_lcg_bold,
                mTvTitle, mTvValue);

        WarpUtils.renderCustomFont(SingleCouponActivity.this, R.font.ping_lcg_regular,
                mTvDescription, mTvFullDescription, mTvEndDate);
    }

    /**
     * Show the offer's images and texts
     */
    private void bindOffer() {
        mIvImage.setImageResource(getDrawableId(mOfferItem.getImageUrl()));
        mIvLogo.setImageResource(getDrawableId(mOfferItem.getLogoUrl()));
        mTvTitle.setText(mOfferItem.getTitle());
        mTvValue.setText(mOfferItem.getValue());
        mTvDescription.setText(mOfferItem.getDescription());
        mTvFullDescription.setText(mOfferItem.getFullDescription());
        // The end date is passed as the format argument of the lbl_offer_end_date string resource.
        mTvEndDate.setText(getString(R.string.lbl_offer_end_date, mOfferItem.getEndDate()));
    }

    /**
     * Resolve an image name such as "demo_image_dominos.png" to the drawable of that name
     */
    private int getDrawableId(String imageName) {
        // Strips a trailing .png: "demo_image_dominos.png" is 22 characters, so substring(0, 18)
        // gives "demo_image_dominos"; a name without .png is used as it is.
        String name = imageName.endsWith(".png") ? imageName.substring(0, imageName.length() - 4) : imageName;
        // getIdentifier returns 0 when no drawable has that name.
        return getResources().getIdentifier(name, "drawable", getPackageName());
    }
}
