/*
 * Static helpers that read and write the start and end margins of ViewGroup.MarginLayoutParams.
 * The outer class forwards each call to the nested MarginLayoutParamsImpl, which calls the
 * matching platform method directly. Start and end are relative margins, so the side each one maps
 * to follows the params' layout direction.
 */
package unnamed;

import android.view.ViewGroup;

public final class MarginLayoutParamsCompat {
    public static int getMarginStart(ViewGroup.MarginLayoutParams lp) {
        return MarginLayoutParamsImpl.getMarginStart(lp);
    }

    public static int getMarginEnd(ViewGroup.MarginLayoutParams lp) {
        return MarginLayoutParamsImpl.getMarginEnd(lp);
    }

    public static void setMarginStart(ViewGroup.MarginLayoutParams lp, int marginStart) {
        MarginLayoutParamsImpl.setMarginStart(lp, marginStart);
    }

    public static void setMarginEnd(ViewGroup.MarginLayoutParams lp, int marginEnd) {
        MarginLayoutParamsImpl.setMarginEnd(lp, marginEnd);
    }

    /**
     * Each method passes its arguments straight to the same-named MarginLayoutParams method
     * without checks, so a null lp throws NullPointerException; the layout-direction accessors
     * exist only here, not on the outer class.
     */
    public static class MarginLayoutParamsImpl {
        public static boolean isMarginRelative(ViewGroup.MarginLayoutParams lp) {
            return lp.isMarginRelative();
        }

        public static int getMarginStart(ViewGroup.MarginLayoutParams lp) {
            return lp.getMarginStart();
        }

        public static int getMarginEnd(ViewGroup.MarginLayoutParams lp) {
            return lp.getMarginEnd();
        }

        public static void setMarginStart(ViewGroup.MarginLayoutParams lp, int marginStart) {
            lp.setMarginStart(marginStart);
        }

        public static void setMarginEnd(ViewGroup.MarginLayoutParams lp, int marginEnd) {
            lp.setMarginEnd(marginEnd);
        }

        public static int getLayoutDirection(ViewGroup.MarginLayoutParams lp) {
            return lp.getLayoutDirection();
        }

        public static void setLayoutDirection(ViewGroup.MarginLayoutParams lp, int layoutDirection) {
            lp.setLayoutDirection(layoutDirection);
        }

        public static void resolveLayoutDirection(ViewGroup.MarginLayoutParams lp, int layoutDirection) {
            lp.resolveLayoutDirection(layoutDirection);
        }
    }
}
