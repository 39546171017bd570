/*
 * Stateless singleton that builds an Android BlendModeColorFilter from a packed long colour and an
 * int blend-mode code, converting them through ColorConstants and BlendModeMapper.
 */
package unnamed;

import android.graphics.BlendModeColorFilter;

import org.jetbrains.annotations.NotNull;

public final class BlendModeFilters {
   @NotNull
   public static final BlendModeFilters INSTANCE = new BlendModeFilters();

   @NotNull
   public final BlendModeColorFilter createColorFilter(long color, int blendMode) {
      return new BlendModeColorFilter(ColorConstants.toArgb(color), BlendModeMapper.toBlendMode(blendMode));
   }
}
