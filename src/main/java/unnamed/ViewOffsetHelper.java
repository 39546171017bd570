package unnamed;

import android.view.View;

/**
 * Keeps a view displaced from its captured layout position; both offset directions start enabled.
 */
public class ViewOffsetHelper {
    public boolean horizontalOffsetsEnabled;
    public int layoutLeft;
    public int layoutTop;
    public int leftAndRightOffset;
    public boolean verticalOffsetsEnabled;
    public final View view;
    public int topAndBottomOffset;

    /**
     * Constructor for the given view
     *
     * @param view the view to process offsets of
     */
    public ViewOffsetHelper(View view) {
        this.verticalOffsetsEnabled = true;
        this.horizontalOffsetsEnabled = true;
        this.view = view;
    }

    /**
     * Records the view's current top and left positions as the layout baseline
     * for the offsets.
     */
    public void captureLayout() {
        // Call after each layout so the baseline matches where layout placed the view, since
        // offsets are measured from it.
        this.layoutTop = view.getTop();
        this.layoutLeft = view.getLeft();
    }

    /**
     * Apply the vertical and horizontal offsets back onto the managed view.
     * <p/>
     * This method should be called after setting either vertical and/or horizontal, to make sure
     * that the view is displaying correctly.
     * <p/>
     * Note that the setters for vertical and horizontal offset already call this method.
     */
    public void applyOffsets() {
        View view = this.view;
        // Moves by target minus current position, so repeated calls do not add up: layoutTop 100,
        // current top 110 and offset 20 move the view by 10, to 120.
        ViewCompat.offsetTopAndBottom(view, this.layoutTop - view.getTop() + this.topAndBottomOffset);
        view = this.view;
        ViewCompat.offsetLeftAndRight(view, this.leftAndRightOffset - view.getLeft() + this.layoutLeft);
    }

    /**
     * Returns the top position captured from the last layout.
     */
    public int getLayoutTop() {
        return layoutTop;
    }
    /**
     * Returns the top and bottom offset that we have applied to the view.
     */
    public int getTopAndBottomOffset() {
        return topAndBottomOffset;
    }

    /**
     * Returns true only when horizontal offsets are enabled and the value changed; otherwise
     * nothing is stored or moved.
     */
    public boolean setLeftAndRightOffset(int offset) {
        if (this.horizontalOffsetsEnabled && this.leftAndRightOffset != offset) {
            this.leftAndRightOffset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    /**
     * Same rule as setLeftAndRightOffset, for the vertical axis.
     */
    public boolean setTopAndBottomOffset(int offset) {
        if (this.verticalOffsetsEnabled && this.topAndBottomOffset != offset) {
            this.topAndBottomOffset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }
}
