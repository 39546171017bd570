/*
 * Holds the one composable-lambda wrapper around the audio-only button label, so
 * UnstableNetworkIndicator hands its Button the same content object on every pass.
 */
package org.galsavik.telemedicine.templates.core.network;

import org.jetbrains.annotations.NotNull;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;


public final class ComposableSingletons$UnstableNetworkIndicatorKt {
    @NotNull
    public static final ComposableSingletons$UnstableNetworkIndicatorKt INSTANCE = new ComposableSingletons$UnstableNetworkIndicatorKt();

    /**
     * Built once when the class initialises, with key -1731470240 (the key the label body traces
     * with) and tracking turned off.
     */
    @NotNull
    public static Function3<RowScope, Composer, Integer, Unit> lambda_1 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-1731470240, false, ComposableSingletons$UnstableNetworkIndicatorKt$1.INSTANCE);

    @NotNull
    public final Function3<RowScope, Composer, Integer, Unit> getLambda_1$Telemedicine_release() {
        return lambda_1;
    }
}
