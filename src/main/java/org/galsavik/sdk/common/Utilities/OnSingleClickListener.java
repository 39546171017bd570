/*
 * Wraps a click listener so it fires at most once per delay window: the first click claims
 * canClick atomically, posts a reset on the clicked view to run after delayInMillis, and forwards
 * the click to the wrapped listener.
 */
package org.galsavik.sdk.common.Utilities;

import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OnSingleClickListener implements View.OnClickListener {
    
    @Nullable
    private final View.OnClickListener clickListener;
    private final long delayInMillis;
    
    /**
     * True while a click may pass; getAndSet makes the claim atomic, so two quick clicks cannot
     * both get through.
     */
    @NotNull
    private final AtomicBoolean canClick;
    
    public OnSingleClickListener(@Nullable View.OnClickListener clickListener, long delayInMillis) {
        super();
        this.clickListener = clickListener;
        this.delayInMillis = delayInMillis;
        this.canClick = new AtomicBoolean(true);
    }

    // Default-argument bridge: mask bit 1 defaults the listener to null, bit 2 the delay to 1000 ms
    public OnSingleClickListener(View.OnClickListener clickListener, long delayInMillis, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : clickListener, (mask & 2) != 0 ? 1000L : delayInMillis);
    }

    /**
     * Both mask bits are set, so this gives no wrapped listener and a 1000 ms delay; the 0L
     * argument is ignored.
     */
    public OnSingleClickListener() {
        this(null, 0L, 3, null);
    }
    
    @Override
    public void onClick(@Nullable View v) {
        if (canClick.getAndSet(false)) {
            if (v != null) {
                // The reset is posted before forwarding, so it is already scheduled if the wrapped
                // listener throws.
                v.postDelayed(() -> {
                    resetClickable(this);
                }, delayInMillis);
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        }
    }
    
    private static final void resetClickable(OnSingleClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "this$0");
        listener.canClick.set(true);
    }
}
