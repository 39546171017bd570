package unnamed;

import android.graphics.Canvas;

import com.github.mikephil.chartinghh.data.Entry;

/**
 * Position and value reach draw as floats, separately from the entry passed to refreshContent.
 */
public interface ChartMarker {

    /**
     * Draws the marker on the given canvas.
     */
    void draw(Canvas canvas, float markerPosition, float val);

    /**
     * Updates the marker content for the given entry and highlight.
     */
    void refreshContent(Entry e, y43 highlight);
}
