/*
 * Mutable holder of a nullable key and value next to a fixed ListenerList; the setters only assign
 * their field and call no listener.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StateHolder2 {
   @NotNull
   public final ListenerList listeners = new ListenerList();
   @Nullable
   public String key;
   @Nullable
   public Object value;

   @NotNull
   public final ListenerList getListeners() {
      return this.listeners;
   }

   public final void setKey(@Nullable String key) {
      this.key = key;
   }

   public final void setValue(@Nullable Object value) {
      this.value = value;
   }
}
