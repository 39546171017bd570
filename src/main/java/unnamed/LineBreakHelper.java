/*
 * Static helpers that apply a line-break style and a word style to a StaticLayout.Builder and
 * report whether a built StaticLayout uses fallback line spacing. Both framework calls need
 * Android API level 33 or higher, so callers must guard them by SDK version.
 */
package unnamed;

import android.graphics.text.LineBreakConfig;
import android.text.StaticLayout;

import org.jetbrains.annotations.NotNull;

public final class LineBreakHelper {
   @NotNull
   public static final LineBreakHelper instance = new LineBreakHelper();

   public static final void setLineBreakConfig(@NotNull StaticLayout.Builder builder, int lineBreakStyle, int lineBreakWordStyle) {
      yo3.j(builder, "builder");
      // Both ints are passed unchanged as LineBreakConfig style constants, with no range check
      // here.
      LineBreakConfig config = (new LineBreakConfig.Builder()).setLineBreakStyle(lineBreakStyle).setLineBreakWordStyle(lineBreakWordStyle).build();
      yo3.i(config, "Builder()\n              …\n                .build()");
      builder.setLineBreakConfig(config);
   }

   public static final boolean isFallbackLineSpacingEnabled(@NotNull StaticLayout layout) {
      yo3.j(layout, "layout");
      return layout.isFallbackLineSpacingEnabled();
   }
}
