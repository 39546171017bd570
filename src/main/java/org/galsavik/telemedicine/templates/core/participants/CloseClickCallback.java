/*
 * Adapts the close icon's handler to a no-argument Function0: invoking it runs the captured
 * onCloseClick and hands back Unit.
 */
package org.galsavik.telemedicine.templates.core.participants;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class CloseClickCallback extends Lambda implements Function0 {
    public final Function0<Unit> $onCloseClick;

    @Override
    public Object invoke() {
        // The work lives in invoke_2; invoke only adds the Unit result that generic Function0
        // callers expect.
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        this.$onCloseClick.invoke();
    }

    public CloseClickCallback(Function0<Unit> $onCloseClick) {
        super(0);
        this.$onCloseClick = $onCloseClick;
    }
}
