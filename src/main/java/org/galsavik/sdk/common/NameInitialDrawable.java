/*
 * Draws a placeholder avatar: a filled circle in the divider colour with the given initial centred
 * on it in white bold text. Both paints are built once in the constructor, and the text size is
 * reset on every draw so it follows the current bounds.
 */
package org.galsavik.sdk.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.R;

public final class NameInitialDrawable extends Drawable {

    @NotNull
    private final String nameInitial;
    @NotNull
    private final Paint backgroundPaint;
    @NotNull
    private final Paint textPaint;

    public NameInitialDrawable(@NotNull String nameInitial, @NotNull Context context) {
        super();
        this.nameInitial = nameInitial;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.view_divider_dark));
        this.backgroundPaint = paint;
        paint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
        paint.setColor(Color.WHITE);
        this.textPaint = paint;
    }

    @Override
    public void draw(@NotNull Canvas canvas) {
        // Text size is 45% of the height, and the baseline sits 17.5% of the height below the
        // centre. For bounds 100 px high, the text size is 45 px and the baseline falls at y 67.5,
        // which roughly centres the glyph vertically.
        this.textPaint.setTextSize((float)this.getBounds().height() * 0.45F);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawCircle((float)this.getBounds().width() / 2.0F, (float)this.getBounds().height() / 2.0F, (float)this.getBounds().height() / 2.0F, this.backgroundPaint);
        canvas.drawText(this.nameInitial, (float)this.getBounds().width() / 2.0F,
                (float)this.getBounds().height() / 2.0F + (float)this.getBounds().height() * 0.35F * 0.5F, this.textPaint);
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }
}
