/*
 * Holds one shared composable lambda, lambda_1, that draws the cross icon through
 * CrossIconLambda.INSTANCE. The static initializer builds it once under a fixed key, so every
 * caller reuses the same instance instead of allocating a new lambda on each composition. The
 * getter returns that same field.
 */
package org.galsavik.telemedicine.templates.core.virtualBackground.customViews;

import org.jetbrains.annotations.NotNull;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class ComposableSingletons$VirtualBackgroundTypeItemKt {
    @NotNull
    public static final ComposableSingletons$VirtualBackgroundTypeItemKt INSTANCE;
    @NotNull
    public static Function2<Composer, Integer, Unit> lambda_1;

    static {
        ComposableSingletons$VirtualBackgroundTypeItemKt typeItem = new ComposableSingletons$VirtualBackgroundTypeItemKt();
        INSTANCE = typeItem;
        lambda_1 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1617416075, false,
                CrossIconLambda.INSTANCE);
    }


    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda_1$Telemedicine_release() {
        return lambda_1;
    }

}
