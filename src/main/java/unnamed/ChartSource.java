/*
 * Declares what a chart data source must supply: per-index labels, offsets, points, markers,
 * times, scales, steps and spacing, row and column lookups, value bounds and size, plus a way to
 * find an index from a time and a pixel from a value. Two methods, draw and drawAt, paint onto a
 * Canvas2, either for a whole element or at one time, with shadow, callback and base allowed to be
 * null.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ChartSource {
  float getAscent();

  @NotNull
  ChartLabel getLabelAt(int index);

  float getOffsetAt(int index);

  @NotNull
  Rect2 getPointAt(int index);

  long getTimeAt(int index);

  float getMinValue();

  void draw(@NotNull Canvas2 canvas, @NotNull GraphElement element, float offset, @Nullable Shadow shadow, @Nullable ChartCallback callback, @Nullable AbstractBase base);

  float getHeight();

  float getWidth();

  int indexOfTime(long time);

  void drawAt(@NotNull Canvas2 canvas, long time, @Nullable Shadow shadow, @Nullable ChartCallback callback);

  int getColumnFor(int index);

  int getIndexFor(int index, boolean flag);

  int getCount();

  float getScale(int index);

  boolean isEnabled();

  int getPixelFor(float value);

  @NotNull
  Path2 getRange(int start, int end);

  float getOffset(int index, boolean flag);

  float getStep(int index);

  float getMaxValue();

  int getRowFor(int index);

  @NotNull
  ChartLabel getLabelStart(int index);

  float getSpacing(int index);

  @NotNull
  Rect2 getMarkerAt(int index);

  @NotNull
  List<Rect2> getMarkers();
}
