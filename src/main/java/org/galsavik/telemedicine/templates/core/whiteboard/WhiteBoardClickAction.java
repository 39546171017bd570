package org.galsavik.telemedicine.templates.core.whiteboard;

import unnamed.ArityLambda;
import unnamed.Callback3;
import unnamed.Unit;

/* compiled from: ShareTypeChooserDialog.kt */
final class WhiteBoardClickAction extends ArityLambda implements Callback3 {
    public final Callback3<Unit> $onSelectWhiteBoard;

    /**
     * Arity 0: a click handler that wraps onSelectWhiteBoard.
     */
    public WhiteBoardClickAction(Callback3<Unit> onSelectWhiteBoard) {
        super(0);
        this.$onSelectWhiteBoard = onSelectWhiteBoard;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    /**
     * Calls the caller's callback once per click on the whiteboard option.
     */
    public final void invoke_2() {
        $onSelectWhiteBoard.invoke();
    }
}
