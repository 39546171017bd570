/*
 * Abstract transition whose subclasses each supply a kg8 data object; equality and hashing look
 * only at that data. plus() merges two transitions field by field. It builds a new kg8 from the
 * fade (b()), slide (d()) and size (a()) parts and wraps it in a new q42. The shared None instance
 * is a q42 holding a kg8 built from null parts.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class EnterExitTransition {
   @NotNull
   public static final EnterExitTransition.Companion Companion = new EnterExitTransition.Companion(null);
   @NotNull
   public static final EnterExitTransition None = new q42(new kg8(null, null, null, null, 15, null));

   public EnterExitTransition() {
   }

   /**
    * The ug1 argument is ignored; it only delegates to the no-argument constructor.
    */
   public EnterExitTransition(ug1 marker) {
      this();
   }

   @NotNull
   public abstract kg8 getData();

   @NotNull
   public final EnterExitTransition plus(@NotNull EnterExitTransition exit) {
      yo3.j(exit, "exit");
      // Values of this transition win; missing ones come from the other transition
      q72 fade = this.getData().b();
      q72 mergedFade = fade == null ? exit.getData().b() : fade;
      kn7 slide = this.getData().d();
      kn7 mergedSlide = slide == null ? exit.getData().d() : slide;
      kl0 changeSize = this.getData().a();
      kl0 mergedChangeSize = changeSize == null ? exit.getData().a() : changeSize;
      this.getData().c();
      exit.getData().c();
      kg8 merged = new kg8(mergedFade, mergedSlide, mergedChangeSize, null);
      // Each call returns a fresh q42, even when one side adds nothing.
      return new q42(merged);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      boolean result;
      // Only getData() values are compared, through yo3.e, so two different subclasses holding
      // equal data count as equal.
      if (other instanceof EnterExitTransition && yo3.e(((EnterExitTransition)other).getData(), this.getData())) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      // Hashes the same data that equals() compares, so the two stay consistent.
      return this.getData().hashCode();
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * The argument is ignored, as in the outer class's ug1 constructor.
       */
      public Companion(ug1 marker) {
         this();
      }
   }
}
