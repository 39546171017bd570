/*
 * Wraps the network-indicator callback in a no-argument function for the indicator icon's click
 * modifier. Each click calls it once.
 */
package org.galsavik.telemedicine.coreTemplate.conference.composables;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class TopControlPanelKt$TopControlPanel$1$1$2$1$1$1 extends Lambda implements Function0 {
    public final Function0<Unit> $onNetworkIndicatorClick;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // Holds no state of its own. The effect is whatever the caller's function does.
        $onNetworkIndicatorClick.invoke();
    }

    public TopControlPanelKt$TopControlPanel$1$1$2$1$1$1(Function0<Unit> onNetworkIndicatorClick) {
        super(0);
        $onNetworkIndicatorClick = onNetworkIndicatorClick;
    }
}
