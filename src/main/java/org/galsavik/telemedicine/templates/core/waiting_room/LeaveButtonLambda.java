/*
 * Draws one line of centered text, the StringResources2.leave string, inside a row scope. It lets
 * the Compose runtime skip the call when nothing it reads has changed.
 */
package org.galsavik.telemedicine.templates.core.waiting_room;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.StringResources2;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.TextAlign;
import unnamed.TextKt;

/* compiled from: WaitingRoomScreen.kt */
final class LeaveButtonLambda extends Lambda implements Function3 {
    public static final LeaveButtonLambda INSTANCE = new LeaveButtonLambda();

    public LeaveButtonLambda() {
        super(3);
    }

    @Override // unnamed.Function4
    public Object invoke(Object rowScope, Object composer, Object changed) {
        invoke((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull RowScope rowScope, @Nullable Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$OutlinedButton");
        // The body runs unless the bits masked by 81 equal 16 and the composer allows skipping.
        // For changed = 16 the masked value is 16, so the call can be skipped. For changed = 17
        // the force bit makes it 17, so the text is drawn again.
        if ((changed & 81) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1294942440, changed, -1, "org.galsavik.telemedicine.templates.core.waiting_room.ComposableSingletons$WaitingRoomScreenKt.lambda-1.<anonymous> (WaitingRoomScreen.kt:110)");
            }
            // The string is resolved through the composer on each pass that is not skipped, so a
            // locale or configuration change picks up the new text.
            TextKt.Text(StringResources_androidKt.stringResource(StringResources2.leave, composer, 0), null, 0L, 0L, null, null, null, 0L, null, TextAlign.box(TextAlign.center()), 0L, 0, false, 0, null, null, composer, 0, 0, 65022);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Nothing to redraw, so the composer jumps past this group and keeps the text from the
        // previous pass.
        composer.skipToGroupEnd();
    }
}
