/*
 * Builds one Material 3 Shapes value at class load and exposes it through getCoreShapes;
 * CoreAndroidTheme hands it to MaterialTheme.
 */
package org.galsavik.telemedicine.templates.core.ui.theme;

import org.jetbrains.annotations.NotNull;
import androidx.compose.material3.Shapes;
import androidx.compose.ui.unit.DpKt;
import unnamed.RoundedCornerShapeKt;


public final class ShapeKt {
    @NotNull
    private static final Shapes CoreShapes;

    static {
        // The second and third shapes get 4 dp rounded corners and the fourth gets square (0 dp)
        // corners; the first and last are passed as null.
        CoreShapes = RoundedCornerShapeKt.shapes(null, RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp(4)), RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp(4)), RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp(0)), null);
    }

    @NotNull
    public static final Shapes getCoreShapes() {
        return CoreShapes;
    }
}
