/*
 * Converts between Android Rect and RectF and Rect2 by copying the left, top, right and bottom
 * edges. The conversion to Rect truncates fractional edges.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;

import org.jetbrains.annotations.NotNull;

public final class RectUtilsKt {
  @NotNull
  public static final Rect2 toComposeRect(@NotNull Rect $this$toComposeRect) {
    NullChecks.checkNotNullParameter($this$toComposeRect, "<this>");
    return new Rect2($this$toComposeRect.left, $this$toComposeRect.top, $this$toComposeRect.right, $this$toComposeRect.bottom);
  }

  @NotNull
  public static final Rect toRect(@NotNull Rect2 $this$toRect) {
    NullChecks.checkNotNullParameter($this$toRect, "<this>");
    // The int casts truncate toward zero, so an edge of 10.7 becomes 10 and -0.5 becomes 0.
    return new Rect((int)$this$toRect.getLeft(), (int)$this$toRect.getTop(), (int)$this$toRect.getRight(), (int)$this$toRect.getBottom());
  }

  @NotNull
  public static final RectF toRectF(@NotNull Rect2 $this$toRectF) {
    NullChecks.checkNotNullParameter($this$toRectF, "<this>");
    return new RectF($this$toRectF.getLeft(), $this$toRectF.getTop(), $this$toRectF.getRight(), $this$toRectF.getBottom());
  }


}
