package org.galsavik.sdk.chat.common.utilities;

import android.content.Context;
import android.view.View;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ViewUtility {

    @NotNull
    public static final ViewUtility INSTANCE = new ViewUtility();

    /**
     * Milliseconds the view stays visible in postViewVisibleGone.
     */
    private static final long DELAY_VISIBLE_GONE = 3000L;

    private ViewUtility() {
        /// constructor
    }

    /**
     * convert dp value to pixels
     *
     * @param dp      dp value in float
     * @param context context to get display metrics data
     * @return return int pixel
     */
    public static int convertDpToPixel(float dp, @NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        float densityDpi = (float) context.getResources().getDisplayMetrics().densityDpi;
        // 160 dpi is the baseline density. For example, 8dp at 480 dpi gives 8 × 3 = 24 px. The
        // int cast truncates, so 0.5 px becomes 0.
        return (int) (dp * (densityDpi / (float) 160));
    }

    /**
     * show the view and hide it after some time
     *
     * @param view view
     */
    public final void postViewVisibleGone(@NotNull View view) {
        /// visible the view
        view.setVisibility(View.VISIBLE);

        /// after timer gone the view
        view.postDelayed(() -> view.setVisibility(View.GONE), DELAY_VISIBLE_GONE);
    }
}
