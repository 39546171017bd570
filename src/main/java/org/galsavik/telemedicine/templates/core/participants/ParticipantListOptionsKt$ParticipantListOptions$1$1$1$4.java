/*
 * Click handler for the camera-status sort row, which is shown only outside the audience list; a
 * tap calls onSortByCameraStatus.
 */
package org.galsavik.telemedicine.templates.core.participants;

import org.galsavik.telemedicine.templates.core.participants.listener.ParticipantListOptionsListener;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class ParticipantListOptionsKt$ParticipantListOptions$1$1$1$4 extends Lambda implements Function0 {
    public final ParticipantListOptionsListener $participantListOptionsListener;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        $participantListOptionsListener.onSortByCameraStatus();
    }

    /**
     * Captures the listener so that later taps can reach it.
     */
    public ParticipantListOptionsKt$ParticipantListOptions$1$1$1$4(ParticipantListOptionsListener listener) {
        super(0);
        $participantListOptionsListener = listener;
    }
}
