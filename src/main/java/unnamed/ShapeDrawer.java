/*
 * Draws a shape at a centre point with a size; the bounds variant derives the size from a
 * rectangle through a SizeCalculator before drawing. The base drawShape throws a
 * NullPointerException.
 */
package unnamed;

import android.graphics.RectF;

public class ShapeDrawer {
    public void drawShape(Shape shape, float centerX, float centerY, float size) {
        throw null;
    }

    public void drawShapeInBounds(Shape shape, float centerX, float centerY, RectF bounds, SizeCalculator sizeCalculator) {
        drawShape(shape, centerX, centerY, sizeCalculator.calculateSize(bounds));
    }
}
