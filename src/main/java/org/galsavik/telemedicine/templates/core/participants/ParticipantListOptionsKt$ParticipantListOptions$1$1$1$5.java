/*
 * Click handler for the mic-status sort row, which is shown only outside the audience list; a tap
 * calls onSortByMicStatus.
 */
package org.galsavik.telemedicine.templates.core.participants;

import org.galsavik.telemedicine.templates.core.participants.listener.ParticipantListOptionsListener;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class ParticipantListOptionsKt$ParticipantListOptions$1$1$1$5 extends Lambda implements Function0 {
    public final ParticipantListOptionsListener $participantListOptionsListener;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        $participantListOptionsListener.onSortByMicStatus();
    }

    /**
     * Stores the listener that invoke_2 calls on each tap.
     */
    public ParticipantListOptionsKt$ParticipantListOptions$1$1$1$5(ParticipantListOptionsListener listener) {
        super(0);
        $participantListOptionsListener = listener;
    }
}
