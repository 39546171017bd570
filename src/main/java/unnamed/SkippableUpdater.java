/*
 * Wraps one composer value as a typed holder whose equals, hashCode and toString delegate to
 * static helpers that act on the composer alone. Two holders are therefore equal when yo3.e
 * reports their composers equal, and each holder hashes as its composer does.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SkippableUpdater<T> {
   @NotNull
   public final lx0 composer;

   public SkippableUpdater(lx0 composer) {
      this.composer = composer;
   }

   public static final SkippableUpdater a(lx0 composer) {
      return new SkippableUpdater<>(composer);
   }

   /**
    * Returns the composer unchanged after the yo3.j check on it.
    */
   @NotNull
   public static <T> lx0 b(@NotNull lx0 composer) {
      yo3.j(composer, "composer");
      return composer;
   }

   public static boolean c(lx0 composer, Object other) {
      if (!(other instanceof SkippableUpdater)) {
         return false;
      } else {
         return yo3.e(composer, ((SkippableUpdater)other).f());
      }
   }

   public static int d(lx0 composer) {
      return composer.hashCode();
   }

   public static String e(lx0 composer) {
      return "SkippableUpdater(composer=" + composer + ")";
   }

   @Override
   public boolean equals(Object other) {
      return c(this.composer, other);
   }

   public final lx0 f() {
      return this.composer;
   }

   @Override
   public int hashCode() {
      return d(this.composer);
   }

   @Override
   public String toString() {
      return e(this.composer);
   }
}
