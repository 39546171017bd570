package org.galsavik.telemedicine.templates.core.participants;

import unnamed.ArityLambda;
import unnamed.Callback3;
import unnamed.Unit;

/**
 * No-argument click handler for the close icon. It is remembered, so it is rebuilt only when
 * onCloseClick changes.
 */
final class CloseClickCallback extends ArityLambda implements Callback3 {
    public final Callback3<Unit> $onCloseClick;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        this.$onCloseClick.invoke();
    }

    public CloseClickCallback(Callback3<Unit> $onCloseClick) {
        super(0);
        this.$onCloseClick = $onCloseClick;
    }
}
