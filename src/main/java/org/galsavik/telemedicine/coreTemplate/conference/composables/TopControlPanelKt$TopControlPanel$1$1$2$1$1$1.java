package org.galsavik.telemedicine.coreTemplate.conference.composables;

import unnamed.Callback3;
import unnamed.Lambda;
import unnamed.Unit;

/**
 * Click handler for the network indicator; it only forwards to onNetworkIndicatorClick.
 */
final class TopControlPanelKt$TopControlPanel$1$1$2$1$1$1 extends Lambda implements Callback3 {
    public final Callback3<Unit> $onNetworkIndicatorClick;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        $onNetworkIndicatorClick.invoke();
    }

    public TopControlPanelKt$TopControlPanel$1$1$2$1$1$1(Callback3<Unit> onNetworkIndicatorClick) {
        super(0);
        $onNetworkIndicatorClick = onNetworkIndicatorClick;
    }
}
