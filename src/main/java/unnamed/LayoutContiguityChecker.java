/*
 * Inspects the children reported by a LinearLayoutManager, through J() and I(k), to decide whether
 * a layout looks unfinished. areChildrenContiguous measures each child along one axis, including
 * margins, and checks that the spans abut in order. The static isAnyChildChangingLayout recurses
 * through view trees looking for an active LayoutTransition, and hasChildChangingLayout applies it
 * to each child. isLayoutIncomplete combines the two checks.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Arrays;
import java.util.Comparator;

public final class LayoutContiguityChecker {

    /**
     * Shared zero margins for children whose params are not MarginLayoutParams; the -1, -1 passed
     * to the constructor are never read here.
     */
    public static final ViewGroup.MarginLayoutParams EMPTY_MARGINS = new ViewGroup.MarginLayoutParams(-1, -1);
    public LinearLayoutManager layoutManager;

    static {
        EMPTY_MARGINS.setMargins(0, 0, 0, 0);
    }

    public LayoutContiguityChecker(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    // Checks that the children, sorted by their start edge, follow each other without gaps
    // and that the first child starts at or before 0.
    public final boolean areChildrenContiguous() {
        // A value of 0 returns true at once; otherwise it sizes the bounds array and bounds the
        // loop over I(k).
        int j = this.layoutManager.J();
        if (j == 0) {
            return true;
        }
        boolean horizontal;
        // l2() equal to 0 selects the left and right edges; any other value selects top and
        // bottom.
        if (this.layoutManager.l2() == 0) {
            horizontal = true;
        } else {
            horizontal = false;
        }
        int k;
        int[][] bounds = new int[j][2];
        for (k = 0; k < j; k++) {
            View view = this.layoutManager.I(k);
            if (view == null) {
                throw new IllegalStateException("null view contained in the view hierarchy");
            }
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            ViewGroup.MarginLayoutParams margins;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                margins = (ViewGroup.MarginLayoutParams) layoutParams;
            } else {
                margins = EMPTY_MARGINS;
            }
            if (horizontal) {
                // Each entry is [start, end], widened by the child's margins; for example, left
                // 10, leftMargin 4, right 50 and rightMargin 6 give [6, 56].
                bounds[k][0] = view.getLeft() - margins.leftMargin;
            } else {
                bounds[k][0] = view.getTop() - margins.topMargin;
            }
            if (horizontal) {
                bounds[k][1] = view.getRight() + margins.rightMargin;
            } else {
                bounds[k][1] = view.getBottom() + margins.bottomMargin;
            }
        }

        Arrays.sort(bounds, new Comparator<int[]>() {
            @Override
            public int compare(int[] first, int[] second) {
                // Sorts by start edge only; entries with equal starts keep their relative order,
                // since Arrays.sort on objects is stable.
                return first[0] - second[0];
            }
        });

        for (k = 1; k < j; k++) {
            // Any gap or overlap fails the check: [0,50] followed by [50,90] passes, while [0,50]
            // followed by [52,90] fails.
            if (bounds[k - 1][1] != bounds[k][0]) {
                return false;
            }
        }

        // k - l is the first entry's extent. The return therefore requires the first start to be
        // at or before 0 and the last end to reach at least that extent; for example, a first
        // entry of [-10,40] gives 50, so the last end must be at least 50.
        k = bounds[0][1];
        int l = bounds[0][0];
        return bounds[0][0] <= 0 && bounds[j - 1][1] >= k - l;
    }

    /**
     * Depth-first search that returns true as soon as any ViewGroup has a LayoutTransition
     * mid-change; a plain View, or null, gives false.
     */
    public static boolean isAnyChildChangingLayout(View view) {
        boolean result = false;
        if (view instanceof ViewGroup) {
            ViewGroup viewgroup = (ViewGroup) view;
            LayoutTransition layouttransition = viewgroup.getLayoutTransition();
            if (layouttransition != null && layouttransition.isChangingLayout()) {
                result = true;
            }
            // The do-while(false) is a single pass that skips the child scan once the group itself
            // has already matched.
            do {
                if (result) {
                    break;
                }
                int i = viewgroup.getChildCount();
                int j = 0;
                do {
                    if (j >= i) {
                        break;
                    }
                    result = isAnyChildChangingLayout(viewgroup.getChildAt(j));
                    if (result) {
                        break;
                    }
                    j++;
                } while (true);
            } while (false);
            return result;
        } else {
            return false;
        }
    }

    /**
     * Stops at the first child from I(j), for j below J(), whose subtree is changing layout.
     */
    public final boolean hasChildChangingLayout() {
        int i = this.layoutManager.J();
        for (int j = 0; j < i; j++) {
            View view = this.layoutManager.I(j);
            if (isAnyChildChangingLayout(view)) {
                return true;
            }
        }

        return false;
    }

    /**
     * True only when a child is changing layout and the children are either not contiguous or J()
     * is at most 1. The left operand is evaluated first, and hasChildChangingLayout is skipped
     * when it is false.
     */
    public boolean isLayoutIncomplete() {
        return (!areChildrenContiguous() || layoutManager.J() <= 1) && hasChildChangingLayout();
    }

}
