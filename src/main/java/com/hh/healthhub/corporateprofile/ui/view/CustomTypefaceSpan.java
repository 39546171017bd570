/*
 * A text span that applies a given Typeface when text is measured and when it is drawn. Both
 * overrides delegate to applyTypeface, which imitates any bold or italic the paint already had but
 * the new typeface lacks.
 */
package com.hh.healthhub.corporateprofile.ui.view;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class CustomTypefaceSpan extends TypefaceSpan {
    @Nullable
    public Typeface typeface;

    public CustomTypefaceSpan(@NotNull Typeface typeface) {
        // The family name passed to the parent is not used for rendering; the typeface field is
        // applied directly.
        super("");
        Intrinsics.checkNotNullParameter(typeface, "typeface");
        this.typeface = typeface;
    }

    @Override
    public void updateMeasureState(@NotNull TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "paint");
        applyTypeface(textPaint, this.typeface);
    }

    @Override
    public void updateDrawState(@NotNull TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        applyTypeface(textPaint, this.typeface);
    }

    public final void applyTypeface(Paint paint, Typeface typeface) {
        Typeface currentTypeface = paint.getTypeface();
        // A paint with no typeface counts as style 0, so nothing is synthesized.
        int style = currentTypeface == null ? 0 : currentTypeface.getStyle();
        Intrinsics.checkNotNull(typeface);
        // Style bits the paint has that the typeface lacks. For example, a bold-italic paint (3)
        // with a bold typeface (1) gives 3 & ~1 = 2, so only the skew is added.
        int missingStyle = style & (~typeface.getStyle());
        if ((missingStyle & 1) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((missingStyle & 2) != 0) {
            // A negative skew slants glyphs to the right, imitating italic.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }
}
