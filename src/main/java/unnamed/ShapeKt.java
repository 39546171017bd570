/*
 * Maps ShapeToken values to shapes taken from a Shapes theme object, and holds the composition
 * local whose default Shapes comes from DefaultShapesFactory. shapeFor picks a theme shape for
 * each token. For the Top and End variants it uses withZeroTopPadding or withZeroPadding to set
 * two corners of a base shape to 0 dp. toShape reads the current theme's Shapes inside a
 * replaceable composer group and passes them to shapeFor.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShapeKt
{
    @NotNull
    public static final ProvidableCompositionLocal<Shapes> defaultShapes = CompositionLocalHelper.createStateFromFactory(DefaultShapesFactory.INSTANCE);

    @NotNull
    public static final CornerBasedShape withZeroPadding(@NotNull CornerBasedShape cornerBasedShape)
    {
        Intrinsics.checkNotNullParameter(cornerBasedShape, "<this>");
        float f = 0;
        // Mask 6 (2 | 4) leaves the second and third corner arguments at their defaults, while the
        // first and fourth become 0 dp.
        return CornerBasedShape.copy$default(cornerBasedShape,
                CornerSizeKt.CornerSize(Dp.of(f)),
                null,
                null,
                CornerSizeKt.CornerSize(Dp.of(f)),
                6,
                null);
    }

    @NotNull
    public static final Shape shapeFor(@NotNull Shapes shapes, @NotNull ShapeToken shapeToken)
    {
        Intrinsics.checkNotNullParameter(shapes, "<this>");
        Intrinsics.checkNotNullParameter(shapeToken, "value");
        Shape shape;
        switch (shapeToken)
        {
            case CornerNone:
                // CornerNone ignores the theme and always returns the rectangle shape.
                shape = RectangleShapeProvider.getRectangleShape();
                break;
            case CornerExtraSmall:
                shape = shapes.getExtraSmall();
                break;
            case CornerExtraSmallTop:
                shape = withZeroTopPadding(shapes.getExtraSmall());
                break;
            case CornerSmall:
                shape = shapes.getSmall();
                break;
            case CornerMedium:
                shape = shapes.getMedium();
                break;
            case CornerLarge:
                shape = shapes.getLarge();
                break;
            case CornerLargeTop:
                shape = withZeroTopPadding(shapes.getLarge());
                break;
            case CornerLargeEnd:
                shape = withZeroPadding(shapes.getLarge());
                break;
            case CornerExtraLarge:
                shape = shapes.getExtraLarge();
                break;
            case CornerExtraLargeTop:
                shape = withZeroTopPadding(shapes.getExtraLarge());
                break;
            case CornerFull:
                // CornerFull also ignores the Shapes argument and returns
                // CornerSizes.getDefault().
                shape = CornerSizes.getDefault();
                break;
            default:
                // Any token without a case throws IllegalStateError.
                throw new IllegalStateError();
        }
        return shape;
    }

    @NotNull
    public static final Shape toShape(@NotNull ShapeToken $this$toShape, @Nullable Composer $composer, int $changed)
    {
        Intrinsics.checkNotNullParameter($this$toShape, "<this>");
        // This start must be paired with endReplaceableGroup below before the method returns, and
        // both use the same key.
        $composer.startReplaceableGroup(-612531606);
        // Tracing runs only while a trace is in progress, and traceEventStart is always paired
        // with traceEventEnd.
        if (ComposerKt.isTraceInProgress())
        {
            ComposerKt.traceEventStart(-612531606, $changed, -1, "androidx.compose.material3.toShape (Shapes.kt:174)");
        }
        // Reads the Shapes currently provided by the theme for this composition.
        Shape shape = shapeFor(MaterialTheme.INSTANCE.getShapes($composer, 6), $this$toShape);
        if (ComposerKt.isTraceInProgress())
        {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return shape;
    }

    @NotNull
    public static final CornerBasedShape withZeroTopPadding(@NotNull CornerBasedShape cornerBasedShape)
    {
        Intrinsics.checkNotNullParameter(cornerBasedShape, "<this>");
        float f = 0;
        CornerSize bottomSize = CornerSizeKt.CornerSize(Dp.of(f));
        // Mask 3 (1 | 2) keeps the first two corners from the source, while the third and fourth
        // become 0 dp.
        return CornerBasedShape.copy$default(cornerBasedShape,
                null,
                null,
                CornerSizeKt.CornerSize(Dp.of(f)),
                bottomSize,
                3,
                null);
    }

    @NotNull
    public static final ProvidableCompositionLocal<Shapes> getDefaultShapes()
    {
        return defaultShapes;
    }
}
