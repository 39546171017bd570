/*
 * Linear layout manager whose smooth scrolls move at a fixed 100 ms per inch of travel, scaled to
 * screen density.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLinearLayoutManager extends LinearLayoutManager {

    public SmoothScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            //This returns the milliseconds it takes to scroll one pixel.
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                float MILLISECONDS_PER_INCH = 100f;
                // Example: at 480 dpi each pixel takes about 0.208 ms, so scrolling 1000 px takes
                // roughly 208 ms.
                float MILLISECONDS_PER_PX = MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                return MILLISECONDS_PER_PX;
            }
        };

        // The scroller targets the adapter position, and the layout manager runs it.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
