/*
 * Computes each cell's offsets from its adapter position alone. It takes the column as position %
 * spanCount and treats the first spanCount positions as the top row, so each item is taken to fill
 * one span.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal spacing (in pixels) between the cells of a grid of spanCount columns; with includeEdge the
 * outer edges get the same spacing, otherwise only the gaps between cells do.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public ItemSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        // Clamped to at least 1 so the % and / below never divide by zero.
        this.spanCount = Math.max(spanCount, 1);
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: the columns get left/right 30/10, 20/20 and
            // 10/30, so each inner gap is 10+20=30, the same as the edges.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // The same numbers without edges give 0/20, 10/10 and 20/0, so inner gaps are still 30
            // and the outer sides get none.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
