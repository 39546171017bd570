/*
 * Wraps one KeyEvent so that toString, hashCode and equals delegate to that event, each through a
 * static *Impl helper that takes the raw event. equalsImpl accepts only another KeyEventWrapper
 * and compares the two events with yo3.e. constructorImpl passes the event to yo3.j and returns it
 * unchanged, while box_impl wraps an event directly.
 */
package unnamed;

import android.view.KeyEvent;

import org.jetbrains.annotations.NotNull;

public final class KeyEventWrapper {

   @NotNull
   public final KeyEvent nativeKeyEvent;

   public @org.jetbrains.annotations.NotNull java.lang.String toString() {
      return toStringImpl(this.nativeKeyEvent);
   }

   public @org.jetbrains.annotations.NotNull android.view.KeyEvent getNativeKeyEvent() {
      return this.nativeKeyEvent;
   }

   /**
    * For example, this returns "KeyEvent(nativeKeyEvent=" followed by the event's own toString and
    * ")".
    */
   public static String toStringImpl(@NotNull KeyEvent nativeKeyEvent) {
      return "KeyEvent(nativeKeyEvent=" + nativeKeyEvent + ")";
   }

   public int hashCode() {
      return hashCodeImpl(this.nativeKeyEvent);
   }

   public static int hashCodeImpl(@NotNull KeyEvent nativeKeyEvent) {
      return nativeKeyEvent.hashCode();
   }

   public boolean equals(Object other) {
      return equalsImpl(this.nativeKeyEvent, other);
   }

   public static boolean equalsImpl(@NotNull KeyEvent nativeKeyEvent, Object other) {
      if (!(other instanceof KeyEventWrapper)) {
         return false;
      } else {
         return yo3.e(nativeKeyEvent, ((KeyEventWrapper) other).getNativeKeyEvent());
      }
   }

   public KeyEventWrapper(KeyEvent nativeKeyEvent) {
      this.nativeKeyEvent = nativeKeyEvent;
   }

   @NotNull
   public static KeyEvent constructorImpl(@NotNull KeyEvent nativeKeyEvent) {
      yo3.j(nativeKeyEvent, "nativeKeyEvent");
      return nativeKeyEvent;
   }

   public static final KeyEventWrapper box_impl(KeyEvent v) {
      return new KeyEventWrapper(v);
   }
}
