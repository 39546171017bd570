/*
 * Adapts the screen-share callback into a no-argument function for a clickable modifier. The
 * dialog remembers one instance per callback, and each click forwards straight to the captured
 * callback and returns Unit.
 */
package org.galsavik.telemedicine.templates.core.whiteboard;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/* compiled from: ShareTypeChooserDialog.kt */
final class ScreenShareClickAction extends Lambda implements Function0 {
    public final Function0<Unit> $onSelectScreenShare;

    public ScreenShareClickAction(Function0<Unit> onSelectScreenShare) {
        super(0);
        this.$onSelectScreenShare = onSelectScreenShare;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        $onSelectScreenShare.invoke();
    }
}
