package ly.warp.sdk.views;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a fixed space between the items of a horizontal list; the last item gets none after it.
 */
public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontalSpace;

    /**
     * @param horizontalSpace the space in pixels
     */
    public HorizontalSpaceItemDecoration(int horizontalSpace) {
        mHorizontalSpace = horizontalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION is returned for a view that is leaving the adapter, and such a view gets no
        // space. With 5 items, positions 0 to 3 get space on the right and position 4 gets none.
        // With 0 items the bound is -1, so nothing gets space.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.right = mHorizontalSpace;
        }
    }
}
