/*
 * Canvas2 implementation in which nearly every drawing, path, transform and save or restore call
 * throws UnsupportedOperationException. Methods taking object arguments first pass each one, with
 * its parameter name, to yo3.j and only then throw. clipRectWithOp and drawRect are the
 * exceptions: they forward this canvas to CanvasHelper instead, so their outcome depends on what
 * CanvasHelper does with it.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class UnsupportedCanvas implements Canvas2 {
    @Override // unnamed.Canvas2
    public void arcTo(float left, float top, float right, float bottom, int op) {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.Canvas2
    public void clipPath(@NotNull ChartRange path, int op) {
        // Runs before the throw, so whatever yo3.j does with the path happens first.
        yo3.j(path, "path");
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.Canvas2
    public void clipRectWithOp(ChartPoint rect, int op) {
        // Delegates to CanvasHelper with this canvas rather than throwing here; the result depends
        // on CanvasHelper.
        CanvasHelper.clipRectWithOp(this, rect, op);
    }

    @Override // unnamed.Canvas2
    public void concatMatrix(@NotNull float[] matrix) {
        // The matrix array is handed to yo3.j by name and is otherwise unused.
        yo3.j(matrix, "matrix");
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.Canvas2
    public void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, @NotNull DrawStyle paint) {
        yo3.j(paint, "paint");
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.Canvas2
    public void drawCircle(long center, float radius, @NotNull DrawStyle paint) {
        yo3.j(paint, "paint");
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.Canvas2
    public void drawEllipse(float left, float top, float right, float bottom, @NotNull DrawStyle paint) {
        yo3.j(paint, "paint");
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.Canvas2
    public void drawImage(@NotNull DisplaySurface image, long topLeft, @NotNull DrawStyle paint) {
        // Both image and paint go to yo3.j, image first, before the throw.
        yo3.j(image, "image");
        yo3.j(paint, "paint");
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.Canvas2
    public void drawImageRect(@NotNull DisplaySurface image, long srcOffset, long srcSize, long dstOffset, long dstSize, @NotNull DrawStyle paint) {
        yo3.j(image, "image");
        yo3.j(paint, "paint");
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.Canvas2
    public void drawLine(long start, long end, @NotNull DrawStyle paint) {
        yo3.j(paint, "paint");
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.Canvas2
    public void drawPath(@NotNull ChartRange path, @NotNull DrawStyle paint) {
        yo3.j(path, "path");
        yo3.j(paint, "paint");
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.Canvas2
    public void drawRect(ChartPoint rect, DrawStyle paint) {
        // Like clipRectWithOp, this forwards to CanvasHelper instead of throwing, and runs no
        // yo3.j calls on rect or paint.
        CanvasHelper.drawRect(this, rect, paint);
    }

    @Override // unnamed.Canvas2
    public void drawRectBounds(@NotNull ChartPoint bounds, @NotNull DrawStyle paint) {
        yo3.j(bounds, "bounds");
        yo3.j(paint, "paint");
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.Canvas2
    public void drawRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY, boolean filled, @NotNull DrawStyle paint) {
        // The filled flag and both radii are ignored; only paint is passed to yo3.j.
        yo3.j(paint, "paint");
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.Canvas2
    public void lineTo(float x, float y) {
        // Methods taking only primitives, such as this one, have nothing to pass to yo3.j and
        // throw at once.
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.Canvas2
    public void moveTo(float x, float y) {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.Canvas2
    public void reset() {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.Canvas2
    public void restore() {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.Canvas2
    public void rotate(float degrees) {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.Canvas2
    public void save() {
        // save, restore and saveLayerStart all throw, so no save stack or layer state is ever
        // kept.
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.Canvas2
    public void saveLayerStart() {
        throw new UnsupportedOperationException();
    }
}
