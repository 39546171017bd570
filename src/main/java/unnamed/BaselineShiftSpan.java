/*
 * Text span that moves the baseline by a scaled share of the font ascent. It applies the same
 * shift when measuring and when drawing, so layout and rendering agree.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import org.jetbrains.annotations.NotNull;

public class BaselineShiftSpan extends MetricAffectingSpan {
    public final float ascentScale;
    public BaselineShiftSpan(float ascentScale) {
        this.ascentScale = ascentScale;
    }

    @Override
    public void updateDrawState(@NotNull TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        // Paint ascent is negative, so a positive scale gives a negative shift: ascent -21, scale
        // 0.5 gives -10.5, and ceil makes it -10.
        textPaint.baselineShift += (int) (float) Math.ceil(textPaint.ascent() * ascentScale);
    }

    @Override
    public void updateMeasureState(@NotNull TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        // This must stay identical to updateDrawState; otherwise the measured line height and the
        // drawn position would differ.
        textPaint.baselineShift += (int) (float) Math.ceil(textPaint.ascent() * ascentScale);
    }
}
