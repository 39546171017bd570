/*
 * Provides a FrameLayout that lets an optional swipe listener observe each touch event after its
 * children have seen it. Only the listener's answer decides whether the event counts as handled.
 */
package org.galsavik.sdk.conference.view.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.widget.OnSwipeTouchListener;

import kotlin.jvm.internal.Intrinsics;

public final class VideoFrameLayout extends FrameLayout {

    @Nullable
    private OnSwipeTouchListener onDispatchTouchListener;

    @SuppressWarnings("unused")
    public VideoFrameLayout(@NotNull Context context, @Nullable AttributeSet attrSet) {
        super(context, attrSet);
    }

    @SuppressWarnings("unused")
    public VideoFrameLayout(@Nullable Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(@NotNull MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");
        // Children always receive the event first, and their return value is dropped, so a child
        // consuming the event does not keep it from the listener.
        super.dispatchTouchEvent(ev);
        // With no listener this returns false, and on ACTION_DOWN that tells the parent this view
        // takes no part in the rest of the gesture.
        return onDispatchTouchListener == null ? false : onDispatchTouchListener.onTouch(this, ev);
    }

    @Nullable
    public final OnSwipeTouchListener getOnDispatchTouchListener() {
        return onDispatchTouchListener;
    }

    public final void setOnDispatchTouchListener(@Nullable OnSwipeTouchListener onSwipeTouchListener) {
        onDispatchTouchListener = onSwipeTouchListener;
    }
}
