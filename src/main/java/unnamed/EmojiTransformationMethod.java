/*
 * Delegates text transformation and focus changes to an optional wrapped TransformationMethod. The
 * wrapped result, or the input when nothing is wrapped, is then passed through the
 * androidx.emoji2.text.c instance's o call, but only when its d call returns 1.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * EmojiTransformationMethod follows the delegate pattern and calls EmojiCompat.process for a given {@link CharSequence}.
 */
public class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod wrapped;

    /**
     * Creates a new helper class instance for the given {@link TransformationMethod}
     */
    public EmojiTransformationMethod(TransformationMethod transformationMethod) {
        wrapped = transformationMethod;
    }

    @Override
    public CharSequence getTransformation(CharSequence sequence, View view) {
        // In edit mode (layout previews), the input is returned unchanged, and neither the wrapped
        // method nor emoji processing runs.
        if (view.isInEditMode()) {
            return sequence;
        }

        // A null wrapped method means the input goes on to emoji processing as is.
        CharSequence transformed = wrapped != null
                ? wrapped.getTransformation(sequence, view) : sequence;

        // A null result from the wrapped method is returned as null without emoji processing.
        return transformed != null
                && androidx.emoji2.text.c.b().d() == 1
                ? androidx.emoji2.text.c.b().o(transformed)
                : transformed;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
                               Rect previouslyFocusedRect) {
        if (wrapped != null) {
            wrapped.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }

    public TransformationMethod getWrapped() {
        return wrapped;
    }
}
