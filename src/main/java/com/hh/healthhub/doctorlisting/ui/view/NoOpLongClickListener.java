/*
 * A long-click listener that takes no action and never consumes the event, shared through one
 * static instance.
 */
package com.hh.healthhub.doctorlisting.ui.view;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener {
   public static final NoOpLongClickListener INSTANCE;

   static {
      NoOpLongClickListener instance = new NoOpLongClickListener();
      INSTANCE = instance;
   }

   @Override
   public final boolean onLongClick(View it) {
      // false reports the long press as unhandled.
      return false;
   }
}
