/*
 * Applies a SpanStyle to the text paint both when text is measured and when it is drawn; drawing
 * also sets the paint's background colour to one the style derives from that paint.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class StyledSpan extends MetricAffectingSpan {

    public final SpanStyle style;

    public StyledSpan(SpanStyle style) {
        this.style = style;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        applyStyle(textPaint);
        textPaint.bgColor = style.getBackgroundColor(textPaint);

    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        applyStyle(textPaint);
    }

    public final void applyStyle(TextPaint textPaint) {
        style.applyTo(textPaint);
    }
}
