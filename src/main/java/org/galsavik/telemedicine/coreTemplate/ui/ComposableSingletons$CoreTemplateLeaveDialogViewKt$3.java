/*
 * Draws the content of an OutlinedButton row: the text_stay_button string, in a font family built
 * from a bold font resource, in the white_78 color, with 3 dp padding, and with no explicit font
 * size. One shared INSTANCE is wrapped as lambda_3 by
 * ComposableSingletons$CoreTemplateLeaveDialogViewKt. The generic invoke unboxes its arguments and
 * delegates to the typed invoke, which skips or emits the text inside optional trace markers.
 */
package org.galsavik.telemedicine.coreTemplate.ui;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.R;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.unit.DpKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.PaddingKt;
import unnamed.TextAlign;
import unnamed.TextKt;

final class ComposableSingletons$CoreTemplateLeaveDialogViewKt$3 extends Lambda implements Function3 {
    /**
     * The lambda captures no state, so one instance is reused.
     */
    public static final ComposableSingletons$CoreTemplateLeaveDialogViewKt$3 INSTANCE = new ComposableSingletons$CoreTemplateLeaveDialogViewKt$3();

    public ComposableSingletons$CoreTemplateLeaveDialogViewKt$3() {
        // Arity 3 matches Function3: scope, composer and change flags.
        super(3);
    }

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        invoke((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
        // Function3 needs an Object result, so Unit is returned.
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull RowScope $this$OutlinedButton, @Nullable Composer $composer, int $changed) {
        // Rejects a null OutlinedButton receiver before any drawing starts.
        Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
        // Same gate as the other two button labels: (changed & 81) must equal 16 and getSkipping() must
        // return true before skipToGroupEnd is called.
        if (($changed & 81) == 16 && $composer.getSkipping()) {
            // Keeps the text emitted earlier instead of drawing it again.
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // -923044869 must match the key lambda_3 passes to ComposableLambdaKt.composableLambdaInstance.
                ComposerKt.traceEventStart(-923044869, $changed, -1, "org.galsavik.telemedicine.coreTemplate.ui.ComposableSingletons$CoreTemplateLeaveDialogViewKt.lambda-3.<anonymous> (CoreTemplateLeaveDialogView.kt:169)");
            }
            // The string is resolved through the composer from the current resources.
            String label = StringResources_androidKt.stringResource(R.string.text_stay_button, $composer, 0);
            FontFamily fontFamily = FontFamilyKt.FontFamily(TextAlign.fontDefault(R.font.jio_type_bold, null, 0, 0, 14, null));
            // The color resource is resolved into a packed long.
            long textColor = ColorResources_androidKt.colorResource(R.color.white_78, $composer, 0);
            // 0L stands in the font-size slot where the other two labels pass 16 sp, and the
            // trailing flags 48 and 65464 differ from their 3120 and 65456.
            TextKt.Text(label, PaddingKt.padding(Modifier.Companion, DpKt.getDp(3)), textColor, 0L, null, null, fontFamily, 0L,
                    null, null, 0L, 0, false, 0, null, null, $composer, 48, 0, 65464);
            // Closes the trace section that was opened only when tracing was active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
