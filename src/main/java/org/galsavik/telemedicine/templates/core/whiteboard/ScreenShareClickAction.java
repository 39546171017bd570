package org.galsavik.telemedicine.templates.core.whiteboard;

import unnamed.ArityLambda;
import unnamed.Callback3;
import unnamed.Unit;

/* compiled from: ShareTypeChooserDialog.kt */
final class ScreenShareClickAction extends ArityLambda implements Callback3 {
    public final Callback3<Unit> $onSelectScreenShare;

    /**
     * Arity 0: a click handler that wraps onSelectScreenShare.
     */
    public ScreenShareClickAction(Callback3<Unit> onSelectScreenShare) {
        super(0);
        this.$onSelectScreenShare = onSelectScreenShare;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    /**
     * Calls the caller's callback once per click on the screen-share option.
     */
    public final void invoke_2() {
        $onSelectScreenShare.invoke();
    }
}
