/*
 * Base for composite layouts: layout() and destroy() forward to subclass hooks, and
 * updateChildBounds places a child view at a given rectangle. It does a full measure and layout
 * only when the size changes or a layout is pending, and otherwise just shifts the view by
 * offsets.
 */
package org.galsavik.sdk.widget.composite.layout;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public abstract class CompositeLayout {

    private final int audioOnlyLabelPaddingTop = 250;

    public final int getAudioOnlyLabelPaddingTop() {
        return audioOnlyLabelPaddingTop;
    }

    public final void layout() {
        onLayout();
    }

    public final void destroy() {
        onDestroy();
    }

    public final void updateChildBounds(@NotNull View view, int left, int top, int width, int height) {
        Intrinsics.checkNotNullParameter(view, "view");
        boolean sameSize = view.getWidth() == width && view.getHeight() == height;
        if (view.isLayoutRequested() || !sameSize) {
            // Measuring first makes the child's measured size match the bounds that layout then
            // assigns.
            view.measure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), View.MeasureSpec.makeMeasureSpec(height, 1073741824));
            view.layout(left, top, left + width, top + height);
            return;
        }
        // Size is unchanged and no layout is pending, so only move the view.
        if (view.getTop() != top) {
            view.offsetTopAndBottom(top - view.getTop());
        }
        if (view.getLeft() != left) {
            view.offsetLeftAndRight(left - view.getLeft());
        }
    }

    public abstract void onDestroy();

    public abstract void onLayout();
}
