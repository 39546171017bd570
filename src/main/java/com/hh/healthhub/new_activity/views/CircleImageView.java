/*
 * Draws its image cropped to a circle, with an optional ring border and an extra drawable near the
 * right edge. Each image setter stores a bitmap, converting the drawable with toBitmap when
 * needed. updateShader then builds a clamped BitmapShader, derives the rectangles and radii from
 * the view size and border width, and calls updateShaderMatrix to scale and centre the bitmap the
 * way CENTER_CROP does. onDraw fills circles with those paints. The ready and pendingUpdate flags
 * defer shader work requested before init. Size changes and border-width changes rebuild the
 * shader, the scale type is fixed to CENTER_CROP, and adjustViewBounds cannot be turned on.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.StyleableAttrs;

public class CircleImageView extends AppCompatImageView {
    public static final ImageView.ScaleType defaultScaleType = ScaleType.CENTER_CROP;
    public static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    /**
     * The view area inset by borderWidth on every side; the bitmap is fitted into it and its
     * smaller half-side becomes imageRadius.
     */
    public final RectF imageRect = new RectF();
    public final RectF viewRect = new RectF();
    /**
     * Reused on every update and reset with set(null) before new values are applied.
     */
    public final Matrix shaderMatrix = new Matrix();
    public final Paint imagePaint = new Paint();
    public final Paint borderPaint = new Paint();
    public int borderColor = Color.BLACK;
    public int borderWidth = 0;
    /**
     * Source of the shader; while it is null, updateShader leaves the paints untouched.
     */
    public Bitmap bitmap;
    public BitmapShader shader;
    /**
     * Cached by updateShader for use by updateShaderMatrix.
     */
    public int bitmapWidth;
    public int bitmapHeight;
    public Drawable placeholderDrawable = null;
    public float borderRadius;
    public float imageRadius;
    public ColorFilter colorFilter;
    /**
     * Super constructors run before this class's field initialisers, so a setter called from there
     * sees ready as false and unassigned paints. Such a call only sets pendingUpdate, and init
     * applies it later.
     */
    public boolean ready;
    public boolean pendingUpdate;

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public ScaleType getScaleType() {
        // Reports CENTER_CROP whatever was requested, matching what init forces on the superclass.
        return defaultScaleType;
    }

    /**
     * A BitmapDrawable gives back its own bitmap. Any other drawable is painted into a new
     * ARGB_8888 bitmap at its intrinsic size. Running out of memory yields null, which leaves the
     * shader as it was.
     */
    public final Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;
            if(drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0
                    || drawable.getIntrinsicHeight() <= 0) {
                // A ColorDrawable, like any drawable without an intrinsic size, fills a 2x2
                // bitmap. CLAMP tiling then stretches that colour across the whole circle.
                bitmap = Bitmap.createBitmap(2, 2, bitmapConfig);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), bitmapConfig);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Goes through super because this class's setScaleType only validates its argument. It then
     * applies any update that was deferred while ready was false.
     */
    public final void init() {
        super.setScaleType(defaultScaleType);
        ready = true;
        if(pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    public final void updateShader() {
        if(!ready) {
            pendingUpdate = true;
            return;
        }

        if(bitmap == null) {
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        viewRect.set(0, 0, getWidth(), getHeight());
        // The stroke is centred on this radius, so half the border lies on each side of it. For a
        // 200x100 view with border 4 the result is min(48, 98) = 48.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2.0f, (viewRect.width() - borderWidth) / 2.0f);

        // With the same 200x100 view and border 4 the rectangle is 192x92, so imageRadius is 46.
        imageRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        imageRadius = Math.min(imageRect.height() / 2.0f, imageRect.width() / 2.0f);

        updateShaderMatrix();
        invalidate();
    }

    public final void updateShaderMatrix() {
        shaderMatrix.set(null);

        float scale;
        float dx = 0;
        float dy = 0;

        // Compares the aspect ratios by cross-multiplying. A bitmap relatively wider than the
        // rectangle is scaled to its height and cropped at the sides. Otherwise it is scaled to
        // the width. For example, a 400x200 bitmap in a 192x92 rectangle compares 36800 with 38400
        // and takes the else branch: scale 0.48 and dy -2.
        if((bitmapWidth * imageRect.height()) > (imageRect.width() * bitmapHeight)) {
            scale = imageRect.height() / (float) bitmapHeight;
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageRect.width() / (float) bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // The offsets are rounded by adding 0.5 and casting, which truncates toward zero: dy -2
        // becomes (int) -1.5 = -1, plus border 4, giving 3.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
        shader.setLocalMatrix(shaderMatrix);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(getDrawable() == null) {
            return;
        }

        // Without a drawable nothing is painted, including the border and the extra drawable. The
        // centre uses integer halves of the view size.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, imagePaint);
        if(borderWidth != 0) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
        }

        if(placeholderDrawable instanceof BitmapDrawable) {
            // It is drawn flush right, with its top edge half its height below the vertical
            // centre.
            Bitmap bitmap = ((BitmapDrawable) placeholderDrawable).getBitmap();
            canvas.drawBitmap(bitmap, getWidth() - bitmap.getWidth(), (getHeight() / 2) + (bitmap.getHeight() / 2), null);
        } else if(placeholderDrawable != null) {
            // Non-bitmap drawables are placed with their intrinsic size, using the same
            // right-aligned position as the bitmap case above.
            int width = placeholderDrawable.getIntrinsicWidth();
            int height = placeholderDrawable.getIntrinsicHeight();
            int left = getWidth() - width;
            int top = (getHeight() / 2) + (height / 2);
            placeholderDrawable.setBounds(left, top, left + width, top + height);
            placeholderDrawable.draw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    /**
     * A colour change leaves the geometry as it is, so only the paint is updated and the view
     * redrawn.
     */
    public void setBorderColor(int borderColor) {
        if(borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    /**
     * The width feeds both radii and the matrix offset, so the whole shader setup is rebuilt.
     */
    public void setBorderWidth(int borderWidth) {
        if(borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        updateShader();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if(cf == colorFilter) {
            return;
        }

        colorFilter = cf;
        imagePaint.setColorFilter(colorFilter);
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // The given bitmap is used as the shader source directly.
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = toBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // super resolves the resource, and the resulting drawable is read back through
        // getDrawable.
        bitmap = toBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = toBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if(scaleType != defaultScaleType) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // false is accepted silently and not passed on.
        if(adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Reads styled index 1 as the border width in pixels (default 0), index 0 as the border
        // colour (default black) and index 6 as the extra drawable. init runs last so that the
        // deferred update uses these values.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.CircleImageView, defStyle, 0);
        borderWidth = a.getDimensionPixelSize(1, 0);
        borderColor = a.getColor(0, Color.BLACK);
        placeholderDrawable = a.getDrawable(6);
        a.recycle();
        init();
    }
}
