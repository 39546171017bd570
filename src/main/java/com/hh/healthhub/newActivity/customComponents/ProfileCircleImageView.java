/*
 * A circular image view turns whatever image is set into a bitmap, paints it through a
 * BitmapShader inside a circle, and rings it with a stroke border. Every image setter and every
 * size change leads to updateShader, which sets the view and content rectangles, the radii and the
 * paints, then calls updateMatrix to scale and centre the bitmap. onDraw only draws the two
 * circles. The initialized and pendingUpdate flags hold back a shader update that is requested
 * before initView has run. loadImage hands the view and a resolved URL to an ImageLoadTask.
 */
package com.hh.healthhub.newActivity.customComponents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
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

import com.hh.healthhub.R;

import androidx.core.content.ContextCompat;
import unnamed.ImageLoadTask;
import unnamed.ImageUtils;

public class ProfileCircleImageView extends ImageView {
    public final ScaleType defaultScaleType = ScaleType.FIT_CENTER;
    public static final Bitmap.Config defaultBitmapConfig = Bitmap.Config.ARGB_8888;
    /**
     * This is the side length of the fallback bitmap used for drawables with no intrinsic size.
     */
    public final int defaultSizeFactor = 2;
    /**
     * contentRect is the area inside the border where the image circle is drawn; viewRect covers
     * the whole view.
     */
    public final RectF contentRect = new RectF();
    public final RectF viewRect = new RectF();
    public final Matrix shaderMatrix = new Matrix();
    public final Paint imagePaint = new Paint();
    public final Paint borderPaint = new Paint();
    public float borderWidth;
    public int borderColor;
    public float borderRadius;
    public float imageRadius;
    public Bitmap bitmap;
    public BitmapShader bitmapShader;
    public int bitmapWidth;
    public int bitmapHeight;
    /**
     * pendingUpdate records an updateShader call made before initView set initialized, so that
     * initView can replay it.
     */
    public boolean initialized;
    public boolean pendingUpdate;

    public ProfileCircleImageView(Context context) {
        super(context);
        initView();
    }

    public ProfileCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ProfileCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    /**
     * A BitmapDrawable hands back its own bitmap. A ColorDrawable, or any drawable without an
     * intrinsic size, gets a 2x2 bitmap. Running out of memory returns null, and then nothing is painted.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0
                    || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(defaultSizeFactor, defaultSizeFactor, defaultBitmapConfig);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), defaultBitmapConfig);
            }

            Canvas canvas = new Canvas(bitmap);
            // The bounds match the new bitmap, so the drawable is drawn to fill it exactly.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public final void initView() {
        super.setScaleType(defaultScaleType);

        borderColor = ContextCompat.getColor(getContext(), R.color.white);
        borderWidth = getResources().getDimension(R.dimen.size_1);

        initialized = true;

        // A setter can run before this point, for example when ImageView's constructor applies a
        // drawable from the layout attributes. That call only set pendingUpdate, so the shader is
        // built here.
        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    public void loadImage(String imageUrl, Context mContext) {
        ImageLoadTask imageLoadTask = new ImageLoadTask(mContext, this, ImageUtils.resolveUrl(imageUrl));
        // The target size is the view's current size, which is 0 before the view has been laid
        // out.
        imageLoadTask.setTargetWidth(this.getWidth());
        imageLoadTask.setTargetHeight(this.getHeight());
        imageLoadTask.execute();
    }

    public final void updateShader() {
        if (!initialized) {
            pendingUpdate = true;
            return;
        }

        if (bitmap == null) {
            return;
        }

        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(bitmapShader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        viewRect.set(0, 0, getWidth(), getHeight());

        // For a 100x100 view with a border width of 1, borderRadius is min(99/2, 99/2) = 49.5 and
        // the content rect runs from 1 to 99 (98 wide), so imageRadius is 49. The stroke, centred
        // at 49.5, then covers 49 to 50 and meets the image edge.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2.0f, (viewRect.width() - borderWidth) / 2.0f);

        contentRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        imageRadius = Math.min(contentRect.height() / 2.0f, contentRect.width() / 2.0f);

        updateMatrix();
        invalidate();
    }

    // Scales the bitmap to fill the content rect and centers it, offset by the border width
    public final void updateMatrix() {
        float scale;
        float dx;
        float dy;

        shaderMatrix.set(null);

        // This compares aspect ratios without dividing. It is true when the bitmap is relatively
        // wider than the content rect, which scales it to the content height and splits the
        // overflow evenly left and right. Otherwise the bitmap is scaled to the width and centred
        // vertically, so either way it covers the whole circle.
        if (bitmapWidth * contentRect.height() > contentRect.width() * bitmapHeight) {
            scale = contentRect.height() / (float) bitmapHeight;
            dx = (contentRect.width() - bitmapWidth * scale) * 0.5f;
            dy = 0;
        } else {
            scale = contentRect.width() / (float) bitmapWidth;
            dx = 0;
            dy = (contentRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // For a 200x100 bitmap in a 98x98 content rect, scale is 0.98 and dx is (98 - 196) / 2 =
        // -49. Adding 0.5 and casting to int gives -48, and adding the border width of 1 makes the
        // final x offset -47.
        shaderMatrix.postTranslate((float) ((int) (dx + 0.5f)) + borderWidth, (float) ((int) (dy + 0.5f))
                + borderWidth);

        bitmapShader.setLocalMatrix(shaderMatrix);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        // Integer division puts the centre on a whole pixel. The border circle is drawn over the
        // image and is skipped when its width is zero.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, imagePaint);
        if (borderWidth != 0) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rectangles and radii depend on the view size, so they are recomputed on every
        // resize.
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // The superclass resolves the resource into a drawable, which is read back here and
        // converted.
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

}
