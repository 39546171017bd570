/*
 * Adapts a no-argument callback to Kotlin's Function0 so ScreenContent can give the system back
 * handler a cached object; invoking it only runs onBackButtonClick and returns Unit.
 */
package org.galsavik.telemedicine.templates.core.cohost;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class BackButtonAction extends Lambda implements Function0 {

    public final Function0<Unit> $onBackButtonClick;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        this.$onBackButtonClick.invoke();
    }

    public BackButtonAction(Function0<Unit> onBackButtonClick) {
        super(0);
        this.$onBackButtonClick = onBackButtonClick;
    }
}
