package org.galsavik.telemedicine.templates.core.network;

import unnamed.ArityLambda;
import unnamed.Callback3;
import unnamed.Unit;

/**
 * Click handler for the close icon. It forwards to onCloseButtonClick with no arguments and
 * returns Unit.
 */
final class UnstableNetworkIndicatorKt$UnstableNetworkIndicator$1$1$1$1$1$1 extends ArityLambda implements Callback3 {
    public final Callback3<Unit> $onCloseButtonClick;

    public UnstableNetworkIndicatorKt$UnstableNetworkIndicator$1$1$1$1$1$1(Callback3<Unit> callback3) {
        // Arity 0: the click passes no arguments.
        super(0);
        this.$onCloseButtonClick = callback3;
    }

    @Override
    public Object invoke() {
        invokeCallback();
        return Unit.INSTANCE;
    }

    public final void invokeCallback() {
        this.$onCloseButtonClick.invoke();
    }
}
