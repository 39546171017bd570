/*
 * Click handler for the ascending-sort row: it forwards each tap to onSortAscending on the
 * captured listener.
 */
package org.galsavik.telemedicine.templates.core.participants;

import org.galsavik.telemedicine.templates.core.participants.listener.ParticipantListOptionsListener;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class ParticipantListOptionsKt$ParticipantListOptions$1$1$1$2 extends Lambda implements Function0 {
    public final ParticipantListOptionsListener $participantListOptionsListener;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        $participantListOptionsListener.onSortAscending();
    }

    /**
     * Keeps the listener passed from the composable; each recomposition builds a new handler
     * around it.
     */
    public ParticipantListOptionsKt$ParticipantListOptions$1$1$1$2(ParticipantListOptionsListener listener) {
        super(0);
        $participantListOptionsListener = listener;
    }
}
