/*
 * Picks animation specs by AnimationSource subtype and remembers a SpringItemFactory inside a
 * composition. The two select functions return either the shared defaultSpring or a new nk8 built
 * on each call. rememberSpringState fills in omitted arguments from $default bits, then reuses the
 * cached factory unless its keys change.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MotionSpecKt {
   @NotNull
   public static final nk8<Float> defaultSpring;

   /**
    * Primary sources get defaultSpring. Secondary and ModuleStub sources get a new 45-argument
    * spec. Anything else falls back to defaultSpring.
    */
   public static final kj<Float> selectFloatSpec(AnimationSource source) {
      return source instanceof PrimaryAnimationSource ? defaultSpring : (source instanceof SecondaryAnimationSource ? new nk8<>(45, 0, EasingCurves.getLinearInterpolator(), 2, null) : (source instanceof ModuleStub ? new nk8<>(45, 0, EasingCurves.getLinearInterpolator(), 2, null) : defaultSpring));
   }

   /**
    * Only ModuleStub gets the 150-argument spec; every other source, including unknown ones, gets
    * defaultSpring.
    */
   public static final kj<Float> selectOffsetSpec(AnimationSource source) {
      return source instanceof PrimaryAnimationSource ? defaultSpring : (source instanceof SecondaryAnimationSource ? defaultSpring : (source instanceof ModuleStub ? new nk8<>(150, 0, EasingCurves.getLinearInterpolator(), 2, null) : defaultSpring));
   }

   public static final kj access$selectFloatSpec(AnimationSource source) {
      return selectFloatSpec(source);
   }

   public static final kj access$selectOffsetSpec(AnimationSource source) {
      return selectOffsetSpec(source);
   }

   static {
      defaultSpring = new nk8<>(15, 0, EasingCurves.getLinearInterpolator(), 2, null);
   }

   @NotNull
   public static final ItemFactory rememberSpringState(boolean initiallyVisible, float rippleElevation, long color, @Nullable lx0 $composer, int $changed, int $default) {
      $composer.x(1635163520);
      // Bits 1, 2 and 4 of $default mark omitted arguments for visibility, elevation and color,
      // which are replaced here with true, xq1.w.b() and the unspecified color.
      if (($default & 1) != 0) {
         initiallyVisible = true;
      }
      if (($default & 2) != 0) {
         rippleElevation = xq1.w.b();
      }
      color = ($default & 4) != 0 ? ColorKt2.Companion.getUnspecified() : color;
      // Color is passed through rememberUpdatedState instead of being a key, so a color change
      // alone does not rebuild the factory.
      pt7 rippleColor = PrimitniRipple.rememberUpdatedState(ColorKt2.colorValue(color), $composer, $changed >> 6 & 14);
      Boolean visibleKey = initiallyVisible;
      xq1 elevationKey = xq1.c(rippleElevation);
      $composer.x(-3686552);
      // The cached factory is rebuilt when either key changes or the slot holds the empty marker.
      // Otherwise the stored instance is returned.
      boolean invalid = $composer.P(visibleKey) | $composer.P(elevationKey);
      Object value = $composer.y();
      if (invalid || value == lx0.a_4.a()) {
         value = new SpringItemFactory(initiallyVisible, rippleElevation, rippleColor, null);
         $composer.p(value);
      }

      $composer.O();
      SpringItemFactory factory = (SpringItemFactory)value;
      $composer.O();
      return factory;
   }
}
