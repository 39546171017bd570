/*
 * Draws a thin divider between adjacent rows of a RecyclerView, on top of the rows, spanning the
 * list's width inside its padding.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A one-dp grey line under every row of a record list but the last. */
public class RecordDividerDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint = new Paint();
    public final float height;

    public RecordDividerDecoration(Context context) {
        paint.setColor(0xFFE0E0E0);
        // One dp in pixels for this screen; for example, 2 px at density 2.0.
        height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Goes over the attached children only and stops before the last one on screen, so the
        // lowest visible row gets no line.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            float top = child.getBottom();
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }
}
