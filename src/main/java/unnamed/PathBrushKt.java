/*
 * Draws each segment of layout.v() in turn, calling canvas.b(0, that segment's height) after each,
 * all between canvas.p() and canvas.h(). A ti7 brush becomes one shader sized to all segments
 * together, and its local matrix is re-offset for each segment so the shader stays continuous
 * across them.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Shader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PathBrushKt {
    public static final void drawPathWithBrush(@NotNull pu4 layout, @NotNull xg0 canvas, @NotNull z80 brush, float f, @Nullable vi7 shadow, @Nullable p68 decoration) {
        yo3.j(layout, "<this>");
        yo3.j(canvas, "canvas");
        yo3.j(brush, "brush");
        canvas.p();
        // With zero or one segment no shared shader is needed, so any brush goes to the
        // per-segment loop; zero segments draws nothing.
        if (layout.v().size() <= 1) {
            drawSegmentsWithBrush(layout, canvas, brush, f, shadow, decoration);
        } else {
            // With two or more segments, a brush that is neither pq7 nor ti7 matches no branch and
            // nothing is drawn.
            if (brush instanceof pq7) {
                drawSegmentsWithBrush(layout, canvas, brush, f, shadow, decoration);
            } else if (brush instanceof ti7) {
                // Segments of 50×10 and 80×20 give maxWidth 80 and totalHeight 30 for km7.a.
                float maxWidth = 0.0f;
                float totalHeight = 0.0f;
                for (int i = 0; i < layout.v().size(); i++) {
                    totalHeight += layout.v().get(i).e().getHeight();
                    maxWidth = Math.max(maxWidth, layout.v().get(i).e().getWidth());
                }
                ti7 shaderBrush = (ti7) brush;
                Shader shader = shaderBrush.b(km7.a(maxWidth, totalHeight));
                Matrix matrix = new Matrix();
                shader.getLocalMatrix(matrix);
                // One shader spans all segments; shift it up by each drawn segment's height
                float offsetY = 0.0f;
                // For those heights, segment one draws with the shader's matrix unchanged, then
                // the matrix becomes a translation of -10 for segment two, and -30 after it.
                for (int i2 = 0; i2 < layout.v().size(); i2++) {
                    gn5.a(layout.v().get(i2).e(), canvas, a90.a(shader), f, shadow, decoration, null, 32, null);
                    canvas.b(0.0f, layout.v().get(i2).e().getHeight());
                    // setTranslate replaces the whole matrix, so it is given the running
                    // total of the heights drawn so far.
                    offsetY += layout.v().get(i2).e().getHeight();
                    matrix.setTranslate(0.0f, -offsetY);
                    shader.setLocalMatrix(matrix);
                }
            }
        }
        canvas.h();
    }

    public static final void drawSegmentsWithBrush(pu4 layout, xg0 canvas, z80 brush, float f, vi7 shadow, p68 decoration) {
        int size = layout.v().size();
        for (int i = 0; i < size; i++) {
            gn5.a(layout.v().get(i).e(), canvas, brush, f, shadow, decoration, null, 32, null);
            canvas.b(0.0f, layout.v().get(i).e().getHeight());
        }
    }
}
