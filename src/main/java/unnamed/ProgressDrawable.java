/*
 * Progress indicator drawable that hands drawing to a dt1 delegate and animation to an
 * AnimatorDelegate, each bound back to this drawable when set. draw calls the delegate's g and c,
 * then its b once per colour, using the animator's fraction and colour arrays. r updates state
 * through the superclass and then calls the animator's a and g depending on running state and
 * visibility. Two factories build circular or linear forms.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;

import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;
import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

public final class ProgressDrawable<S extends IndicatorSpec> extends ws1 {
    public dt1<S> drawingDelegate;
    public AnimatorDelegate<ObjectAnimator> animatorDelegate;

    public ProgressDrawable(Context context, IndicatorSpec baseSpec, dt1<S> drawingDelegate,
                            AnimatorDelegate<ObjectAnimator> animatorDelegate) {
        super(context, baseSpec);
        // The setters are used instead of plain assignment so that f and e are called with this
        // drawable; assigning the fields directly would skip that.
        setDrawingDelegate(drawingDelegate);
        setAnimatorDelegate(animatorDelegate);
    }

    public static ProgressDrawable<CircularProgressIndicatorSpec> createCircular(
            Context context, CircularProgressIndicatorSpec spec) {

        CircularIndeterminateAnimator animator = new CircularIndeterminateAnimator(spec);

        return new ProgressDrawable<>(
                context,
                spec,
                new CircularDelegate(spec),
                animator
        );
    }

    public static ProgressDrawable<LinearProgressIndicatorSpec> createLinear(
            Context context, LinearProgressIndicatorSpec spec) {

        // When spec.g equals 0 the determinate animator is used; any other value picks the
        // indeterminate one, which also takes the context.
        AnimatorDelegate<ObjectAnimator> animator =
                spec.g == 0
                        ? new LinearDeterminateAnimator(spec)
                        : new LinearIndeterminateAnimator(context, spec);

        return new ProgressDrawable<>(
                context,
                spec,
                new LinearDelegate(spec),
                animator
        );
    }

    @Override
    public void draw(Canvas canvas) {
        // A fresh Rect is made on each draw to receive the clip bounds.
        Rect clipBounds = new Rect();

        // Nothing is drawn when the bounds are empty, the drawable is hidden, or getClipBounds
        // reports an empty clip.
        if (getBounds().isEmpty() || !isVisible() || !canvas.getClipBounds(clipBounds)) {
            return;
        }

        // save and restore bracket the delegate calls, so canvas changes made by the delegate do
        // not reach later drawing.
        canvas.save();

        drawingDelegate.g(canvas, getBounds(), h());

        drawingDelegate.c(canvas, H);

        // Each segment takes two consecutive fractions and one color
        for (int i = 0; i < animatorDelegate.c.length; i++) {
            // b must hold at least twice as many fractions as c has colours. For example, with
            // three colours, segment 1 uses b[2] and b[3].
            drawingDelegate.b(
                    canvas,
                    H,
                    animatorDelegate.b[2 * i],
                    animatorDelegate.b[2 * i + 1],
                    animatorDelegate.c[i]
            );
        }

        canvas.restore();
    }

    @Override
    public boolean r(boolean visible, boolean restart, boolean animate) {
        // This result is returned unchanged; the animator calls below do not affect it.
        boolean changed = super.r(visible, restart, animate);

        if (!isRunning()) {
            animatorDelegate.a();
        }

        float scale = x.a(v.getContentResolver());

        // g runs only when visible and either animate is set or, on API 22 or lower, the value
        // read above is positive. For example, with visible true, animate false, SDK 21 and a
        // value of 1 it runs, but on SDK 23 it does not.
        if (visible && (animate || (Build.VERSION.SDK_INT <= 22 && scale > 0f))) {
            animatorDelegate.g();
        }

        return changed;
    }

    @Override
    public int getIntrinsicWidth() {
        return drawingDelegate.e();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawingDelegate.d();
    }

    public void setAnimatorDelegate(AnimatorDelegate<ObjectAnimator> animatorDelegate) {
        this.animatorDelegate = animatorDelegate;
        animatorDelegate.e(this);
    }

    public void setDrawingDelegate(dt1<S> drawingDelegate) {
        this.drawingDelegate = drawingDelegate;
        drawingDelegate.f(this);
    }

    public AnimatorDelegate<ObjectAnimator> getAnimatorDelegate() {
        return animatorDelegate;
    }

    public dt1<S> getDrawingDelegate() {
        return drawingDelegate;
    }
}
