/*
 * Holds the button design tokens as static constants: color roles, shape tokens and dp sizes built
 * with DpUnit.of, exposed partly through instance getters on INSTANCE. Most color and shape
 * entries are aliases that copy an earlier constant, so long chains end at a handful of ColorRole
 * and ShapeToken values. Static fields initialize in textual order, so an alias must stay below
 * the field it copies.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ButtonTokens {

    /**
     * The class holds no instance state, so every getter called through this shared instance
     * returns the static value it names.
     */
    @NotNull
    public static final ButtonTokens INSTANCE = new ButtonTokens();

    @NotNull
    public static final ColorRole SURFACE = ColorRole.Surface;
    @NotNull
    public static final ColorRole ON_SURFACE = ColorRole.OnSurface;
    /**
     * ON_SURFACE_DISABLED, SURFACE_DISABLED and SURFACE_DISABLED_ALT each end at
     * ColorRole.OnSurface through ON_SURFACE, so changing ON_SURFACE's initializer changes all
     * three.
     */
    @NotNull
    public static final ColorRole ON_SURFACE_DISABLED = ON_SURFACE;
    @NotNull
    public static final ColorRole SURFACE_DISABLED = ON_SURFACE_DISABLED;
    @NotNull
    public static final ColorRole SURFACE_VARIANT = ColorRole.SurfaceVariant;
    /**
     * SURFACE_VARIANT_DISABLED starts the longest chain: every DISABLED_VARIANT constant below
     * resolves back through it to ColorRole.SurfaceVariant.
     */
    @NotNull
    public static final ColorRole SURFACE_VARIANT_DISABLED = SURFACE_VARIANT;
    @NotNull
    public static final ColorRole SURFACE_DISABLED_ALT = SURFACE_DISABLED;
    @NotNull
    public static final ShapeToken SHAPE = ShapeToken.CornerFull;

    /**
     * Each dp size calls DpUnit.of on its own, so CONTAINER_SIZE and ICON_SIZE hold equal 28
     * values but editing one leaves the other unchanged, unlike the aliases.
     */
    public static final float CONTAINER_SIZE = DpUnit.of(28.0f);
    public static final float ICON_SIZE = DpUnit.of(28.0f);
    @NotNull
    public static final ColorRole PRIMARY_CONTAINER = ColorRole.PrimaryContainer;
    @NotNull
    public static final ColorRole ON_PRIMARY_CONTAINER = ColorRole.OnPrimaryContainer;
    @NotNull
    public static final ColorRole PRIMARY = ColorRole.Primary;
    @NotNull
    public static final ColorRole ON_PRIMARY = ColorRole.OnPrimary;
    public static final float PRIMARY_SIZE = DpUnit.of(24.0f);
    public static final float PRIMARY_ICON_SIZE = DpUnit.of(24.0f);
    /**
     * The SELECTED roles copy the primary ones: SELECTED_CONTAINER is PrimaryContainer,
     * SELECTED_PRIMARY is Primary, and SELECTED_CONTENT reaches OnPrimaryContainer via
     * SELECTED_ON_CONTAINER.
     */
    @NotNull
    public static final ColorRole SELECTED_CONTAINER = PRIMARY_CONTAINER;
    @NotNull
    public static final ColorRole SELECTED_ON_CONTAINER = ON_PRIMARY_CONTAINER;
    @NotNull
    public static final ColorRole SELECTED_PRIMARY = PRIMARY;
    @NotNull
    public static final ColorRole SELECTED_CONTENT = SELECTED_ON_CONTAINER;
    public static final float SPACE_16 = DpUnit.of(16.0f);
    /**
     * The TOGGLED roles copy the SELECTED ones in turn; TOGGLED_PRIMARY_ICON, for example, goes
     * through TOGGLED_PRIMARY, SELECTED_PRIMARY and PRIMARY and ends at ColorRole.Primary.
     */
    @NotNull
    public static final ColorRole TOGGLED_CONTAINER = SELECTED_CONTAINER;
    @NotNull
    public static final ColorRole TOGGLED_CONTENT = SELECTED_CONTENT;
    @NotNull
    public static final ColorRole TOGGLED_PRIMARY = SELECTED_PRIMARY;
    @NotNull
    public static final ColorRole TOGGLED_PRIMARY_ICON = TOGGLED_PRIMARY;
    /**
     * CORNER_SHAPE and OUTLINE_SHAPE both resolve to ShapeToken.CornerFull through SHAPE.
     */
    @NotNull
    public static final ShapeToken CORNER_SHAPE = SHAPE;
    public static final float MIN_WIDTH = DpUnit.of(40.0f);
    public static final float MIN_HEIGHT = DpUnit.of(32.0f);
    public static final float BORDER_WIDTH = DpUnit.of(2.0f);
    @NotNull
    public static final ShapeToken OUTLINE_SHAPE = CORNER_SHAPE;
    public static final float ICON_CONTAINER_SIZE = DpUnit.of(52.0f);
    @NotNull
    public static final ColorRole ON_SURFACE_VARIANT = ColorRole.OnSurfaceVariant;
    @NotNull
    public static final ColorRole SURFACE_VARIANT_DISABLED_ALT = SURFACE_VARIANT_DISABLED;
    @NotNull
    public static final ColorRole DISABLED_VARIANT_CONTAINER = SURFACE_VARIANT_DISABLED_ALT;
    @NotNull
    public static final ColorRole OUTLINE = ColorRole.Outline;
    @NotNull
    public static final ColorRole OUTLINE_ALT = OUTLINE;
    public static final float ICON_SPACE = DpUnit.of(16.0f);
    public static final float ICON_SPACE_ALT = DpUnit.of(16.0f);
    @NotNull
    public static final ColorRole ON_SURFACE_VARIANT_ALT = ON_SURFACE_VARIANT;
    @NotNull
    public static final ColorRole DISABLED_VARIANT_ALT = DISABLED_VARIANT_CONTAINER;
    @NotNull
    public static final ColorRole DISABLED_VARIANT_ALT2 = DISABLED_VARIANT_ALT;
    @NotNull
    public static final ColorRole OUTLINE_ALT2 = OUTLINE_ALT;
    @NotNull
    public static final ColorRole DISABLED_VARIANT_ALT3 = DISABLED_VARIANT_ALT2;
    public static final float ICON_SPACE_ALT2 = DpUnit.of(16.0f);
    @NotNull
    public static final ColorRole ON_VARIANT_ALT3 = ON_SURFACE_VARIANT_ALT;
    @NotNull
    public static final ColorRole DISABLED_VARIANT_ALT4 = DISABLED_VARIANT_ALT3;
    @NotNull
    public static final ColorRole DISABLED_VARIANT_ALT5 = DISABLED_VARIANT_ALT4;
    @NotNull
    public static final ColorRole OUTLINE_ALT3 = OUTLINE_ALT2;
    /**
     * Traced out, DISABLED_VARIANT_ALT6 passes through ALT5 down to DISABLED_VARIANT_ALT, then
     * DISABLED_VARIANT_CONTAINER, SURFACE_VARIANT_DISABLED_ALT and SURFACE_VARIANT_DISABLED before
     * reaching ColorRole.SurfaceVariant.
     */
    @NotNull
    public static final ColorRole DISABLED_VARIANT_ALT6 = DISABLED_VARIANT_ALT5;
    /**
     * OUTLINE_ALT4 walks OUTLINE_ALT3, OUTLINE_ALT2 and OUTLINE_ALT back to ColorRole.Outline.
     */
    @NotNull
    public static final ColorRole OUTLINE_ALT4 = OUTLINE_ALT3;
    public static final float PRIMARY_SIZE_ALT = DpUnit.of(24.0f);
    public static final float PRIMARY_SIZE_ALT2 = DpUnit.of(24.0f);

    @NotNull
    public final ColorRole getSurface() {
        return SURFACE;
    }

    @NotNull
    public final ColorRole getOnSurface() {
        return ON_SURFACE;
    }

    @NotNull
    public final ColorRole getOnSurfaceDisabled() {
        return ON_SURFACE_DISABLED;
    }

    @NotNull
    public final ColorRole getSurfaceDisabled() {
        return SURFACE_DISABLED;
    }

    @NotNull
    public final ColorRole getSurfaceVariant() {
        return SURFACE_VARIANT;
    }

    @NotNull
    public final ColorRole getSurfaceVariantDisabled() {
        return SURFACE_VARIANT_DISABLED;
    }

    @NotNull
    public final ColorRole getSurfaceDisabledAlt() {
        return SURFACE_DISABLED_ALT;
    }

    @NotNull
    public final ShapeToken getShape() {
        return SHAPE;
    }

    /**
     * Returns ICON_SIZE, not CONTAINER_SIZE; the two share the value 28 only because both
     * initializers pass it.
     */
    public final float getIconSize() {
        return ICON_SIZE;
    }

    @NotNull
    public final ColorRole getOnPrimary() {
        return ON_PRIMARY;
    }

    public final float getPrimaryIconSize() {
        return PRIMARY_ICON_SIZE;
    }

    @NotNull
    public final ColorRole getSelectedContent() {
        return SELECTED_CONTENT;
    }

    @NotNull
    public final ColorRole getToggledPrimaryIcon() {
        return TOGGLED_PRIMARY_ICON;
    }

    public final float getMinWidth() {
        return MIN_WIDTH;
    }

    public final float getMinHeight() {
        return MIN_HEIGHT;
    }

    public final float getBorderWidth() {
        return BORDER_WIDTH;
    }

    @NotNull
    public final ShapeToken getOutlineShape() {
        return OUTLINE_SHAPE;
    }

    public final float getIconContainerSize() {
        return ICON_CONTAINER_SIZE;
    }

    @NotNull
    public final ColorRole getOutline() {
        return OUTLINE;
    }

    @NotNull
    public final ColorRole getOutlineAlt() {
        return OUTLINE_ALT;
    }

    public final float getIconSpaceAlt() {
        return ICON_SPACE_ALT;
    }

    /**
     * getDisabledVariantAlt3 and getDisabledVariantAlt6 return the same role, since ALT6 copies
     * ALT3 through ALT4 and ALT5.
     */
    @NotNull
    public final ColorRole getDisabledVariantAlt3() {
        return DISABLED_VARIANT_ALT3;
    }

    @NotNull
    public final ColorRole getDisabledVariantAlt6() {
        return DISABLED_VARIANT_ALT6;
    }
}
