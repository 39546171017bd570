package unnamed;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

public class ElevationHelper {

    /**
     * Sets a stateful elevation on the {@code view} so that when it is enabled and lifted, it will
     * be a higher value than that of when it is not enabled and not lifted.
     *
     * <p>Note that this will remove any default animator previously set on the view (such as from a
     * style).
     */
    public static void setElevationAnimator(final View view, float elevation) {
        int duration =
                view.getResources().getInteger(IntegerResources.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator = new StateListAnimator();
        // StateListAnimator uses the first state set that matches, so order matters. The minus
        // sign means lifted must be absent. Liftable but not lifted gets 0; otherwise enabled gets
        // the given elevation.
        stateListAnimator.addState(
                new int[] {
                        android.R.attr.state_enabled,
                        AttrResources.state_liftable,
                        -AttrResources.state_lifted
                },
                ObjectAnimator.ofFloat(view, "elevation", 0).setDuration(duration));
        // The empty set below matches every remaining state, so disabled views drop to 0 with no
        // animation.
        stateListAnimator.addState(
                new int[] {android.R.attr.state_enabled},
                ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(duration));
        // Disabled state
        stateListAnimator.addState(new int[] {}, ObjectAnimator.ofFloat(view, "elevation", 0).setDuration(0));
        view.setStateListAnimator(stateListAnimator);
    }

    /**
     * Sets a bounds-based outline on the view.
     */
    public static void setBoundsOutline(View view) {
        view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }


    /**
     * Holds a single attribute, so its value sits at index 0 of the TypedArray.
     */
    public static final int[] STATE_LIST_ANIMATOR_ATTRS = new int[] {android.R.attr.stateListAnimator};

    public static void loadStateListAnimator(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = view.getContext();

        TypedArray a =
                ThemeAttributes.obtainStyledAttributes(
                        context,
                        attrs,
                        STATE_LIST_ANIMATOR_ATTRS,
                        defStyleAttr,
                        defStyleRes);

        try {
            if (a.hasValue(0)) {
                // A value that is not a resource yields 0.
                int res = a.getResourceId(0, 0);
                view.setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, res));
            }
        } finally {
            // Recycled in finally so the TypedArray is returned even if inflating the animator
            // throws.
            a.recycle();
        }
    }
}
