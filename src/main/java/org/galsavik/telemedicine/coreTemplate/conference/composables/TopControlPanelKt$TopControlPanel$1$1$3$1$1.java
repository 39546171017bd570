package org.galsavik.telemedicine.coreTemplate.conference.composables;

import unnamed.Callback3;
import unnamed.Lambda;
import unnamed.Unit;

/**
 * Click handler for the audio icon; it only forwards to onAudioIconClick.
 */
final class TopControlPanelKt$TopControlPanel$1$1$3$1$1 extends Lambda implements Callback3 {
    public final Callback3<Unit> $onAudioIconClick;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        $onAudioIconClick.invoke();
    }

    public TopControlPanelKt$TopControlPanel$1$1$3$1$1(Callback3<Unit> onAudioIconClick) {
        super(0);
        $onAudioIconClick = onAudioIconClick;
    }
}
