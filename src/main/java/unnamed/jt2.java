/*
 * Static wrappers over android.view.Gravity. applyGravity goes through GravityApply.applyToRect to
 * Gravity.apply, which places a w-by-h rectangle inside container according to gravity and writes
 * it to outRect, resolving START and END with layoutDirection.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;

public final class jt2 {
    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        return Gravity.getAbsoluteGravity(gravity, layoutDirection);
    }

    public static void applyGravity(int gravity, int w, int h, Rect container, Rect outRect, int layoutDirection) {

        GravityApply.applyToRect(gravity, w, h, container, outRect, layoutDirection);

    }

    public static class GravityApply {
        /**
         * Passes the two extra ints on as Gravity.apply's x and y adjustment arguments.
         */
        public static void applyWithBounds(int gravity, int w, int h, Rect container, int preXLimit, int preYLimit, Rect outRect, int layoutDirection) {
            Gravity.apply(gravity, w, h, container, preXLimit, preYLimit, outRect, layoutDirection);
        }

        public static void applyToRect(int gravity, int w, int h, Rect container, Rect outRect, int layoutDirection) {
            Gravity.apply(gravity, w, h, container, outRect, layoutDirection);

        }

        /**
         * Gravity.applyDisplay adjusts inoutObj in place against the display rectangle.
         */
        public static void applyDisplay(int gravity, Rect display, Rect inoutObj, int layoutDirection) {
            Gravity.applyDisplay(gravity, display, inoutObj, layoutDirection);

        }
    }
}
