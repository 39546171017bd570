/*
 * Wraps the dialog's close callback in a no-argument function that a clickable modifier can call.
 * Each invoke runs the captured callback once and returns Unit.
 */
package org.galsavik.telemedicine.templates.core.whiteboard;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/* compiled from: ShareTypeChooserDialog.kt */
final class CloseClickAction extends Lambda implements Function0 {
    public final Function0<Unit> $onCloseClick;

    public CloseClickAction(Function0<Unit> onCloseClick) {
        super(0);
        this.$onCloseClick = onCloseClick;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        $onCloseClick.invoke();
    }
}
