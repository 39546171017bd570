/*
 * Static helpers that place an Android View at a layout node's packed offset, negate numbers and
 * choose an axis value. The call methods only forward to these helpers.
 */
package unnamed;

import android.view.View;

public final class ViewOffsetKt {

  /**
   * The view must already be measured, because its measured width and height set the right and
   * bottom edges.
   */
  public static final void layoutView(View $this$layoutView, Placeable placeable) {
    long measuredOffset;
    measuredOffset = LayoutNodeExtKt.getSizeOf(placeable.getNode());
    // The packed long holds both coordinates; each is unpacked and rounded to an int pixel.
    int x = MathUtils.roundToInt(Offset.unpackX(measuredOffset));
    int y = MathUtils.roundToInt(Offset.unpackY(measuredOffset));
    $this$layoutView.layout(x, y, x + $this$layoutView.getMeasuredWidth(),
        y + $this$layoutView.getMeasuredHeight());
  }

  /**
   * Multiplies by -1, so 3 becomes -3.0f.
   */
  public static final float toNegativeFloat(int $this$toNegativeFloat) {
    return $this$toNegativeFloat * -1f;
  }

  /**
   * Only 0 selects the start value; any other input, negatives included, selects the end value.
   */
  public static final int selectAxisValue(int $this$top) {
      return $this$top == 0 ?
               AxisSelector.INSTANCE.getStart() : AxisSelector.INSTANCE.getEnd();
  }

  public static final float toNegativeFloat(float $this$toNegativeFloat) {
    return $this$toNegativeFloat * -1.0f;
  }

  /** Delegates to {@link #layoutView(View, Placeable)}. */
  public static final void callLayoutView(View view, Placeable placeable) {
    layoutView(view, placeable);
  }

  /** Delegates to {@link #toNegativeFloat(int)}. */
  public static final float callToNegativeFloat(int value) {
    return toNegativeFloat(value);
  }

  /** Delegates to {@link #toNegativeFloat(float)}. */
  public static final float callToNegativeFloat(float value) {
    return toNegativeFloat(value);
  }

  /** Delegates to {@link #selectAxisValue(int)}. */
  public static final int callSelectAxisValue(int value) {
    return selectAxisValue(value);
  }

}
