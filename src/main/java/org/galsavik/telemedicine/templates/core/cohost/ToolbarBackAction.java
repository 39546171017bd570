/*
 * Adapts the back callback to Function0 for the toolbar's back arrow; ScreenContent caches one
 * instance per callback, and invoking it only runs onBackButtonClick.
 */
package org.galsavik.telemedicine.templates.core.cohost;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class ToolbarBackAction extends Lambda implements Function0 {

    public final Function0<Unit> $onBackButtonClick;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        this.$onBackButtonClick.invoke();
    }

    public ToolbarBackAction(Function0<Unit> onBackButtonClick) {
        super(0);
        this.$onBackButtonClick = onBackButtonClick;
    }
}
