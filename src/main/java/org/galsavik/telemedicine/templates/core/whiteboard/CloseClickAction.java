package org.galsavik.telemedicine.templates.core.whiteboard;

import unnamed.ArityLambda;
import unnamed.Callback3;
import unnamed.Unit;

/* compiled from: ShareTypeChooserDialog.kt */
final class CloseClickAction extends ArityLambda implements Callback3 {
    public final Callback3<Unit> $onCloseClick;

    /**
     * Arity 0: a click handler that wraps onCloseClick.
     */
    public CloseClickAction(Callback3<Unit> onCloseClick) {
        super(0);
        this.$onCloseClick = onCloseClick;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    /**
     * Calls the caller's callback once per click.
     */
    public final void invoke_2() {
        $onCloseClick.invoke();
    }
}
