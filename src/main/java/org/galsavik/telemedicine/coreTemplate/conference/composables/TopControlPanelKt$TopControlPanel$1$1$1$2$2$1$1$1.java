/*
 * Wraps the meeting-info callback in a no-argument function so the info icon's click modifier can
 * call it. Each click runs the callback once.
 */
package org.galsavik.telemedicine.coreTemplate.conference.composables;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class TopControlPanelKt$TopControlPanel$1$1$1$2$2$1$1$1 extends Lambda implements Function0 {
    public final Function0<Unit> $onMeetingInfoClick;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // Delegates straight to the caller's function. Anything it throws propagates out of this
        // call.
        $onMeetingInfoClick.invoke();
    }

    public TopControlPanelKt$TopControlPanel$1$1$1$2$2$1$1$1(Function0<Unit> onMeetingInfoClick) {
        super(0);
        $onMeetingInfoClick = onMeetingInfoClick;
    }
}
