/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here in the app's own package
 * com.github.mikephil.chartinghh), which no registry here serves. Written from the app's calls:
 * turns data values (x, y) into pixels inside the view port, for the visible x window and one y axis's range.
 */
package com.github.mikephil.chartinghh.utils;

public class Transformer {

    private final ViewPortHandler viewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /** The visible window: x from xMin over xRange, y from yMin over yRange. */
    public void prepareMatrixValuePx(float xMin, float xRange, float yRange, float yMin) {
        this.xMin = xMin;
        this.xRange = xRange == 0f ? 1f : xRange;
        this.yMin = yMin;
        this.yRange = yRange == 0f ? 1f : yRange;
    }

    /** Replaces each (x, y) pair of the array by its pixel position. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = viewPortHandler.contentLeft() + (pts[i] - xMin) / xRange * viewPortHandler.contentWidth();
            pts[i + 1] = viewPortHandler.contentBottom() - (pts[i + 1] - yMin) / yRange * viewPortHandler.contentHeight();
        }
    }

    /** Replaces each (x, y) pixel pair of the array by the values drawn there. */
    public void pixelsToValue(float[] pixels) {
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            float w = viewPortHandler.contentWidth(), h = viewPortHandler.contentHeight();
            pixels[i] = xMin + (w == 0f ? 0f : (pixels[i] - viewPortHandler.contentLeft()) / w * xRange);
            pixels[i + 1] = yMin + (h == 0f ? 0f : (viewPortHandler.contentBottom() - pixels[i + 1]) / h * yRange);
        }
    }

    public MPPointF getPixelForValues(float x, float y) {
        float[] pts = {x, y};
        pointValuesToPixel(pts);
        return new MPPointF(pts[0], pts[1]);
    }

    /** Pixels per unit along x. */
    public float getScaleX() {
        return viewPortHandler.contentWidth() / xRange;
    }
}
