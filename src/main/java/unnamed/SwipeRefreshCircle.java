/*
 * ImageView that draws a filled circle as its background, taking the color from the
 * SwipeRefreshLayout style attributes and scaling sizes by screen density. Start and end animation
 * callbacks from the view are relayed to an optional listener set with setAnimationListener.
 * isOvalShape decides between a plain oval and a ShadowOval that paints its own radial shadow.
 * onMeasure enlarges the view only in the ShadowOval case.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.animation.Animation;
import android.widget.ImageView;

public class SwipeRefreshCircle extends ImageView {

    public Animation.AnimationListener animationListener;
    public int shadowRadius;
    public int circleColor;

    public SwipeRefreshCircle(Context context) {
        super(context);

        final float density = getContext().getResources().getDisplayMetrics().density;

        final int shadowYOffset = (int) (1.75f * density);
        final int shadowXOffset = (int) (0 * density);

        // Example: at density 2 the shadow radius is 7 px and the y offset is 3 px, since the
        // casts truncate 3.5.
        shadowRadius = (int) (3.5f * density);

        TypedArray typedArray = getContext().obtainStyledAttributes(SwipeRefreshStyleable.SwipeRefreshLayout);
        // Falls back to the given default when the theme does not set the attribute; recycle must
        // follow to release the TypedArray.
        circleColor = typedArray.getColor(SwipeRefreshStyleable.SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor, 0xFFFAFAFA);
        typedArray.recycle();

        ShapeDrawable circle;
        if (isOvalShape()) {
            circle = new ShapeDrawable(new OvalShape());
            ViewCompat.C0(this, density * 4f);
        } else {
            circle = new ShapeDrawable(new ShadowOval(this, shadowRadius));
            setLayerType(LAYER_TYPE_SOFTWARE, circle.getPaint());
            circle.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset,
                    0x1E000000);
            final int padding = shadowRadius;
            // Padding of one shadow radius on each side keeps the image inside the shadow ring.
            setPadding(padding, padding, padding, padding);
        }
        circle.getPaint().setColor(circleColor);
        ViewCompat.y0(this, circle);
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!isOvalShape()) {
            // Adds one shadow radius on each side so the shadow fits; for example, 40 px measured
            // with radius 7 becomes 54.
            setMeasuredDimension(getMeasuredWidth() + shadowRadius * 2, getMeasuredHeight()
                    + shadowRadius * 2);
        }
    }


    public void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }


    @Override
    public void setBackgroundColor(int color) {
        // Only a ShapeDrawable background is recolored; with any other background the call does
        // nothing, and the stored color stays unchanged.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
            circleColor = color;
        }
    }

    public final boolean isOvalShape() {
        return true;
    }

    /**
     * Oval shape that draws a shadow disc filling the host view's width, then the fill circle
     * inset by the shadow radius on top of it.
     */
    public static class ShadowOval extends OvalShape {
        public Paint shadowPaint;
        public SwipeRefreshCircle host;
        public int radius;

        public ShadowOval(SwipeRefreshCircle host, int radius) {
            super();
            this.host = host;
            shadowPaint = new Paint();
            this.radius = radius;
            updateGradient((int)rect().width());
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {

            final int viewWidth = host.getWidth();
            final int viewHeight = host.getHeight();

            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (viewWidth / 2), shadowPaint);

            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (viewWidth / 2) - radius, paint);
        }

        @Override
        public void onResize(float width, float height) {
            super.onResize(width, height);
            updateGradient((int) width);
        }

        public final void updateGradient(final int width) {
            final int midX = width / 2;
            final int midY = width / 2;
            // Centers the gradient at half the width on both axes, which assumes a square shape;
            // beyond the radius the last color is clamped.
            shadowPaint.setShader(new RadialGradient(midX, midY, radius, new int[]{
                    0x3D000000, 0}, null, Shader.TileMode.CLAMP));
        }
    }
}
