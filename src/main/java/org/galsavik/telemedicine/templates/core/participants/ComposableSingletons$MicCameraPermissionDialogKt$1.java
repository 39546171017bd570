/*
 * Supplies the content block for a Button: one padded Text showing the accept string in bold at
 * 16sp, coloured from the white_78 resource. The block captures nothing, so a single shared
 * instance is used, and the lambda holder class wraps it for the Compose runtime.
 */
package org.galsavik.telemedicine.templates.core.participants;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.StringResources2;
import unnamed.ColorResources6;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.TextUnitKt;
import com.hh.healthhub.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.PaddingKt;
import unnamed.TextAlign;
import unnamed.TextKt;

final class ComposableSingletons$MicCameraPermissionDialogKt$1 extends Lambda implements Function3 {
    /**
     * One instance is enough because the block holds no state. The holder class wraps it under key
     * 145535462, the same key this block passes to the trace call below.
     */
    public static final ComposableSingletons$MicCameraPermissionDialogKt$1 INSTANCE = new ComposableSingletons$MicCameraPermissionDialogKt$1();

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        invoke((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull RowScope scope, @Nullable Composer composer, int changed) {
        // The receiver is the RowScope of the enclosing Button; a null receiver fails here before
        // anything is emitted.
        Intrinsics.checkNotNullParameter(scope, "$this$Button");
        // If the change flags report nothing new and the composer is skipping, the Text emitted
        // earlier stays as it is and the group is jumped over.
        if ((changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end are both guarded by the same check, so each traced start has a
            // matching end.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(145535462, changed, -1,
                        "org.galsavik.telemedicine.templates.core.participants.ComposableSingletons$MicCameraPermissionDialogKt.lambda-1.<anonymous> (MicCameraPermissionDialog.kt:155)");
            }
            String text = StringResources_androidKt.stringResource(StringResources2.text_accept, composer, 0);
            // Only this label sets an explicit 16sp size; the "later" label passes no size.
            long fontSize = TextUnitKt.getSp(16);
            FontFamily fontFamily = FontFamilyKt.FontFamily(TextAlign.fontDefault(R.font.jio_type_bold, null, 0, 0, 14, null));
            long color = ColorResources_androidKt.colorResource(ColorResources6.white_78, composer, 0);
            // The Text gets 3dp padding on each side and uses the colour, size and font family
            // built above.
            TextKt.Text(text, PaddingKt.padding(Modifier.Companion, DpKt.getDp(3)), color, fontSize, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, null, null, composer,
                    3120, 0, 65456);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    public ComposableSingletons$MicCameraPermissionDialogKt$1() {
        // Arity 3 matches the receiver scope, the composer and the change flags.
        super(3);
    }
}
