/*
 * Static helpers that keep pooling-container state for each view in view tags. One tag holds a
 * PoolingContainerListenerHolder, created on first use, that addListener and removeListener reach.
 * Another tag holds a Boolean that marks a view as a pooling container.
 * hasPoolingContainerAncestor walks the sequence from ViewKt.getAncestors and returns true at the
 * first entry that is a View marked this way.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewParent;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class PoolingContainerKt {
   public static final int listenerHolderTagId = PoolingContainerIds.pooling_container_listener_holder_tag;
   public static final int isPoolingContainerTagId = PoolingContainerIds.is_pooling_container_tag;

   public static final PoolingContainerListenerHolder getOrCreateListenerHolder(View view) {
      int tagId = listenerHolderTagId;
      // The cast expects only a holder under this tag id; any other object stored there throws
      // ClassCastException.
      PoolingContainerListenerHolder holder = (PoolingContainerListenerHolder)view.getTag(tagId);
      if (holder == null) {
         holder = new PoolingContainerListenerHolder();
         // Kept on the view so later calls get the same holder and its listeners.
         view.setTag(tagId, holder);
      }

      return holder;
   }

   public static final boolean hasPoolingContainerAncestor(@NotNull View view) {
      Iterator<ViewParent> iterator = ViewKt.getAncestors(view).iterator();

      do {
         if (!iterator.hasNext()) {
            return false;
         }

         ViewParent parent = iterator.next();
         // Entries that are not View instances are skipped rather than checked.
         if (parent instanceof View && isPoolingContainer((View)parent)) {
            return true;
         }
      } while(true);
   }

   @SuppressLint({"ExecutorRegistration"})
   public static final void addListener(@NotNull View view, @NotNull PoolingContainerListener listener) {
      getOrCreateListenerHolder(view).addListener(listener);
   }

   public static final boolean isPoolingContainer(@NotNull View view) {
      // A missing tag or any value other than a Boolean counts as false.
      Object tag = view.getTag(isPoolingContainerTagId);
      Boolean flag = null;
      if (tag instanceof Boolean) {
         flag = (Boolean)tag;
      }

      return flag != null ? flag : false;
   }

   @SuppressLint({"ExecutorRegistration"})
   public static final void removeListener(@NotNull View view, @NotNull PoolingContainerListener listener) {
      // Removing also creates and attaches an empty holder if the view had none.
      getOrCreateListenerHolder(view).removeListener(listener);
   }
}
