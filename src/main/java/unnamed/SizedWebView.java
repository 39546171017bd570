/*
 * WebView that sizes itself from either fixed dp or a percentage of the screen, per axis, chosen
 * each time it is measured. It has no scroll bars, fading edges or overscroll effect and draws
 * over a transparent background.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.webkit.WebView;

@SuppressLint("ViewConstructor")
public class SizedWebView extends WebView {

    public final Point size = new Point();
    public int widthDp;
    public int heightDp;
    public int widthPercent;
    public int heightPercent;

    @SuppressLint("ResourceType")
    public SizedWebView(Context context, int widthDp, int heightDp, int widthPercent, int heightPercent) {
        super(context);
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.widthPercent = widthPercent;
        this.heightPercent = heightPercent;
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setHorizontalFadingEdgeEnabled(false);
        setVerticalFadingEdgeEnabled(false);
        // Mode 2 is View.OVER_SCROLL_NEVER, so no overscroll glow is drawn.
        setOverScrollMode(2);
        setBackgroundColor(0);
        setId(188293);
    }


    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * A nonzero dp value wins over the percentage on each axis. For example, widthDp 0 with
     * widthPercent 50 on a 1080 px wide screen gives 540 px, while heightDp 100 at density 2.0
     * gives 200 px.
     */
    public void updateSize() {
        if (this.widthDp != 0) {
            this.size.x = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) this.widthDp, getResources().getDisplayMetrics());
        } else {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            size.x = (int) (displayMetrics.widthPixels * this.widthPercent / 100.0f);
        }
        if (this.heightDp != 0) {
            this.size.y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) this.heightDp, getResources().getDisplayMetrics());
        } else {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            size.y = (int) (displayMetrics.heightPixels * this.heightPercent / 100.0f);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure still runs, but its result is replaced right after, so the parent's
        // measure specs do not limit the final size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateSize();
        setMeasuredDimension(size.x, size.y);
    }
}
