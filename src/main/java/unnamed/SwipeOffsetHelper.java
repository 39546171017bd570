/*
 * Abstract methods only, with no state or shared logic; subclasses supply offset bounds, target
 * offsets, child size, item count, fling scaling, margin placement and child scroll checks.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public abstract class SwipeOffsetHelper {
    public abstract void applyMargins(ViewGroup.MarginLayoutParams layoutParams, int i2, int i3);

    public abstract boolean canScrollChild(View view, int i2, boolean z);

    public abstract <V extends View> int getChildSize(V v);

    public abstract float getFlingScale(int i2);

    public abstract int getItemCount();

    public abstract int getMaxOffset();

    public abstract int getMinOffset();

    public abstract int getTargetOffset(View view, float f2, float f3);
}
