package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class SpacingItemDecoration2 extends RecyclerView.ItemDecoration {
    public final int verticalSpacing;
    public final int horizontalSpacing;

    public SpacingItemDecoration2(int verticalSpacing, int horizontalSpacing) {
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$ItemDecoration
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        // Add vertical spacing for top item
        if (parent.getChildAdapterPosition(view) == 0) {
            // Top space goes only where getChildAdapterPosition returns 0. Every item gets a bottom offset, so gaps
            // between items equal verticalSpacing, not double it.
            outRect.top = this.verticalSpacing;
        }

        // Add horizontal spacing for all items
        outRect.left = this.horizontalSpacing;
        outRect.right = this.horizontalSpacing;

        // Add vertical spacing for all items
        outRect.bottom = this.verticalSpacing;
    }
}
