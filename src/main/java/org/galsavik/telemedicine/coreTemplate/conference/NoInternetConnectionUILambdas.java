/*
 * Holds the single composable lambda used as the leave button's content, shared by every
 * PopupContent call through getLeaveMeetingButton.
 */
package org.galsavik.telemedicine.coreTemplate.conference;

import org.jetbrains.annotations.NotNull;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;


/* compiled from: NoInternetConnectionUI.kt */
public final class NoInternetConnectionUILambdas {

    @NotNull
    public static final NoInternetConnectionUILambdas INSTANCE = new NoInternetConnectionUILambdas();

    /**
     * Wraps the stateless LeaveMeetingButtonContent singleton once, at class load, under the same
     * key its trace start uses and with tracked set to false.
     */
    @NotNull
    public static Function3<RowScope, Composer, Integer, Unit> leaveMeetingButton =
            (Function3<RowScope, Composer, Integer, Unit>) (Function3)
                    ComposableLambdaKt.composableLambdaInstance(720581210, false, LeaveMeetingButtonContent.INSTANCE);

    @NotNull
    public final Function3<RowScope, Composer, Integer, Unit> getLeaveMeetingButton() {
        return leaveMeetingButton;
    }
}
