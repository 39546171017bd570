package org.galsavik.telemedicine.coreTemplate.conference.composables;

import unnamed.Callback3;
import unnamed.Lambda;
import unnamed.Unit;

/**
 * Click handler for the info icon; it only forwards to onMeetingInfoClick.
 */
final class TopControlPanelKt$TopControlPanel$1$1$1$2$2$1$1$1 extends Lambda implements Callback3 {
    public final Callback3<Unit> $onMeetingInfoClick;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        $onMeetingInfoClick.invoke();
    }

    public TopControlPanelKt$TopControlPanel$1$1$1$2$2$1$1$1(Callback3<Unit> onMeetingInfoClick) {
        super(0);
        $onMeetingInfoClick = onMeetingInfoClick;
    }
}
