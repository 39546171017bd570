/*
 * Draws the content of a Button row: the leave_meeting string at 16 sp, in a font family built
 * from a bold font resource, in the white_78 color, with 3 dp padding. One shared INSTANCE is
 * wrapped as lambda_2 by ComposableSingletons$CoreTemplateLeaveDialogViewKt. The generic invoke
 * unboxes its three arguments and passes them to the typed invoke. The typed invoke either skips
 * or emits the text, with trace markers around it only while tracing is active.
 */
package org.galsavik.telemedicine.coreTemplate.ui;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.R;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.PaddingKt;
import unnamed.TextAlign;
import unnamed.TextKt;

final class ComposableSingletons$CoreTemplateLeaveDialogViewKt$2 extends Lambda implements Function3 {
    /**
     * The lambda captures no state, so one instance can serve every call site.
     */
    public static final ComposableSingletons$CoreTemplateLeaveDialogViewKt$2 INSTANCE = new ComposableSingletons$CoreTemplateLeaveDialogViewKt$2();

    public ComposableSingletons$CoreTemplateLeaveDialogViewKt$2() {
        // Arity 3 matches the Function3 interface: row scope, composer and change flags.
        super(3);
    }

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        // Any Number works for changed, while a rowScope that is not a RowScope throws ClassCastException.
        invoke((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
        // Function3 returns Object, so the typed call's void result is reported as Unit.
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull RowScope $this$Button, @Nullable Composer $composer, int $changed) {
        // Throws at once if the Button's RowScope receiver is null.
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // Masking with 81 keeps bits 0, 4 and 6. Only exactly 16 combined with getSkipping() true skips to
        // skipToGroupEnd.
        if (($changed & 81) == 16 && $composer.getSkipping()) {
            // Skipping leaves the text emitted by the previous composition in place.
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // 139273977 has to match the key lambda_2 passes to ComposableLambdaKt.composableLambdaInstance.
                ComposerKt.traceEventStart(139273977, $changed, -1, "org.galsavik.telemedicine.coreTemplate.ui.ComposableSingletons$CoreTemplateLeaveDialogViewKt.lambda-2.<anonymous> (CoreTemplateLeaveDialogView.kt:138)");
            }
            // The string is resolved through the composer, so it follows the current
            // configuration's resources.
            String label = StringResources_androidKt.stringResource(R.string.leave_meeting, $composer, 0);
            // The 16 sp size is packed into a long text-unit value.
            long fontSize = TextUnitKt.getSp(16);
            // 14 is 0b1110, one bit per null, 0, 0 argument following the font Alignment.
            FontFamily fontFamily = FontFamilyKt.FontFamily(TextAlign.fontDefault(R.font.jio_type_bold, null, 0, 0, 14, null));
            // The color is resolved from resources into a packed long.
            long textColor = ColorResources_androidKt.colorResource(R.color.white_78, $composer, 0);
            // This call passes the 16 sp fontSize explicitly, whereas the stay label passes 0L in
            // that slot.
            TextKt.Text(label, PaddingKt.padding(Modifier.Companion, DpKt.getDp(3)), textColor, fontSize, null, null, fontFamily,
                    0L, null, null, 0L, 0, false, 0, null, null, $composer, 3120, 0, 65456);
            // Pairs with traceEventStart; both run only while tracing is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
