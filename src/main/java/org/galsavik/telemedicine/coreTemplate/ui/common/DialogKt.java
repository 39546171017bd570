package org.galsavik.telemedicine.coreTemplate.ui.common;

import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.ui.theme.ColorKt;

import unnamed.StringResources2;
import unnamed.ax7;
import unnamed.c08;
import unnamed.do2;
import unnamed.hz3;
import unnamed.lx0;
import unnamed.nx0;
import unnamed.ow0;
import unnamed.un8;
import unnamed.v07;
import unnamed.v77;
import unnamed.vf;
import unnamed.xq1;

public final class DialogKt {
    /**
     * Shows a dialog with a spinner over a message. When bit 0 of $default is set, the message
     * argument is ignored and the loading string resource is used instead.
     */
    public static final void ProgressDialog(@Nullable String message, @Nullable lx0 $composer, final int $changed, final int $default) {
        lx0 $composer2 = $composer.h(1234043764);
        int $dirty = $changed;
        // Bits 1 to 3 of $changed carry the message's state. If they are zero, the state is worked
        // out here: 4 when P(message) reports a change, 2 otherwise. A defaulted message is never
        // passed to P and counts as 2.
        if (($changed & 14) == 0) {
            $dirty |= (($default & 1) == 0 && $composer2.P(message)) ? 4 : 2;
        }
        // The body is skipped only when ($dirty & 11) equals 2 and i() also returns true. Any
        // other combination runs it.
        if ((($dirty & 11) != 2) || !$composer2.i()) {
            $composer2.B();
            // With bit 0 of $changed clear, the default message is always applied. With it set,
            // the default is applied only when K() returns true.
            if (($changed & 1) == 0 || $composer2.K()) {
                if (($default & 1) != 0) {
                    message = ax7.a(StringResources2.loading, $composer2, 0);
                    // -15 is ~14. It clears the message bits, so a default-filled message is not
                    // reported downward as a caller value.
                    $dirty &= -15;
                }
            } else {
                $composer2.H();
                if (($default & 1) != 0) {
                    $dirty &= -15;
                }
            }
            $composer2.s();
            if (nx0.O()) {
                nx0.Z(1234043764, $dirty, -1, "org.galsavik.telemedicine.coreTemplate.ui.common.ProgressDialog (Dialog.kt:27)");
            }

            // Rounded surface that hosts the spinner and the message.
            final class ProgressDialogSurface extends hz3 implements do2 {
                public final String $message;
                public final int $$dirty;

                public ProgressDialogSurface(String message, int dirty) {
                    super(2);
                    $message = message;
                    $$dirty = dirty;
                }

                @Override
                public Object invoke(Object composer, Object num) {
                    invoke((lx0) composer, ((Number) num).intValue());
                    return un8.a;
                }

                public final void invoke(@Nullable lx0 $composer3, int $changed2) {
                    if (($changed2 & 11) == 2 && $composer3.i()) {
                        $composer3.H();
                        return;
                    }
                    if (nx0.O()) {
                        nx0.Z(-871778805, $changed2, -1, "org.galsavik.telemedicine.coreTemplate.ui.common.ProgressDialog.<anonymous> (Dialog.kt:29)");
                    }
                    float elevation = xq1.h(4);
                    c08.a(null, v07.c(xq1.h(8)), ColorKt.getCharcoalGrey(), 0L, 0.0F, elevation, null,
                            (do2) ow0.b($composer3, 139231910, true, new ProgressDialogRow($message, $$dirty)),
                            $composer3, 12779904, 89);
                    if (nx0.O()) {
                        nx0.Y();
                    }
                }
            }
            // The handler passed here ignores every dismiss request, so the dialog stays until the
            // caller stops calling ProgressDialog.
            vf.a(ProgressDialogDismiss.INSTANCE, null,
                    (do2) ow0.b($composer2, -871778805, true, new ProgressDialogSurface(message, $dirty)), $composer2, 390, 2);
            if (nx0.O()) {
                nx0.Y();
            }
        } else {
            $composer2.H();
        }
        v77 endRestartGroup = $composer2.k();
        // A null result from k() means there is nothing to rerun, and the method ends here.
        if (endRestartGroup == null) {
            return;
        }

        // Recomposes the dialog with the same arguments.
        final class ProgressDialogNano extends hz3 implements do2 {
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
            public Object invoke(Object composer, Object num) {
                invoke((lx0) composer, ((Number) num).intValue());
                return un8.a;
            }

            public final void invoke(@Nullable lx0 composer, int changed) {
                // The rerun sets bit 0 of changed. A default message is then re-resolved only when
                // K() returns true.
                DialogKt.ProgressDialog($message, composer, $$changed | 1, $$default);
            }
        }
        // This stores the original $changed and $default, not $dirty, so a rerun works out the
        // message state again.
        endRestartGroup.a(new ProgressDialogNano(message, $changed, $default));
    }
}
