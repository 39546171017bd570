/*
 * Resolves a non-null Typeface from a font family and style, optionally also given a font weight.
 */
package unnamed;

import android.graphics.Typeface;

import org.jetbrains.annotations.NotNull;

public interface TypefaceLoader {
   @NotNull
   Typeface loadTypeface(@NotNull FontFamilySpec fontFamily, int style);

   @NotNull
   Typeface loadWeightedTypeface(@NotNull FontWeightSpec fontWeight, @NotNull FontFamilySpec fontFamily, int style);
}
