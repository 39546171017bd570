/*
 * Holds three composable lambdas, each built once during class initialization by wrapping the
 * INSTANCE of its $1, $2 or $3 class under a fixed key. Each key equals the id that the wrapped
 * class passes to traceEventStart. The getters return the current static fields. The fields are
 * public, static and non-final, so assigning one changes what its getter returns.
 */
package org.galsavik.telemedicine.coreTemplate.ui;

import org.jetbrains.annotations.NotNull;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;


public final class ComposableSingletons$CoreTemplateLeaveDialogViewKt {
    @NotNull
    public static final ComposableSingletons$CoreTemplateLeaveDialogViewKt INSTANCE = new ComposableSingletons$CoreTemplateLeaveDialogViewKt();
    /**
     * false creates the wrapper as untracked, and the wrapped block captures nothing.
     */
    @NotNull
    public static Function3<RowScope, Composer, Integer, Unit> lambda_1 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(918093844, false, ComposableSingletons$CoreTemplateLeaveDialogViewKt$1.INSTANCE);
    @NotNull
    public static Function3<RowScope, Composer, Integer, Unit> lambda_2 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(139273977, false, ComposableSingletons$CoreTemplateLeaveDialogViewKt$2.INSTANCE);
    @NotNull
    public static Function3<RowScope, Composer, Integer, Unit> lambda_3 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-923044869, false, ComposableSingletons$CoreTemplateLeaveDialogViewKt$3.INSTANCE);

    /**
     * Returns the static field as it stands now rather than a new wrapper.
     */
    @NotNull
    public final Function3<RowScope, Composer, Integer, Unit> getLambda_1$Telemedicine_release() {
        return lambda_1;
    }

    @NotNull
    public final Function3<RowScope, Composer, Integer, Unit> getLambda_2$Telemedicine_release() {
        return lambda_2;
    }

    @NotNull
    public final Function3<RowScope, Composer, Integer, Unit> getLambda_3$Telemedicine_release() {
        return lambda_3;
    }
}
