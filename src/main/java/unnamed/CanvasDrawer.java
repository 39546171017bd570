/*
 * Draws with the given paint at point (x, y) on a canvas, using chart data and a chart
 * transformer.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface CanvasDrawer {

    void draw(Canvas canvas,
            ChartData data, ChartTransformer transformer, float x, float y, Paint paint);
}
