/*
 * Pinch, drag and double-tap detectors all update the shared imageX, imageY and scaleAdjust, and
 * applyMatrix turns these into the image matrix. The first touch on a drawable switches the view
 * to MATRIX scale type and resets it. Until then, the layout's own scale type draws the image.
 * While the view is in matrix mode, a size change also resets it.
 */
package com.hh.healthhub.components.gesture_imageview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of the policy / health card previews that the user can pinch to zoom and drag. The
 * image is drawn centred in the view, scaled by scaleAdjust (1 = fit) and moved to (imageX, imageY),
 * the position of the image centre in view coordinates.
 */
public class GestureImageView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 5f;

    private float imageX;
    private float imageY;
    private float scaleAdjust = 1f;
    private boolean positioned;

    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The zoom stays between 1 and 5 times the fit, and factor is the step actually
                // taken after clamping: at 4x, a pinch of 1.5 gives 5, so factor is 1.25.
                float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scaleAdjust * detector.getScaleFactor()));
                // For example, a factor of 1.25 with the focus at x 100 moves an image centre at x
                // 300 to x 350.
                float factor = newScale / scaleAdjust;
                // Zoom about the focus point: the image centre moves away from it by the same factor.
                imageX = detector.getFocusX() + (imageX - detector.getFocusX()) * factor;
                imageY = detector.getFocusY() + (imageY - detector.getFocusY()) * factor;
                scaleAdjust = newScale;
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the last position minus the new one, so subtracting
                // them moves the image with the finger.
                imageX -= distanceX;
                imageY -= distanceY;
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap returns to the fitted, centred image.
                reset();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (getScaleType() != ScaleType.MATRIX) {
            setScaleType(ScaleType.MATRIX);
            reset();
        }
        // Both detectors see every event, and returning true keeps the later events of the gesture
        // coming to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!positioned || getScaleType() == ScaleType.MATRIX) {
            reset();
        }
    }

    private void reset() {
        imageX = getCenterX();
        imageY = getCenterY();
        scaleAdjust = 1f;
        positioned = true;
        applyMatrix();
    }

    private void applyMatrix() {
        Drawable drawable = getDrawable();
        // The matrix is not touched until the scale type is MATRIX, nor for a drawable without an
        // intrinsic size.
        if (drawable == null || getScaleType() != ScaleType.MATRIX
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // fit scales the whole image into the view: a 2000 x 2000 image in a 1000 x 500 view gives
        // 0.25, and scaleAdjust 2 then draws it at 0.5.
        float fit = Math.min(getWidth() / (float) drawable.getIntrinsicWidth(),
                getHeight() / (float) drawable.getIntrinsicHeight());
        float scale = fit * scaleAdjust;
        drawMatrix.reset();
        // The steps run in this order: move the image centre to the origin, scale about it, then
        // move it to (imageX, imageY).
        drawMatrix.postTranslate(-drawable.getIntrinsicWidth() / 2f, -drawable.getIntrinsicHeight() / 2f);
        drawMatrix.postScale(scale, scale);
        drawMatrix.postTranslate(imageX, imageY);
        setImageMatrix(drawMatrix);
    }

    public float getImageX() {
        return imageX;
    }

    public float getImageY() {
        return imageY;
    }

    public float getScaleAdjust() {
        return scaleAdjust;
    }

    public float getCenterX() {
        return getWidth() / 2f;
    }

    public float getCenterY() {
        return getHeight() / 2f;
    }
}
