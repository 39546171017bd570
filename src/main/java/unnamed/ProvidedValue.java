/*
 * Holds a value with its cy0 key and a canOverride flag in final fields; the constructor passes
 * compositionLocal and its name to yo3.j before storing anything.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * An object holding a [value] associated with a [compositionLocal].
 */
public final class ProvidedValue<T> {
   @NotNull
   public final cy0<T> compositionLocal;
   public final T value;
   public final boolean canOverride;

   public ProvidedValue(@NotNull cy0<T> compositionLocal, T value, boolean canOverride) {
      super();
      yo3.j(compositionLocal, "compositionLocal");
      this.compositionLocal = compositionLocal;
      this.value = value;
      this.canOverride = canOverride;
   }

   public final boolean getCanOverride() {
      return this.canOverride;
   }

   @NotNull
   public final cy0<T> getCompositionLocal() {
      return this.compositionLocal;
   }

   public final T getValue() {
      return this.value;
   }
}
