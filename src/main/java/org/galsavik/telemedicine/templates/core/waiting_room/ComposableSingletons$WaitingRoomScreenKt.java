/*
 * Holds one shared composable lambda that draws the leave label. It is built once from
 * LeaveButtonLambda.INSTANCE and exposed through a getter, so a row-scoped slot can reuse the same
 * instance on every composition.
 */
package org.galsavik.telemedicine.templates.core.waiting_room;

import org.jetbrains.annotations.NotNull;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;


/* compiled from: WaitingRoomScreen.kt */
public final class ComposableSingletons$WaitingRoomScreenKt {
    @NotNull
    public static final ComposableSingletons$WaitingRoomScreenKt INSTANCE = new ComposableSingletons$WaitingRoomScreenKt();
    @NotNull
    public static Function3<RowScope, Composer, Integer, Unit> lambda_1 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-1294942440, false, LeaveButtonLambda.INSTANCE);

    @NotNull
    public final Function3<RowScope, Composer, Integer, Unit> getLambda_1$Telemedicine_release() {
        return lambda_1;
    }
}
