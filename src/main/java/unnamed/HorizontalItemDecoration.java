package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a horizontal collection: the full space before the first item and after the last,
 * half of it on each side between items.
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int itemCount;

    public HorizontalItemDecoration(int space, Context context, int itemCount) {
        this.space = space;
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? space : space / 2;
        outRect.right = position == itemCount - 1 ? space : space / 2;
    }
}
