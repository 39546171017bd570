package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen density and width, read once at app start (initDensity), for converting dp sizes to
 * pixels in code-built views. Before initDensity the density is taken as 1 and the width as 0.
 */
public final class DensityUtils {

    public static float density = 1f;

    /** Width of the screen in pixels. */
    public static int screenWidth;

    public static int screenHeight;

    private DensityUtils() {
    }

    public static void initDensity(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /** dp to whole pixels, rounded. */
    public static int dpToPx(float dp) {
        return Math.round(dp * density);
    }

    public static int toPx(float dp) {
        return dpToPx(dp);
    }

    public static int toPixels(float dp) {
        return dpToPx(dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }
}
