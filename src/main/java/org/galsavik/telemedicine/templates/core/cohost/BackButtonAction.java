package org.galsavik.telemedicine.templates.core.cohost;

import unnamed.ArityLambda;
import unnamed.Callback3;
import unnamed.Unit;

/**
 * Forwards the system back press to the screen's back callback without adding any behaviour of its
 * own.
 */
final class BackButtonAction extends ArityLambda implements Callback3 {

    public final Callback3<Unit> $onBackButtonClick;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        this.$onBackButtonClick.invoke();
    }

    public BackButtonAction(Callback3<Unit> onBackButtonClick) {
        super(0);
        this.$onBackButtonClick = onBackButtonClick;
    }
}
