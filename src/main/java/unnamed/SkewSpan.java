/*
 * Text span that adds its skew to the paint's current horizontal skew in both draw and measure
 * passes, so nested spans add up and measured width matches what is drawn.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import org.jetbrains.annotations.NotNull;

public class SkewSpan extends MetricAffectingSpan {
    public final float skew;

    public SkewSpan(float skew) {
        this.skew = skew;
    }

    @Override
    public void updateDrawState(@NotNull TextPaint textPaint) {
        Intrinsics.j(textPaint, "textPaint");
        textPaint.setTextSkewX(this.skew + textPaint.getTextSkewX());
    }

    @Override
    public void updateMeasureState(@NotNull TextPaint textPaint) {
        Intrinsics.j(textPaint, "textPaint");
        textPaint.setTextSkewX(this.skew + textPaint.getTextSkewX());
    }
}
