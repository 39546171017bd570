package org.galsavik.telemedicine.coreTemplate.ui;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ColorResources_androidKt;
import unnamed.Composer;
import unnamed.ComposerKt;
import unnamed.Dp;
import unnamed.FontFamily;
import unnamed.FontFamilyKt;
import unnamed.FontKt;
import unnamed.Function3;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.Modifier;
import unnamed.PaddingKt;
import unnamed.R;
import unnamed.RowScope;
import unnamed.StringResources_androidKt;
import unnamed.TextKt;
import unnamed.Unit;

final class ComposableSingletons$CoreTemplateLeaveDialogViewKt$3 extends Lambda implements Function3 {
    public static final ComposableSingletons$CoreTemplateLeaveDialogViewKt$3 INSTANCE = new ComposableSingletons$CoreTemplateLeaveDialogViewKt$3();

    public ComposableSingletons$CoreTemplateLeaveDialogViewKt$3() {
        super(3);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        invoke((RowScope) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.a;
    }

    public final void invoke(@NotNull RowScope $this$OutlinedButton, @Nullable Composer $composer, int $changed) {
        Intrinsics.j($this$OutlinedButton, "$this$OutlinedButton");
        // Same gate as the other two button labels: (changed & 81) must equal 16 and i() must
        // return true before H is taken.
        if (($changed & 81) == 16 && $composer.i()) {
            $composer.H();
        } else {
            if (ComposerKt.O()) {
                // -923044869 must match the key lambda_3 passes to ComposableLambdaKt.c.
                ComposerKt.Z(-923044869, $changed, -1, "org.galsavik.telemedicine.coreTemplate.ui.ComposableSingletons$CoreTemplateLeaveDialogViewKt.lambda-3.<anonymous> (CoreTemplateLeaveDialogView.kt:169)");
            }
            String str = StringResources_androidKt.a(R.string.text_stay_button, $composer, 0);
            FontFamily fontFamily = FontFamilyKt.a(FontKt.b(R.font.jio_type_bold, null, 0, 0, 14, null));
            long textColor = ColorResources_androidKt.a(R.color.white_78, $composer, 0);
            // 65464 is 65456 plus 8 (bit 3), and 48 is 3120 minus 3072 (bits 10 and 11). Both
            // differences go with the fourth argument, which is 0L here where the other two
            // lambdas pass a computed value.
            TextKt.b(str, PaddingKt.i(Modifier.i, Dp.h(3)), textColor, 0L, null, null, fontFamily, 0L,
                    null, null, 0L, 0, false, 0, null, null, $composer, 48, 0, 65464);
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
    }
}
