package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * Shows images bundled with the app, addressed as "local://healthhub/name" (the drawable's
 * name), and converts dp values and colour texts for views built in code.
 */
public final class LocalImageLoader {
    private LocalImageLoader() {
    }

    public static void load(Context context, Uri uri, ImageView imageView) {
        String name = uri.getLastPathSegment();
        if (name == null) {
            return;
        }
        int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (resId != 0) {
            imageView.setImageResource(resId);
        }
    }

    public static float toPixels(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /** The colour of a "#RRGGBB" or "#AARRGGBB" text; white when the text is not a colour. */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color.trim());
        } catch (RuntimeException e) {
            Logger3.log("Not a colour: " + color);
            return Color.WHITE;
        }
    }
}
