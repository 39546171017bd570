/*
 * Creates the two button-label blocks once, when the class loads, as composable lambda wrappers
 * around their stateless singletons, and exposes them through getters. Each wrapper is built with
 * the same key that its block passes to its trace call, so the two can be told apart during
 * recomposition and tracing.
 */
package org.galsavik.telemedicine.templates.core.participants;

import org.jetbrains.annotations.NotNull;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;


public final class ComposableSingletons$MicCameraPermissionDialogKt {
    @NotNull
    public static final ComposableSingletons$MicCameraPermissionDialogKt INSTANCE = new ComposableSingletons$MicCameraPermissionDialogKt();
    @NotNull
    public static Function3<RowScope, Composer, Integer, Unit> lambda_1 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(145535462, false,
            ComposableSingletons$MicCameraPermissionDialogKt$1.INSTANCE);
    @NotNull
    public static Function3<RowScope, Composer, Integer, Unit> lambda_2 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(345408104, false,
            ComposableSingletons$MicCameraPermissionDialogKt$2.INSTANCE);

    @NotNull
    public final Function3<RowScope, Composer, Integer, Unit> getLambda_1$Telemedicine_release() {
        return lambda_1;
    }

    @NotNull
    public final Function3<RowScope, Composer, Integer, Unit> getLambda_2$Telemedicine_release() {
        return lambda_2;
    }
}
