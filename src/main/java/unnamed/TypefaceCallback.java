/*
 * Forwards the result of a font load to a TypefaceListener. On success it passes the retrieved
 * typeface, and on failure it passes the fallback typeface given at construction, unless cancel
 * has been called first.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceCallback extends FontCallback {

    public boolean cancelled;
    public final TypefaceListener listener;
    public final Typeface typeface;

    public interface TypefaceListener {
        void onTypefaceLoaded(Typeface typeface);
    }

    public TypefaceCallback(TypefaceListener typefaceListener, Typeface typeface) {
        this.typeface = typeface;
        this.listener = typefaceListener;
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean fontWasRetrievedSynchronously) {
        notifyTypeface(typeface);
    }

    // Falls back to the typeface given at construction.
    @Override
    public void onFontRetrievalFailed(int reason) {
        notifyTypeface(typeface);
    }

    public final void notifyTypeface(Typeface typeface) {
        // After cancel, every later result is dropped, and nothing resets the flag.
        if (!cancelled) {
            listener.onTypefaceLoaded(typeface);
        }
    }

    public void cancel() {
        cancelled = true;
    }
}
