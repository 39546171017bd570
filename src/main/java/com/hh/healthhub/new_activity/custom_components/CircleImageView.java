package com.hh.healthhub.new_activity.custom_components;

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

/**
 * Draws the image as a center-cropped circle, with an optional border ring and an optional badge
 * at the right edge.
 */
public class CircleImageView extends AppCompatImageView {

    public static final ImageView.ScaleType SCALE_TYPE = ImageView.ScaleType.CENTER_CROP;

    /**
     * ARGB_8888 keeps the alpha channel, so transparent parts of converted drawables stay transparent.
     */
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;


    public final RectF imageRect = new RectF();
    public final RectF viewRect = new RectF();
    public final Matrix shaderMatrix = new Matrix();
    public final Paint imagePaint = new Paint();
    public final Paint borderPaint = new Paint();

    public int borderColor = Color.BLACK;
    public int borderWidth = 0;

    public Drawable badgeDrawable = null;

    public Bitmap sourceBitmap;
    public BitmapShader shader;
    public int bitmapWidth;
    public int bitmapHeight;

    public float imageRadius;
    public float borderRadius;

    public ColorFilter colorFilter;

    /**
     * ready and pendingSetup have no initializers, so values set while the superclass constructor
     * runs survive; an initializer would reset pendingSetup after it.
     */
    public boolean ready;
    public boolean pendingSetup;


    /**
     * <p>Constructor that is called when inflating a view from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file. This version uses a default style of
     * 0, so the only attribute values applied are those in the Context's Theme
     * and the given AttributeSet.
     *
     * <p>The method onFinishInflate() will be called after all children have been
     * added.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     * @see android.view.View#View(Context, AttributeSet)
     */
    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * <p>Perform inflation from XML and apply a class-specific base style from a
     * theme attribute. This constructor of View allows subclasses to use their
     * own base style when they are inflating. For example, a Button class's
     * constructor would call this version of the super class constructor and
     * supply <code>R.attr.buttonStyle</code> for <var>defStyle</var>; this
     * allows the theme's button style to modify all of the base view attributes
     * (in particular its background) as well as the Button class's attributes.
     *
     * @param context  The Context the view is running in, through which it can
     *                 access the current theme, resources, etc.
     * @param attrs    The attributes of the XML tag that is inflating the view.
     * @param defStyle The default style to apply to this view. If 0, no style
     *                 will be applied (beyond what is included in the theme). This may
     *                 either be an attribute resource, whose value will be retrieved
     *                 from the current theme, or an explicit style resource.
     * @see android.view.View#View(Context, AttributeSet, int)
     */
    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attribute initialization
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.CircleImageView, defStyle, 0);
        // Indexes are positions in StyleableAttrs.CircleImageView and must match its order; width
        // defaults to 0 (no ring) and color to black.
        borderWidth = a.getDimensionPixelSize(1, 0);
        borderColor = a.getColor(0, Color.BLACK);
        this.badgeDrawable = a.getDrawable(6);

        a.recycle();


        // Last step: an image set during the superclass constructor only marked pendingSetup, and
        // is built here once all fields exist.
        setupCircle();
    }

    public int getBorderColor() {
        return borderColor;
    }
    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Returns the drawable's own bitmap for a BitmapDrawable, a 2x2 fill for a ColorDrawable or a
     * drawable without intrinsic size, otherwise a bitmap at the intrinsic size; null for null
     * input or when memory runs out.
     */
    public final Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0
                    || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public final void setupCircle() {


        super.setScaleType(SCALE_TYPE);


        ready = true;

        if (pendingSetup) {
            updateShader();
            pendingSetup = false;
        }
    }

    /**
     * Before setupCircle this only records that work is pending; with no bitmap the previous
     * shader is left as it was.
     */
    public final void updateShader() {
        if (!ready) {
            pendingSetup = true;
            return;
        }

        if (sourceBitmap == null) {
            return;
        }

        shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = sourceBitmap.getHeight();
        bitmapWidth = sourceBitmap.getWidth();

        viewRect.set(0, 0, getWidth(), getHeight());
        // Subtracting the stroke width keeps the ring, drawn centered on this radius, inside the
        // view: 100x100 with border 4 gives radius 48, stroke spanning 46 to 50.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2.0f, (viewRect.width() - borderWidth) / 2.0f);

        imageRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        // Same example: imageRect spans 4 to 96, so the image radius is 46 and meets the ring's
        // inner edge.
        imageRadius = Math.min(imageRect.height() / 2.0f, imageRect.width() / 2.0f);

        updateShaderMatrix();
        invalidate();
    }

    /**
     * Center-crop: scales the bitmap to cover imageRect and centers the overflow. A 200x100 bitmap
     * in a 92x92 rect scales by 0.92 to 184x92 with dx -46, cropping 46 px per side. Needs shader
     * already set.
     */
    public final void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
            scale = imageRect.height() / (float) bitmapHeight;
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageRect.width() / (float) bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Offsets are rounded to whole pixels and shifted by borderWidth so the image starts
        // inside the ring.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);


        shader.setLocalMatrix(shaderMatrix);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is never called, so the circles below replace ImageView's own drawing.
        if (getDrawable() == null) {
            return;
        }

        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, imageRadius, imagePaint);
        if (borderWidth != 0) {
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, borderRadius, borderPaint);
        }
        if (badgeDrawable instanceof BitmapDrawable) {
            // The badge's top sits half its height below center, e.g. view height 100 and badge
            // 20 gives y 60.
            Bitmap badgeImage = ((BitmapDrawable) badgeDrawable).getBitmap();
            canvas.drawBitmap(badgeImage, getWidth() - badgeImage.getWidth(), getHeight() / 2 + (badgeImage.getHeight() / 2), null);
        } else if (badgeDrawable != null) {
            int badgeWidth = badgeDrawable.getIntrinsicWidth();
            int badgeHeight = badgeDrawable.getIntrinsicHeight();
            int badgeLeft = getWidth() - badgeWidth;
            int badgeTop = getHeight() / 2 + (badgeHeight / 2);
            badgeDrawable.setBounds(badgeLeft, badgeTop, badgeLeft + badgeWidth, badgeTop + badgeHeight);
            badgeDrawable.draw(canvas);
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Radii and matrix depend on the view size, which is 0 before the first layout.
        updateShader();
    }

    public void setBorderColor(int div) {
        if (div == borderColor) {
            return;
        }

        borderColor = div;
        // Only the paint changes and the geometry stays, so no shader rebuild is needed.
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public void setBorderWidth(int has) {
        if (has == borderWidth) {
            return;
        }

        borderWidth = has;
        // Both radii and the image bounds depend on the width, so everything is recomputed.
        updateShader();
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // false is accepted but not passed on to the superclass.
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (cf == colorFilter) {
            return;
        }

        colorFilter = cf;
        // Applied to the paint, because onDraw bypasses ImageView's drawing.
        imagePaint.setColorFilter(colorFilter);
        invalidate();
    }

    @Override
    public ImageView.ScaleType getScaleType() {
        return SCALE_TYPE;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        sourceBitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        sourceBitmap = toBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        sourceBitmap = toBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        sourceBitmap = toBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        if (scaleType != SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }
}
