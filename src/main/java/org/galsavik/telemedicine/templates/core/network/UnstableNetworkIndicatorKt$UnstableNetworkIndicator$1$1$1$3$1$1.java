/*
 * Click handler for the audio-only button: it holds onAudioOnlyButtonClick and calls it when
 * invoked, returning Unit. UnstableNetworkIndicator remembers one instance for each callback
 * value.
 */
package org.galsavik.telemedicine.templates.core.network;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class UnstableNetworkIndicatorKt$UnstableNetworkIndicator$1$1$1$3$1$1 extends Lambda implements Function0 {
    public final Function0<Unit> $onAudioOnlyButtonClick;

    public UnstableNetworkIndicatorKt$UnstableNetworkIndicator$1$1$1$3$1$1(Function0<Unit> callback3) {
        super(0);
        this.$onAudioOnlyButtonClick = callback3;
    }

    @Override
    public Object invoke() {
        invokeCallback();
        return Unit.INSTANCE;
    }

    public final void invokeCallback() {
        this.$onAudioOnlyButtonClick.invoke();
    }
}
