/*
 * Draws the axis lines onto a canvas. It styles the shared linePaint from AxisSettings, then
 * traces each enabled line through the single reusable linePath.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;

public abstract class BaseAxisLineRenderer extends BaseRenderer {
    public final Path linePath = new Path();

    public BaseAxisLineRenderer(km0 viewPortHandler, ChartTransformer transformer) {
        super(viewPortHandler, transformer);
    }

    /**
     * The paint is set up once before either line is drawn, so both lines share one color, width
     * and path effect. Each branch resets linePath first so that segments already drawn are not
     * drawn again.
     */
    public void drawAxisLines(Canvas c, float offsetX, float offsetY, AxisSettings axisSettings) {
        linePaint.setColor(axisSettings.getLineColor());
        linePaint.setStrokeWidth(axisSettings.getLineWidth());
        linePaint.setPathEffect(axisSettings.getLinePathEffect());

        if (axisSettings.isVerticalLineEnabled()) {
            linePath.reset();
            linePath.moveTo(offsetX, viewPortHandler.j());
            linePath.lineTo(offsetX, viewPortHandler.f());
            c.drawPath(linePath, linePaint);
        }

        if (axisSettings.isHorizontalLineEnabled()) {
            linePath.reset();
            linePath.moveTo(viewPortHandler.h(), offsetY);
            linePath.lineTo(viewPortHandler.i(), offsetY);
            c.drawPath(linePath, linePaint);
        }
    }
}
