/*
 * Binds a list of OfferItem values to cards inflated from item_offer. Image and logo are resolved
 * by drawable name, and the end date is formatted through a string resource. Each holder installs
 * its two click handlers once, when it is created. At tap time they look up both the offer, by the
 * holder's current position, and the listener, so a listener set after the adapter is attached
 * still gets taps.
 */
package ly.warp.sdk.io.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ly.warp.sdk.R;
import ly.warp.sdk.io.models.OfferItem;

/**
 * Adapter for the horizontal offer lists: one card per offer with its image, logo, title, value,
 * end date and a favourite control.
 */
public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.OfferViewHolder> {

    private final Context mContext;
    /**
     * Kept by reference, not copied: whoever changes the list must call the adapter's notify
     * methods, or positions here and on screen can differ.
     */
    private final List<OfferItem> mOffers;
    private OnOfferClickListener mListener;

    /**
     * Receives taps on a card and on its favourite control, with the offer and its position.
     */
    public interface OnOfferClickListener {
        void onOfferClick(OfferItem offerItem, int position);

        void onFavoriteClick(OfferItem offerItem, int position);
    }

    public OfferAdapter(Context context, List<OfferItem> offers) {
        mContext = context;
        mOffers = offers;
    }

    public void setOnOfferClickListener(OnOfferClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public OfferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but with attachToRoot false, because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_offer, parent, false);
        return new OfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OfferViewHolder holder, int position) {
        OfferItem offer = mOffers.get(position);
        holder.mIvImage.setImageResource(getDrawableId(offer.getImageUrl()));
        holder.mIvLogo.setImageResource(getDrawableId(offer.getLogoUrl()));
        holder.mTvTitle.setText(offer.getTitle());
        holder.mTvValue.setText(offer.getValue());
        // The end date is the format argument of lbl_offer_end_date, as on the single coupon
        // screen.
        holder.mTvEndDate.setText(mContext.getString(R.string.lbl_offer_end_date, offer.getEndDate()));
    }

    @Override
    public int getItemCount() {
        return mOffers.size();
    }

    /**
     * Resolves an image name such as "demo_image_dominos.png" to the drawable of that name
     * without ".png"; 0 when there is no such drawable.
     */
    private int getDrawableId(String imageName) {
        // "demo_image_dominos.png" is 22 characters, so substring(0, 18) leaves
        // "demo_image_dominos".
        String name = imageName.endsWith(".png") ? imageName.substring(0, imageName.length() - 4) : imageName;
        return mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName());
    }

    class OfferViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIvImage;
        private final ImageView mIvLogo;
        private final ImageView mIvFavorite;
        private final TextView mTvTitle;
        private final TextView mTvValue;
        private final TextView mTvEndDate;

        OfferViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvImage = itemView.findViewById(R.id.iv_offer_image);
            mIvLogo = itemView.findViewById(R.id.iv_offer_logo);
            mIvFavorite = itemView.findViewById(R.id.iv_offer_favorite);
            mTvTitle = itemView.findViewById(R.id.tv_offer_title);
            mTvValue = itemView.findViewById(R.id.tv_offer_value);
            mTvEndDate = itemView.findViewById(R.id.tv_offer_end_date);

            itemView.setOnClickListener(v -> {
                // NO_POSITION means the holder has no current place in the adapter, such as during
                // removal, and the tap is dropped.
                int position = getBindingAdapterPosition();
                if (mListener != null && position != RecyclerView.NO_POSITION) {
                    mListener.onOfferClick(mOffers.get(position), position);
                }
            });
            // The favourite icon has its own click listener, so a tap on it reaches
            // onFavoriteClick and does not also fire the card's click.
            mIvFavorite.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (mListener != null && position != RecyclerView.NO_POSITION) {
                    mListener.onFavoriteClick(mOffers.get(position), position);
                }
            });
        }
    }
}
