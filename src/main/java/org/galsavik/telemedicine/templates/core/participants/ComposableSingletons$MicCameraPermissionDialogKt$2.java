/*
 * Supplies the content block for an OutlinedButton: one padded Text showing the "later" string in
 * the same bold font family and white_78 colour as the accept label, but with no explicit font
 * size. Like its sibling, it is a stateless shared instance that the lambda holder class wraps for
 * Compose.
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
import com.hh.healthhub.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.PaddingKt;
import unnamed.TextAlign;
import unnamed.TextKt;

final class ComposableSingletons$MicCameraPermissionDialogKt$2 extends Lambda implements Function3 {
    /**
     * Shared single instance, wrapped by the holder class under key 345408104, which matches this
     * block's trace key.
     */
    public static final ComposableSingletons$MicCameraPermissionDialogKt$2 INSTANCE = new ComposableSingletons$MicCameraPermissionDialogKt$2();

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        invoke((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull RowScope scope, @Nullable Composer composer, int changed) {
        // Receiver is the OutlinedButton's RowScope; a null receiver fails here before any UI is
        // emitted.
        Intrinsics.checkNotNullParameter(scope, "$this$OutlinedButton");
        // Skips the whole body when the flags say nothing changed and the composer is in skipping
        // mode.
        if ((changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(345408104, changed, -1,
                        "org.galsavik.telemedicine.templates.core.participants.ComposableSingletons$MicCameraPermissionDialogKt.lambda-2.<anonymous> (MicCameraPermissionDialog.kt:186)");
            }
            String text = StringResources_androidKt.stringResource(StringResources2.text_later, composer, 0);
            FontFamily fontFamily = FontFamilyKt.FontFamily(TextAlign.fontDefault(R.font.jio_type_bold, null, 0, 0, 14, null));
            long color = ColorResources_androidKt.colorResource(ColorResources6.white_78, composer, 0);
            // Passes 0L for the font size instead of a computed value, so the size is not set
            // here, unlike the accept label.
            TextKt.Text(text, PaddingKt.padding(Modifier.Companion, DpKt.getDp(3)), color, 0L, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, null, null, composer,
                    48, 0, 65464);
            // Closes the trace event opened above, under the same tracing check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    public ComposableSingletons$MicCameraPermissionDialogKt$2() {
        // Arity 3: receiver scope, composer, change flags.
        super(3);
    }
}
