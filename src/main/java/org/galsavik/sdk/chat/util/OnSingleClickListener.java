/*
 * Click listener that forwards at most one click per delay window to a wrapped listener. An
 * AtomicBoolean gate closes on the first click and is reopened by a runnable posted to the clicked
 * view after delayInMillis, so clicks that arrive in between are dropped.
 */
package org.galsavik.sdk.chat.util;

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
   @NotNull
   private final AtomicBoolean canClick;

   public OnSingleClickListener(@Nullable View.OnClickListener clickListener, long delayInMillis) {
      this.clickListener = clickListener;
      this.delayInMillis = delayInMillis;
      this.canClick = new AtomicBoolean(true);
   }

   // Bit 1 of the mask selects no listener, bit 2 a delay of one second
   public OnSingleClickListener(View.OnClickListener listener, long delayInMillis, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : listener, (mask & 2) != 0 ? 1000L : delayInMillis);
   }

   public OnSingleClickListener() {
      // Mask 3 sets bits 1 and 2, giving no wrapped listener and a one-second delay.
      this((View.OnClickListener)null, 0L, 3, (DefaultConstructorMarker)null);
   }

   private static final void resetClickable(OnSingleClickListener listener) {
      Intrinsics.checkNotNullParameter(listener, "this$0");
      listener.canClick.set(true);
   }

   @Override
   public void onClick(@Nullable View v) {
      // getAndSet closes the gate atomically, so of two rapid clicks only the first one sees true.
      if (this.canClick.getAndSet(false) && v != null) {

         // The reset is posted before the wrapped listener runs, so the gate reopens later even if
         // that listener throws.
         v.postDelayed(() ->  resetClickable(OnSingleClickListener.this), this.delayInMillis);
         View.OnClickListener listener = this.clickListener;
         if (listener != null) {
            listener.onClick(v);
         }
      }

   }

}
