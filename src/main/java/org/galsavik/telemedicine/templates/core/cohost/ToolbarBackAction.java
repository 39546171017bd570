package org.galsavik.telemedicine.templates.core.cohost;

import unnamed.ArityLambda;
import unnamed.Callback3;
import unnamed.Unit;

/**
 * Handler for the toolbar back arrow. It calls the same callback as the system back press.
 */
final class ToolbarBackAction extends ArityLambda implements Callback3 {

    public final Callback3<Unit> $onBackButtonClick;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        this.$onBackButtonClick.invoke();
    }

    public ToolbarBackAction(Callback3<Unit> onBackButtonClick) {
        super(0);
        this.$onBackButtonClick = onBackButtonClick;
    }
}
