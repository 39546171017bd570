package org.galsavik.telemedicine.templates.core.participants;

import org.jetbrains.annotations.NotNull;

import unnamed.ButtonScope;
import unnamed.Function3;
import unnamed.Composer;
import unnamed.ComposableLambdaKt;
import unnamed.Unit;

/**
 * Holds the two button label bodies as static composable lambdas. They are built once, so each
 * composition reuses the same instances.
 */
public final class ComposableSingletons$MicCameraPermissionDialogKt {
    @NotNull
    public static final ComposableSingletons$MicCameraPermissionDialogKt INSTANCE = new ComposableSingletons$MicCameraPermissionDialogKt();
    /**
     * The key must match the traceEventStart key in $1. The false flag leaves the lambda
     * untracked, which suits a body that captures nothing.
     */
    @NotNull
    public static Function3<ButtonScope, Composer, Integer, Unit> lambda_1 = (Function3<ButtonScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(145535462, false,
            ComposableSingletons$MicCameraPermissionDialogKt$1.INSTANCE);
    /**
     * This key pairs with the traceEventStart key in $2 in the same way.
     */
    @NotNull
    public static Function3<ButtonScope, Composer, Integer, Unit> lambda_2 = (Function3<ButtonScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(345408104, false,
            ComposableSingletons$MicCameraPermissionDialogKt$2.INSTANCE);

    @NotNull
    public final Function3<ButtonScope, Composer, Integer, Unit> getLambda_1$Telemedicine_release() {
        return lambda_1;
    }

    @NotNull
    public final Function3<ButtonScope, Composer, Integer, Unit> getLambda_2$Telemedicine_release() {
        return lambda_2;
    }
}
