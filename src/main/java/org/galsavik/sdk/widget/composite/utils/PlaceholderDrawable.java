/*
 * Android Drawable that stands in for a participant's video. It paints the whole canvas with one
 * fixed colour, then a centred circle sized from the shorter side of its bounds, and the user's
 * initials centred inside. The Type passed by each subclass sets the circle fill colour and
 * whether a border ring is drawn. setUser derives the initials and onBoundsChange rescales them;
 * both re-measure the text bounds that draw uses to centre the glyphs, then invalidate the
 * drawable.
 */
package org.galsavik.sdk.widget.composite.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.widget.composite.model.User;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class PlaceholderDrawable extends Drawable {
    private static final int BRIGHT_WHITE = 2147483647;
    /**
     * The circle's diameter as a share of the shorter bound side; it also scales the text size.
     */
    private static final float CIRCLE_SIZE_RATIO = 0.9f;
    private static final int LIGHT_WHITE = 872415231;
    /**
     * Equals the literal stroke width set on borderPaint; draw insets the fill radius by half of
     * it (4).
     */
    private static final float STROKE_WIDTH = 8.0f;
    /**
     * Text size is the shorter side × 0.5 × 0.9; for 200×100 bounds that gives 45.
     */
    private static final float TEXT_SIZE_RATIO = 0.5f;
    private static final int TRANSPARENT = 16777215;

    @NotNull
    private final Type style;

    /**
     * The initials; empty until setUser runs, so a new drawable draws no text.
     */
    @NotNull
    private String text;

    /**
     * The measured glyph box of text, refreshed by updateTextBounds and used by draw to centre it.
     */
    @NotNull
    private final Rect textBounds;

    @NotNull
    private final TextPaint textPaint;

    @NotNull
    private final Paint backgroundPaint;

    @NotNull
    private final Paint borderPaint;

    /**
     * Starts as the shared User.Null placeholder until setUser is called.
     */
    @NotNull
    private User user;

    public enum Type {
        CameraMuted,
        VideoAwaiting,
        VideoLimited
    }

    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public PlaceholderDrawable(Type type, DefaultConstructorMarker defaultConstructorMarker) {
        this(type);
    }

    private PlaceholderDrawable(Type type) {
        this.style = type;
        this.text = "";
        this.textBounds = new Rect();
        TextPaint textPaint = new TextPaint();
        this.textPaint = textPaint;
        this.backgroundPaint = new Paint();
        this.borderPaint = new Paint();
        this.user = User.Companion.getNull();
        textPaint.setAntiAlias(true);
        textPaint.setColor(BRIGHT_WHITE);
        Paint paint = this.backgroundPaint;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // Only CameraMuted gets a transparent fill; the other two styles use the light fill.
        paint.setColor(type == Type.CameraMuted ? TRANSPARENT : LIGHT_WHITE);
        Paint border = this.borderPaint;
        border.setAntiAlias(true);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(8.0f);
        border.setColor(BRIGHT_WHITE);
    }

    @NotNull
    public final Type getStyle() {
        return this.style;
    }

    @NotNull
    public final User getUser() {
        return this.user;
    }

    public final void setUser(@NotNull User value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.user = value;
        // Initials: upper-cased first letter of each whitespace-separated part of the name.
        Collection<Character> initials = new ArrayList<>();
        // Splitting on runs of whitespace gives an empty first part when the name starts with
        // whitespace; getOrNull returns null for it, so it adds no initial.
        for (String part : value.getName().split("\\s+")) {
            Character first = StringsKt.getOrNull(part, 0);
            Character upper = first == null ? null : Character.toUpperCase(first.charValue());
            if (upper != null) {
                initials.add(upper);
            }
        }
        // Limit -1 means no cap, so every initial is kept, joined with no separator; the name "sky
        // blue" gives "SB".
        this.text = CollectionsKt.joinToString(initials, "", "", "", -1, "...", null);
        updateTextBounds();
    }

    private final void updateTextBounds() {
        // With no bounds set yet (0×0), the text size is 0 until onBoundsChange runs.
        this.textPaint.setTextSize((((float) Math.min(getBounds().width(), getBounds().height())) * TEXT_SIZE_RATIO) * CIRCLE_SIZE_RATIO);
        TextPaint paint = this.textPaint;
        String text = this.text;
        // getTextBounds stores the box relative to the text origin, so left and bottom can be
        // non-zero; draw corrects for them.
        paint.getTextBounds(text, 0, text.length(), this.textBounds);
        invalidateSelf();
    }

    /**
     * Alpha and colour filters are not applied; the paints keep their fixed colours.
     */
    public void setAlpha(int i) {
    }

    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    public int getOpacity() {
        return -1;
    }

    @Override
    protected void onBoundsChange(@NotNull Rect bounds) {
        super.onBoundsChange(bounds);
        // Bounds drive the text size, so the text is re-measured on every resize.
        updateTextBounds();
    }

    public void draw(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        canvas.drawColor(-16777216);
        // Outer radius: for 200×100 bounds, 100 / 2 × 0.9 = 45. The fill then uses 41, so its edge
        // meets the inner edge of the 8-pixel ring drawn at 45.
        float min = (((float) Math.min(getBounds().width(), getBounds().height())) / 2.0f) * CIRCLE_SIZE_RATIO;
        float f = min - 4.0f;
        float centerX = getBounds().centerX();
        float centerY = getBounds().centerY();
        canvas.drawCircle(centerX, centerY, f, this.backgroundPaint);
        // VideoLimited shows only the filled circle, with no ring.
        if (this.style != Type.VideoLimited) {
            canvas.drawCircle(centerX, centerY, min, this.borderPaint);
        }
        // Shifts the measured glyph box so its centre sits on the bounds centre. Subtracting left
        // and bottom removes the box's offset from the text origin.
        canvas.drawText(this.text, (centerX - (((float) this.textBounds.width()) / 2.0f)) - ((float) this.textBounds.left), (centerY + (((float) this.textBounds.height()) / 2.0f)) - ((float) this.textBounds.bottom), this.textPaint);
    }
}
