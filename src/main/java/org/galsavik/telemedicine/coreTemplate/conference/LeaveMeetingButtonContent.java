/*
 * Draws the fixed button label "Leave Meeting" inside a button's row scope, as one shared
 * Function3 instance. The generic invoke unboxes its three runtime arguments and forwards them to
 * the typed invoke, which either skips or draws the label. NoInternetConnectionUILambdas wraps
 * INSTANCE so that PopupContent can use it.
 */
package org.galsavik.telemedicine.coreTemplate.conference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.TextKt;


// Content of the "Leave Meeting" button, shared as a singleton lambda.
final class LeaveMeetingButtonContent extends Lambda implements Function3 {
    public static final LeaveMeetingButtonContent INSTANCE = new LeaveMeetingButtonContent();

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        invoke((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull RowScope $this$Button, @Nullable Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // Skipping needs the masked flags to equal 16 and the composer to report skipping. For
        // example, changed 16 gives 16 & 0x51 = 16 and may skip, while changed 17 gives 17 and
        // always draws the label.
        if ((changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(720581210, changed, -1, "org.galsavik.telemedicine.coreTemplate.conference.ComposableSingletons$NoInternetConnectionUIKt.lambda-1.<anonymous> (NoInternetConnectionUI.kt:72)");
            }
            TextKt.Text("Leave Meeting", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 6, 0, 65534);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    public LeaveMeetingButtonContent() {
        // Arity 3 matches the row scope, composer and flags that invoke receives.
        super(3);
    }
}
