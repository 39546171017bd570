/*
 * Measures text width with an anti-aliased TextPaint and keeps the result until a dirty flag is
 * set. A j68 appearance configures the paint through its o and n calls, which are given the font
 * callback. A font that arrives asynchronously, or fails to load, marks the width dirty and
 * notifies a weakly held Callback2. The same listener supplies drawable state for the paint and is
 * told of every appearance change.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public class TextMeasureHelper {

    public final TextPaint paint;
    public boolean widthDirty;
    public float textWidth;

    public j68 appearance;
    /**
     * Held weakly, so this helper does not keep the listener alive; every use checks for null.
     */
    public WeakReference<Callback2> callbackRef;

        public final FontCallback callback = new FontCallback() {
        @Override
        public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
            // Only a font resolved asynchronously marks the width dirty and notifies; a
            // synchronous result does nothing here.
            if (!fontResolvedSynchronously) {
                widthDirty = true;
                Callback2 callback = callbackRef.get();
                if (callback != null) {
                    callback.onFontChanged();
                }
            }
        }

        @Override
        public void onFontRetrievalFailed(int reason) {
            widthDirty = true;
            Callback2 callback = callbackRef.get();
            if (callback != null) {
                callback.onFontChanged();
            }
        }
    };

    public interface Callback2 {

                int[] getState();

                void onFontChanged();

                boolean onStateChange(int[] state);
    }

    public TextMeasureHelper(Callback2 callback) {
        this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.widthDirty = true;
        this.callbackRef = new WeakReference<>(null);
        setCallback(callback);
    }

    public float getTextWidth(String text) {
        // While clean, the stored width is returned and the text argument is ignored. Text is
        // measured again only after widthDirty is set by construction, a font event, a new
        // appearance or setDirty(true).
        if ((!widthDirty)) {
            return textWidth;
        }

        textWidth = measureText(text);
        widthDirty = false;
        return textWidth;
    }

    public final float measureText(CharSequence text) {
        // Null text measures as 0 instead of throwing.
        if (text == null) {
            return 0;
        }

        return paint.measureText(text, 0, text.length());
    }

    public void updateAppearance(j68 textAppearance, Context context) {
        // If the same reference is passed, nothing happens. If null is passed, the appearance is
        // cleared and the listener is still notified, but widthDirty stays as it was.
        if (appearance != textAppearance) {
            this.appearance = textAppearance;
            if (appearance != null) {
                textAppearance.o(context, paint, callback);
                Callback2 callback = callbackRef.get();
                if (callback != null) {
                    // Drawable state is copied from the listener between the o and n calls.
                    paint.drawableState = callback.getState();
                }
                textAppearance.n(context, paint, this.callback);
                widthDirty = true;
            }
            Callback2 callback = callbackRef.get();
            if (callback != null) {
                callback.onFontChanged();
                callback.onStateChange(callback.getState());
            }
        }
    }


    public j68 getAppearance() {
        return appearance;
    }

    public TextPaint getPaint() {
        return paint;
    }

    public void setCallback(Callback2 callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    public void setDirty(boolean widthDirty) {
        this.widthDirty = widthDirty;
    }

    public void refreshAppearance(Context context) {
        appearance.n(context, paint, callback);
    }
}
