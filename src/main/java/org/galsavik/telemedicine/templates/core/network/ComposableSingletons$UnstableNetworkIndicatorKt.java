package org.galsavik.telemedicine.templates.core.network;

import org.jetbrains.annotations.NotNull;

import unnamed.ButtonScope;
import unnamed.ComposableLambdaKt;
import unnamed.Composer;
import unnamed.Function4;
import unnamed.Unit;

/**
 * Holds composable lambdas that capture no parameters, so each is built once and reused.
 */
public final class ComposableSingletons$UnstableNetworkIndicatorKt {
    @NotNull
    public static final ComposableSingletons$UnstableNetworkIndicatorKt INSTANCE = new ComposableSingletons$UnstableNetworkIndicatorKt();

    /**
     * Key -1731470240 must match the trace key inside the lambda body. The false flag means the
     * lambda is not tracked for captured-value changes.
     */
    @NotNull
    public static Function4<ButtonScope, Composer, Integer, Unit> lambda_1 = (Function4<ButtonScope, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(-1731470240, false, ComposableSingletons$UnstableNetworkIndicatorKt$1.INSTANCE);

    @NotNull
    public final Function4<ButtonScope, Composer, Integer, Unit> getLambda_1$Telemedicine_release() {
        return lambda_1;
    }
}
