/*
 * Shows each drawable id of the given list as one page, with the ImageView built in code rather
 * than from a layout. Taps are reported by position to the listener, which can be set after the
 * adapter is created.
 */
package ly.warp.sdk.io.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * ViewPager2 adapter for the home banner carousel: one full-size ImageView page per drawable id.
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    private final Context mContext;
    /**
     * Held as given, not copied; after a change to it, the matching notify call is needed before
     * the pager shows the change.
     */
    private final List<Integer> mBannerImages;
    private OnBannerClickListener mListener;

    /**
     * Called with the adapter position of the banner that was tapped.
     */
    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    public BannerAdapter(Context context, List<Integer> bannerImages) {
        mContext = context;
        mBannerImages = bannerImages;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewPager2 requires every page to fill the pager in both directions.
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        // The list holds drawable resource ids, so the image is set directly with no name lookup.
        holder.mImageView.setImageResource(mBannerImages.get(position));
    }

    @Override
    public int getItemCount() {
        return mBannerImages.size();
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mImageView;

        BannerViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            mImageView = itemView;
            mImageView.setOnClickListener(v -> {
                // The position is read at tap time rather than stored at bind time, so it stays
                // correct after items move. NO_POSITION means the holder has no valid position,
                // for example while it is being removed, and that tap is ignored.
                int position = getBindingAdapterPosition();
                if (mListener != null && position != RecyclerView.NO_POSITION) {
                    mListener.onBannerClick(position);
                }
            });
        }
    }
}
