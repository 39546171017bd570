/*
 * Holds one shared Toast reference and a Handler bound to the main looper, both created in the
 * static initializer. It offers helpers to build a short bottom-gravity toast and to run code on
 * the main thread.
 */
package org.galsavik.telemedicine.common.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class CustomView {
   @Nullable
   private static Toast toast;
   @NotNull
   public static final org.galsavik.telemedicine.common.customview.CustomView INSTANCE;
   @NotNull
   private static final Handler sMainHandler;
   public static final int $stable;

   @Nullable
   public final Toast getToast() {
      return toast;
   }

   public final void setToast(@Nullable Toast newToast) {
      toast = newToast;
   }

   @Nullable
   public final Toast ShowShortToast(@NotNull Context context, @Nullable String message) {
      Intrinsics.checkNotNullParameter(context, "context");
      // The new toast replaces the shared one and is returned without being shown, so the caller
      // must call show(); a null result skips the gravity step.
      toast = ToastCompat.Companion.makeText(context, message, Toast.LENGTH_SHORT);
      Toast current = toast;
      if (current != null) {
         current.setGravity(Gravity.BOTTOM, 0, 0);
      }

      return toast;
   }

   public final void runOnUiThread(@NotNull Runnable runnable) {
      Intrinsics.checkNotNullParameter(runnable, "runnable");
      Thread thread = Thread.currentThread();
      // The runnable runs inline when called on the main looper's thread; otherwise it is queued
      // there and may run after this method returns.
      if (thread == sMainHandler.getLooper().getThread()) {
         runnable.run();
      } else {
         sMainHandler.post(runnable);
      }

   }

   private CustomView() {
   }

   static {
      org.galsavik.telemedicine.common.customview.CustomView instance = new org.galsavik.telemedicine.common.customview.CustomView();
      INSTANCE = instance;
      Handler handler = new Handler(Looper.getMainLooper());
      sMainHandler = handler;
      $stable = 8;
   }
}
