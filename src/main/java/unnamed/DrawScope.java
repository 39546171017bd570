/*
 * Declares the drawing calls a chart renderer receives: circles, arcs, rectangles, rounded
 * rectangles, lines, paths and images, plus the scope's size, center, layout direction and draw
 * context. Colors, positions and sizes travel as long values, and most calls also take alpha, a
 * style, a color filter and a blend mode. Defaults computes the default blend mode and filter
 * quality once, and Companion exposes its one instance. DefaultArgs hands a full argument set to a
 * static helper in yr1.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface DrawScope extends pj1 {
    void drawCircle(long color, float radius, long center, float alpha, ChartExtra style, ColorFilterWrapper colorFilter, int blendMode);

    void drawImage(DisplaySurface image, long topLeft, float alpha, ChartExtra style, ColorFilterWrapper colorFilter, int blendMode);

    void drawImageRect(DisplaySurface image, long srcOffset, long srcSize, long dstOffset, long dstSize, float alpha, ChartExtra style, ColorFilterWrapper colorFilter, int blendMode, int filterQuality);

    void drawLine(ChartPaint brush, long start, long end, float strokeWidth, int cap, yp5 pathEffect, float alpha, ColorFilterWrapper colorFilter, int blendMode);

    void drawPath(ChartRange path, long color, float alpha, ChartExtra style, ColorFilterWrapper colorFilter, int blendMode);

    void drawRect(long color, long topLeft, long size, float alpha, ChartExtra style, ColorFilterWrapper colorFilter, int blendMode);

    /**
     * Unlike the other draw calls, style comes before alpha here, so positional callers must
     * follow this order.
     */
    void drawRoundRect(long color, long topLeft, long size, long cornerRadius, ChartExtra style, float alpha, ColorFilterWrapper colorFilter, int blendMode);

    rr1 getDrawContext();

    long getCenter();

    void drawArc(long color, float startAngle, float sweepAngle, boolean useCenter, long topLeft, long size, float alpha, ChartExtra style, ColorFilterWrapper colorFilter, int blendMode);

    Color2 getLayoutDirection();

    long getSize();

    final class Defaults {
        /**
         * Single shared instance, also reachable as DrawScope.Companion.
         */
        public static final Defaults Instance = new Defaults();

        /**
         * Both defaults are evaluated once when Defaults initializes, and each getter returns that
         * cached value.
         */
        public static final int DefaultBlendMode = l20.b.B();
        public static final int DefaultFilterQuality = ob2.a.a();

        public final int getDefaultBlendMode() {
            return DefaultBlendMode;
        }

        public final int getDefaultFilterQuality() {
            return DefaultFilterQuality;
        }
    }

    void drawPathWithBrush(ChartRange path, ChartPaint brush, float alpha, ChartExtra style, ColorFilterWrapper colorFilter, int blendMode);

    /**
     * Brush variant of drawRect that also takes a corner radius, so it can draw rounded
     * rectangles.
     */
    void drawRectWithBrush(@NotNull ChartPaint brush, long topLeft, long size, long cornerRadius, float alpha, ChartExtra style, ColorFilterWrapper colorFilter, int blendMode);

    /**
     * Takes a style where drawLine takes a cap and a path effect.
     */
    void drawLineWithStyle(@NotNull ChartPaint brush, long start, long end, float strokeWidth, ChartExtra style, ColorFilterWrapper colorFilter, int blendMode);

    final class DefaultArgs {
        /**
         * Passes every argument to yr1.e unchanged and in the same order, including mask and
         * marker.
         */
        public static void drawWithDefaults(DrawScope scope, long backgroundColor, float width, long startAngle, float sweepAngle, ChartExtra style, ColorFilterWrapper colorFilter, int blendMode, int mask, Object marker) {

            yr1.e(scope, backgroundColor, width, startAngle, sweepAngle, style, colorFilter, blendMode, mask, marker);
        }
    }

    @NotNull
    DrawScope.Defaults Companion = DrawScope.Defaults.Instance;
}
