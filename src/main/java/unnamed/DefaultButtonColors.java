/*
 * Holds four packed color values and hands Compose the enabled or disabled pair for a button's
 * background and content. Each color method opens a replaceable group on the composer and records
 * a trace span only while tracing is active. It then picks the color by the enabled flag and wraps
 * it with rememberUpdatedState, so the returned State reflects the latest choice across
 * recompositions, before closing the group. equals and hashCode compare all four colors by value.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DefaultButtonColors implements ButtonColors {
    public final long enabledBackground;
    public final long enabledContent;
    public final long disabledBackground;
    public final long disabledContent;

    public DefaultButtonColors(long enabledBackground, long enabledContent, long disabledBackground, long disabledContent) {
        this.enabledBackground = enabledBackground;
        this.enabledContent = enabledContent;
        this.disabledBackground = disabledBackground;
        this.disabledContent = disabledContent;
    }

    @Override
    @NotNull
    public State<ColorValue> backgroundColor(boolean enabled, @Nullable Composer $composer, int $changed) {
        // This start must be matched by endReplaceableGroup before returning, or the composer's
        // group nesting is left unbalanced.
        $composer.startReplaceableGroup(-655254499);
        // The trace start and end are each guarded by the same check, so no span is opened unless
        // one is also closed.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-655254499, $changed, -1, "androidx.compose.material.DefaultButtonColors.backgroundColor (Button.kt:583)");
        }

        // Boxes the chosen long so it can be held in a State; with enabled false the disabled
        // background is used.
        State<ColorValue> n = SnapshotStateKt.rememberUpdatedState(ColorValue.box(enabled ? this.enabledBackground : this.disabledBackground), $composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        $composer.endReplaceableGroup();
        return n;
    }

    @Override
    @NotNull
    public State<ColorValue> contentColor(boolean enabled, @Nullable Composer $composer, int $changed) {
        $composer.startReplaceableGroup(-2133647540);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2133647540, $changed, -1, "androidx.compose.material.DefaultButtonColors.contentColor (Button.kt:588)");
        }

        // Same selection as backgroundColor, using the content pair instead.
        State<ColorValue> n = SnapshotStateKt.rememberUpdatedState(ColorValue.box(enabled ? this.enabledContent : this.disabledContent), $composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        $composer.endReplaceableGroup();
        return n;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (other != null && Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(DefaultButtonColors.class), Reflection.getOrCreateKotlinClass(other.getClass()))) {
            DefaultButtonColors that = (DefaultButtonColors)other;
            // Colors are compared field by field with ColorValue.equalsValue, returning at the
            // first mismatch.
            if (!ColorValue.equalsValue(this.enabledBackground, that.enabledBackground)) {
                return false;
            } else if (!ColorValue.equalsValue(this.enabledContent, that.enabledContent)) {
                return false;
            } else if (!ColorValue.equalsValue(this.disabledBackground, that.disabledBackground)) {
                return false;
            } else {
                return ColorValue.equalsValue(this.disabledContent, that.disabledContent);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds the four color hashes with multiplier 31 in field order, using the same fields as
        // equals so equal objects hash alike.
        int result = ColorValue.hashCodeOf(this.enabledBackground);
        result = 31 * result + ColorValue.hashCodeOf(this.enabledContent);
        result = 31 * result + ColorValue.hashCodeOf(this.disabledBackground);
        result = 31 * result + ColorValue.hashCodeOf(this.disabledContent);
        return result;
    }

    /**
     * Delegates unchanged; the marker argument is ignored.
     */
    public DefaultButtonColors(long enabledBackground, long enabledContent, long disabledBackground, long disabledContent, DefaultConstructorMarker marker) {
        this(enabledBackground, enabledContent, disabledBackground, disabledContent);
    }
}
