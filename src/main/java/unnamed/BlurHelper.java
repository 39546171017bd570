/*
 * Draws a button into a bitmap, blurs it with RenderScript, tints it and installs it as the
 * button's rounded background. Two drawables are built from the same blurred bitmap: one is set on
 * the view and one is returned to the caller.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.appcompat.widget.AppCompatButton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public final class BlurHelper {
    @NotNull
    public static final BlurHelper INSTANCE = new BlurHelper();

    @Nullable
    public final RoundedBitmapDrawable blurButton(@NotNull Bitmap image, @NotNull Context context, float radius, @NotNull AppCompatButton view) {
        // A new RenderScript context is made on every call.
        RenderScript rs = RenderScript.create(context);
        // No copy is made, so the canvas below draws into the caller's image, and the caller's
        // bitmap ends up holding the view plus the tinted blur.
        Bitmap bitmap = image;
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // ScriptIntrinsicBlur supports radii above 0 up to 25.
        blurScript.setRadius(radius);
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap);
        int blurPasses = 0;
        // The counter is raised before the test, so passes run for counts 1 through 16: sixteen
        // blurs in all, each with fresh input and output allocations read from the last result.
        do {
            blurPasses++;
            Allocation tmpIn = Allocation.createFromBitmap(rs, outputBitmap);
            Allocation tmpOut = Allocation.createTyped(rs, tmpIn.getType());
            blurScript.setInput(tmpIn);
            blurScript.forEach(tmpOut);
            tmpOut.copyTo(outputBitmap);
        } while (blurPasses <= 15);
        Paint paint = new Paint();
        // SRC_IN keeps the blurred pixels only where the canvas already has content, so
        // transparent areas of the drawn button stay clear.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The color filter multiplies each channel by the given color and adds nothing.
        paint.setColorFilter(new LightingColorFilter(1970632064, 0));
        canvas.drawBitmap(outputBitmap, 0.0f, 0.0f, paint);
        // The background and the returned value are two separate drawables over the same
        // outputBitmap, both using the pill corner radius from resources.
        view.setBackground(toRoundedDrawable(outputBitmap, context, Float.valueOf(context.getResources().getDimensionPixelSize(R.dimen.size_radius_pill))));
        return toRoundedDrawable(outputBitmap, context, Float.valueOf(context.getResources().getDimensionPixelSize(R.dimen.size_radius_pill)));
    }

    /**
     * Wraps the bitmap in an anti-aliased RoundedBitmapDrawable; a null radius leaves the
     * drawable's default corner radius.
     */
    public final RoundedBitmapDrawable toRoundedDrawable(Bitmap bitmap, Context context, Float radius) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        drawable.setAntiAlias(true);
        if (radius != null) {
            drawable.setCornerRadius(radius.floatValue());
        }
        return drawable;
    }
}
