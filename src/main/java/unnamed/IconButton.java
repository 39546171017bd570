package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * A round icon button of the custom gallery's top bar: the icon on a filled circle with a border;
 * while it shows progress a spinner takes the icon's place.
 */
public class IconButton extends FrameLayout {

    private final ImageView iconView;
    private final ProgressBar progressBar;

    public IconButton(Context context, int iconRes) {
        super(context);
        iconView = new ImageView(context);
        iconView.setImageResource(iconRes);
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
    }

    /** A circle filled with fillColor, with a border of borderColor widthDp wide. */
    public void setBorder(int borderColor, int fillColor, int widthDp) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(fillColor);
        circle.setStroke(DensityUtils.toPixels(widthDp), borderColor);
        setBackground(circle);
    }

    public void setShowProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        iconView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        setEnabled(!show);
    }
}
