package org.galsavik.telemedicine.templates.core.ui.theme;

import org.jetbrains.annotations.NotNull;

import unnamed.CornerSizes;
import unnamed.Dp;
import unnamed.Shapes;

public final class ShapeKt {
    @NotNull
    private static final Shapes CoreShapes;

    static {
        // Second and third corner sizes are 4 dp and the fourth is square at 0 dp. Mask 17 (bits 0
        // and 4) keeps the first and fifth at their defaults.
        CoreShapes = new Shapes(null, CornerSizes.ofAbsolute(Dp.fromFloat(4)), CornerSizes.ofAbsolute(Dp.fromFloat(4)), CornerSizes.ofAbsolute(Dp.fromFloat(0)), null, 17, null);
    }

    @NotNull
    public static final Shapes getCoreShapes() {
        return CoreShapes;
    }
}
