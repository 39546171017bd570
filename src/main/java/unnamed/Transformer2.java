/*
 * Declares two operations that derive a new sr4 from a given one.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface Transformer2 {
  @NotNull
  sr4 applyAlpha(@NotNull sr4 modifier, float alpha, boolean visible);

  @NotNull
  sr4 applyEffect(@NotNull sr4 modifier, @NotNull id.b effect);
}
