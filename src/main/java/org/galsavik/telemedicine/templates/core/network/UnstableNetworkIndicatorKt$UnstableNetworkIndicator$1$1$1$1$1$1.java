/*
 * Click handler for the card's close icon: it holds onCloseButtonClick and calls it when invoked,
 * returning Unit. UnstableNetworkIndicator remembers one instance for each callback value.
 */
package org.galsavik.telemedicine.templates.core.network;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class UnstableNetworkIndicatorKt$UnstableNetworkIndicator$1$1$1$1$1$1 extends Lambda implements Function0 {
    public final Function0<Unit> $onCloseButtonClick;

    public UnstableNetworkIndicatorKt$UnstableNetworkIndicator$1$1$1$1$1$1(Function0<Unit> callback3) {
        super(0);
        this.$onCloseButtonClick = callback3;
    }

    @Override
    public Object invoke() {
        invokeCallback();
        return Unit.INSTANCE;
    }

    public final void invokeCallback() {
        this.$onCloseButtonClick.invoke();
    }
}
