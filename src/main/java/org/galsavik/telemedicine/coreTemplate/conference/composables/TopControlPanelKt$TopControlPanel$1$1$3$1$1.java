/*
 * Wraps the audio-icon callback in a no-argument function for the audio icon's click modifier.
 * Each click calls it once.
 */
package org.galsavik.telemedicine.coreTemplate.conference.composables;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class TopControlPanelKt$TopControlPanel$1$1$3$1$1 extends Lambda implements Function0 {
    public final Function0<Unit> $onAudioIconClick;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // Calls through without looking at the audio state. Any decision is left to the caller's
        // function.
        $onAudioIconClick.invoke();
    }

    public TopControlPanelKt$TopControlPanel$1$1$3$1$1(Function0<Unit> onAudioIconClick) {
        super(0);
        $onAudioIconClick = onAudioIconClick;
    }
}
