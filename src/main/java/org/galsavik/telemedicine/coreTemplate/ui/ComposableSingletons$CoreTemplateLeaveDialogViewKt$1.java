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
import unnamed.TextUnitKt;
import unnamed.Unit;

/**
 * The 3 passed to super is the arity, matching invoke's RowScope, Composer and int arguments.
 */
final class ComposableSingletons$CoreTemplateLeaveDialogViewKt$1 extends Lambda implements Function3 {
    public static final ComposableSingletons$CoreTemplateLeaveDialogViewKt$1 INSTANCE = new ComposableSingletons$CoreTemplateLeaveDialogViewKt$1();

    public ComposableSingletons$CoreTemplateLeaveDialogViewKt$1() {
        super(3);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // p3 may be any Number, while a p1 that is not a RowScope throws ClassCastException.
        invoke((RowScope) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.a;
    }

    public final void invoke(@NotNull RowScope $this$Button, @Nullable Composer $composer, int $changed) {
        Intrinsics.j($this$Button, "$this$Button");
        // 81 keeps bits 0, 4 and 6. Only a result of exactly 16 (bit 4 alone) together with i()
        // true takes the H branch and draws no text.
        if (($changed & 81) == 16 && $composer.i()) {
            $composer.H();
        } else {
            if (ComposerKt.O()) {
                // 918093844 must stay equal to the key lambda_1 passes to ComposableLambdaKt.c.
                ComposerKt.Z(918093844, $changed, -1, "org.galsavik.telemedicine.coreTemplate.ui.ComposableSingletons$CoreTemplateLeaveDialogViewKt.lambda-1.<anonymous> (CoreTemplateLeaveDialogView.kt:111)");
            }
            String str = StringResources_androidKt.a(R.string.end_meeting_for_everyone, $composer, 0);
            long textColor = TextUnitKt.f(16);
            // 14 is 0b1110, one bit for each of the null, 0, 0 arguments after the font id.
            FontFamily fontFamily = FontFamilyKt.a(FontKt.b(R.font.jio_type_bold, null, 0, 0, 14, null));
            long textColor2 = ColorResources_androidKt.a(R.color.white_78, $composer, 0);
            TextKt.b(str, PaddingKt.i(Modifier.i, Dp.h(3)), textColor2, textColor, null, null, fontFamily,
                    0L, null, null, 0L, 0, false, 0, null, null, $composer, 3120, 0, 65456);
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
    }
}
