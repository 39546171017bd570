/*
 * Supplies drawer defaults: an elevation computed once from 16 through xq1.h, and a scrim color
 * resolved from the current composition on each call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DrawerDefaults {
  private static final float ElevationPx = xq1.h(16);

  @NotNull
  public static final DrawerDefaults Instance = new DrawerDefaults();

  public final float getElevation() {
    return ElevationPx;
  }

  public final long getScrimColor(@Nullable lx composer, int i) {
    // composer.x opens a group that composer.O closes, so both run on every path through this
    // getter.
    composer.x(617225966);
    // Trace events are recorded only when nx0.O() is true; the matching nx0.Y() below uses the
    // same check.
    if (nx0.O()) {
      nx0.Z(617225966, i, -1, "androidx.compose.material.DrawerDefaults.<get-scrimColor> (Drawer.kt:607)");
    }

    // Copies the color from nk4.a.a(composer, 6).g() with 0.32 as the first argument; mask 14,
    // binary 1110, leaves the other three components at their defaults.
    long j = ColorValue.copy$default(nk4.a.a(composer, 6).g(), 0.32F, 0.0F, 0.0F, 0.0F, 14, (Object) null);

    if (nx0.O()) {
      nx0.Y();
    }

    composer.O();
    return j;
  }
}
