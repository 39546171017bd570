package unnamed;

import android.graphics.drawable.GradientDrawable;

/** A solid background with rounded corners, e.g. for keyword chips. */
public class RoundedBackgroundDrawable2 extends GradientDrawable {

    public RoundedBackgroundDrawable2(int color, float cornerRadiusPx) {
        setShape(RECTANGLE);
        setColor(color);
        setCornerRadius(cornerRadiusPx);
    }
}
