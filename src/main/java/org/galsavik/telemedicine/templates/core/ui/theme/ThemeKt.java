/*
 * Wraps the given content in MaterialTheme, using the shapes from ShapeKt and the typography from
 * TypeKt and leaving the color scheme at its default. CoreAndroidTheme records whether content
 * changed and skips its body when nothing changed and the composer allows skipping. It also
 * registers a lambda that calls it again when its scope is invalidated.
 */
package org.galsavik.telemedicine.templates.core.ui.theme;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class ThemeKt {
    public static final void CoreAndroidTheme(@NotNull Function2<? super Composer, ? super Integer, Unit> content, @Nullable Composer originalComposer, int changed) {
        Intrinsics.checkNotNullParameter(content, "content");
        Composer composer = originalComposer.startRestartGroup(-1277393871);
        int dirty = changed;
        // Bits 1–3 of changed hold content's flags. When the caller left them at 0, the composer
        // is asked and records 4 for changed or 2 for unchanged.
        if ((changed & 14) == 0) {
            dirty = changed | (composer.changed(content) ? 4 : 2);
        }

        // Runs the body unless content is unchanged (2), there is no force bit, and the composer
        // is skipping. Mask 11 keeps bit 0 and the lowest and highest bit of content's slot.
        if ((dirty & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1277393871, dirty, -1, "org.galsavik.telemedicine.templates.core.ui.theme.CoreAndroidTheme (Theme.kt:7)");
            }

            Typography coreTypography = TypeKt.getCoreTypography();
            // A null color scheme with default mask 1 keeps MaterialTheme's own colors. The flags
            // move content's bits into MaterialTheme's fourth slot (bits 10–12), and 432 marks
            // shapes and typography as static. Example: for changed content, 4 << 9 = 2048, and
            // 2048 | 432 = 2480.
            MaterialThemeKt.MaterialTheme(null, ShapeKt.getCoreShapes(), coreTypography, content, composer, dirty << 9 & 7168 | 432, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final class CoreAndroidThemeRestartLambda extends Lambda implements Function2 {
                public final Function2<Composer, Integer, Unit> content;
                public final int changed;

                public CoreAndroidThemeRestartLambda(Function2<? super Composer, ? super Integer, Unit> content, int changed) {
                    super(2);
                    this.content = (Function2<Composer, Integer, Unit>) content;
                    this.changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object flags) {
                    invoke((Composer) composer, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer composer, int flags) {
                    // changed | 1 sets the force bit, so the restarted call always runs its body.
                    ThemeKt.CoreAndroidTheme(content, composer, changed | 1);
                }
            }
            scope.updateScope(new CoreAndroidThemeRestartLambda(content, changed));
        }

    }
}
