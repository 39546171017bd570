package org.galsavik.sdk.conference.view.widget.composite.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lays out every child at a fixed offset of -1 and slightly larger than this
 * view, so the children overlap its edges.
 */
public class ViewportLayout extends ViewGroup {
    public ViewportLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // For example, a 100x50 view gives width 102 and height 51, and each child is laid out
        // from (-1,-1) to (101,50).
        int width = this.getWidth() + 2;
        int height = this.getHeight() + 1;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);

        int i;
        int count = this.getChildCount();
        // With no children, nothing is measured or laid out.
        if(count > 0) {
            i = 0;
            do {
                View childAt = this.getChildAt(i);
                // Only children whose size is out of date are measured and laid out again
                if(childAt.isLayoutRequested() || childAt.getWidth() != width || childAt.getHeight() != height) {
                    childAt.measure(widthSpec, heightSpec);
                    childAt.layout(-1, -1, width - 1, height - 1);
                }
            } while(i++ < (count - 1));
        }
    }
}
