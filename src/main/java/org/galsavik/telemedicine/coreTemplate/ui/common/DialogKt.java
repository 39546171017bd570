/*
 * Shows a modal progress dialog: a charcoal-grey surface with 8 dp rounded corners and 4 dp
 * elevation. It holds a spinner above a message, and the message falls back to the loading string
 * resource when the caller leaves it out. ProgressDialog works out the message's change flags into
 * $dirty and may skip its body; otherwise it hands the message and $dirty to
 * ProgressDialogSurface, which wraps ProgressDialogRow, where the flags end at the Text call. The
 * dismiss callback is ProgressDialogDismiss, which does nothing, so the dialog stays until the
 * caller stops composing ProgressDialog, and ProgressDialogNano is then registered to rerun the
 * call with the original arguments.
 */
package org.galsavik.telemedicine.coreTemplate.ui.common;

import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.ui.theme.ColorKt;

import unnamed.StringResources2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import unnamed.RoundedCornerShapeKt;
import unnamed.SurfaceKt;

public final class DialogKt {
    /**
     * Bit 0 of $default set means the message was left out, and the default replaces it before any
     * use, whatever value was passed in.
     */
    public static final void ProgressDialog(@Nullable String message, @Nullable Composer $composer, final int $changed, final int $default) {
        Composer $composer2 = $composer.startRestartGroup(1234043764);
        int $dirty = $changed;
        // If $changed already holds message bits (mask 14), they are taken as given. For example,
        // $default = 0 with changed(message) true gives $dirty |= 4, while an equal message or
        // $default bit 0 set gives $dirty |= 2, which lets the skip test below pass.
        if (($changed & 14) == 0) {
            $dirty |= (($default & 1) == 0 && $composer2.changed(message)) ? 4 : 2;
        }
        // The body is skipped only when ($dirty & 11) equals 2 and getSkipping() also returns true. Any
        // other combination runs it.
        if ((($dirty & 11) != 2) || !$composer2.getSkipping()) {
            // startDefaults() and endDefaults() must bracket the default resolution whichever
            // branch runs.
            $composer2.startDefaults();
            // With bit 0 of $changed clear, the default message is always applied. With it set,
            // the default is applied only when getDefaultsInvalid() returns true.
            if (($changed & 1) == 0 || $composer2.getDefaultsInvalid()) {
                if (($default & 1) != 0) {
                    message = StringResources_androidKt.stringResource(StringResources2.loading, $composer2, 0);
                    // -15 is ~14, so bits 1 to 3 are cleared (for example 2 & -15 = 0), and the
                    // resolved default passes no change bits down to the Text call.
                    $dirty &= -15;
                }
            } else {
                $composer2.skipToGroupEnd();
                if (($default & 1) != 0) {
                    $dirty &= -15;
                }
            }
            $composer2.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1234043764, $dirty, -1, "org.galsavik.telemedicine.coreTemplate.ui.common.ProgressDialog (Dialog.kt:27)");
            }

            // Rounded surface that hosts the spinner and the message.
            final class ProgressDialogSurface extends Lambda implements Function2 {
                public final String $message;
                public final int $$dirty;

                public ProgressDialogSurface(String message, int dirty) {
                    super(2);
                    $message = message;
                    $$dirty = dirty;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    // Generic entry point used by the runtime, which unboxes the flags and calls
                    // the typed overload.
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer $composer3, int $changed2) {
                    if (($changed2 & 11) == 2 && $composer3.getSkipping()) {
                        $composer3.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-871778805, $changed2, -1, "org.galsavik.telemedicine.coreTemplate.ui.common.ProgressDialog.<anonymous> (Dialog.kt:29)");
                    }
                    float elevation = DpKt.getDp(4);
                    // The inner content lambda carries the same message and $$dirty on into
                    // ProgressDialogRow, which lays out the spinner and text inside this surface.
                    SurfaceKt.SurfaceM3(null, RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp(8)), ColorKt.getCharcoalGrey(), 0L, 0.0F, elevation, null,
                            (Function2) ComposableLambdaKt.composableLambda($composer3, 139231910, true, new ProgressDialogRow($message, $$dirty)),
                            $composer3, 12779904, 89);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }
            AndroidDialog_androidKt.Dialog(ProgressDialogDismiss.INSTANCE, null,
                    (Function2) ComposableLambdaKt.composableLambda($composer2, -871778805, true, new ProgressDialogSurface(message, $dirty)), $composer2, 390, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        // A null result from endRestartGroup() means there is nothing to rerun, and the method ends here.
        if (endRestartGroup == null) {
            return;
        }

        // Recomposes the dialog with the same arguments.
        final class ProgressDialogNano extends Lambda implements Function2 {
            public final String $message;
            public final int $$changed;
            public final int $$default;

            public ProgressDialogNano(String message, int changed, int defaults) {
                super(2);
                $message = message;
                $$changed = changed;
                $$default = defaults;
            }

            @Override
            public Object invoke(Object composer, Object changed) {
                invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(@Nullable Composer composer, int changed) {
                // The rerun sets bit 0 of changed. A default message is then re-resolved only when
                // getDefaultsInvalid() returns true.
                DialogKt.ProgressDialog($message, composer, $$changed | 1, $$default);
            }
        }
        // Captures $changed and $default rather than $dirty, so the rerun works out the message
        // flags afresh.
        endRestartGroup.updateScope(new ProgressDialogNano(message, $changed, $default));
    }
}
