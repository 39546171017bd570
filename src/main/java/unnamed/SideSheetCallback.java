/*
 * Adapts a SideSheetBehavior to the SwipeOffsetHelper hooks, reading its offsets and thresholds
 * from the behavior. getTargetOffset picks the state to settle in from the child's position and
 * horizontal and vertical velocity. canScrollChild moves the child through the behavior's drag
 * helper. applyMargins sets the right margin from the layout position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetCallback extends SwipeOffsetHelper {
    public final SideSheetBehavior<? extends View> behavior;

    public SideSheetCallback(SideSheetBehavior<? extends View> behavior) {
        this.behavior = behavior;
    }

    @Override
    public float getFlingScale(int offset) {
        float minOffset = getMinOffset();
        // Gives the fraction of the way from the minimum offset to the maximum: with min 1000 and
        // max 700, offset 850 gives 150/300 = 0.5, min gives 0 and max gives 1.
        return (minOffset - offset) / (minOffset - getMaxOffset());
    }

    // Returns the sheet state to settle in: 5 (hidden) or 3 (expanded)
    @Override
    public int getTargetOffset(View child, float vXPos, float vYPos) {
        int hiddenState = 5;
        // A negative horizontal velocity always settles at 3.
        if (!(vXPos < 0)) {
            if (isPastHideThreshold(child, vXPos)) {
                // Past the hide threshold, the sheet hides only on a rightward swipe or when past
                // halfway; otherwise it falls through to 3.
                if (isSwipingRight(vXPos, vYPos) || isPastHalfway(child)) {
                    return hiddenState;
                }
            } else {
                // A nonzero horizontal velocity larger in magnitude than the vertical one hides
                // the sheet.
                if (vXPos != 0.f && MathUtils3.isAbsGreater(vXPos, vYPos)) {
                    return hiddenState;
                }
                int currentLeft = child.getLeft();
                // Otherwise the sheet settles at the nearer offset, with ties going to hidden:
                // with min 1000 and max 700, left 900 (200 ≥ 100) hides, and left 750 (50 < 250)
                // settles at 3.
                if (Math.abs(currentLeft - getMaxOffset()) >= Math.abs(currentLeft - getMinOffset())) {
                    return hiddenState;
                }
            }
        }
        return 3;
    }

    @Override
    public int getMaxOffset() {
        // Clamped at 0: with min 1000 and behavior.W() 300 this gives 700, and with W() 1200 it
        // gives 0.
        return Math.max(0, getMinOffset() - behavior.W());
    }

    @Override
    public int getMinOffset() {
        return behavior.d0();
    }

    @Override
    public boolean canScrollChild(View child, int dxy, boolean changedH) {
        int nextState = behavior.c0(dxy);
        DragHelper dragHelper = behavior.f0();
        // Without a drag helper, nothing moves and false is returned.
        if (dragHelper == null) {
            return false;
        }
        // The changedH flag chooses settleViewAt; otherwise slideViewTo is used. Both get the
        // child's current top.
        return changedH
                ? dragHelper.settleViewAt(nextState, child.getTop())
                : dragHelper.slideViewTo(child, nextState, child.getTop());
    }

    public final boolean isPastHalfway(View child) {
        // Integer division: with min 1000 and max 700, the child must be left of more than 150.
        return child.getLeft() > (getMinOffset() - getMaxOffset()) / 2;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public <V extends View> int getChildSize(V child) {
        return child.getLeft();
    }

    public final boolean isSwipingRight(float vXPos, float vYPos) {
        // Horizontal motion must dominate and exceed behavior.e0().
        return MathUtils3.isAbsGreater(vXPos, vYPos) && vXPos > behavior.e0();
    }

    public boolean isPastHideThreshold(View child, float vXPos) {
        // Projects the right edge by the velocity scaled with behavior.a0() and compares its
        // magnitude with behavior.b0().
        return Math.abs(child.getRight() + vXPos * behavior.a0()) > behavior.b0();
    }

    @Override
    public void applyMargins(ViewGroup.MarginLayoutParams marginLayoutParams, int layoutLeft, int dx) {
        int marginStartWithOffset = behavior.d0();
        // The margin is set only when the layout left is at or before behavior.d0(); otherwise the
        // margins are left unchanged.
        if (layoutLeft <= marginStartWithOffset) {
            marginLayoutParams.rightMargin = marginStartWithOffset - layoutLeft;
        }
    }
}
