/*
 * Turns the whiteboard callback into a no-argument function for the option row's clickable
 * modifier. The dialog keeps one instance per callback, and each click runs the captured callback
 * once and returns Unit.
 */
package org.galsavik.telemedicine.templates.core.whiteboard;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/* compiled from: ShareTypeChooserDialog.kt */
final class WhiteBoardClickAction extends Lambda implements Function0 {
    public final Function0<Unit> $onSelectWhiteBoard;

    public WhiteBoardClickAction(Function0<Unit> onSelectWhiteBoard) {
        super(0);
        this.$onSelectWhiteBoard = onSelectWhiteBoard;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        $onSelectWhiteBoard.invoke();
    }
}
