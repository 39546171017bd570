package unnamed;

import com.github.mikephil.chartinghh.data.RadarEntry;

public interface RadarDataSet extends ChartDataSet<RadarEntry> {

    /**
     * Returns the width of the circle that surrounds the actual value point
     */
    float getLineWidth();

    /**
     * Is highlight enabled
     */
    boolean isDrawHighlightCircleEnabled();

    int getHighlightCircleFillColor();

    /**
     * Returns the radius of the hole in the highlight circle
     */
    float getHighlightCircleInnerRadius();

    /**
     * @return the radius of the outer circle (stroke size and whole size).
     */
    float getHighlightCircleOuterRadius();

    /**
     * @return the color to be used for the outer highlight stroke.
     */
    int getHighlightCircleStrokeColor();

    /**
     * @return alpha intensity of the highlight stroke.
     */
    int getHighlightCircleStrokeAlpha();
}
