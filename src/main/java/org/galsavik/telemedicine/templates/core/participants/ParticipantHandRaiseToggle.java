/*
 * Wraps the hand-raise action as a zero-argument callback. The listener and participant are
 * captured once, and every invoke hands that participant to the listener's hand-raise handler and
 * returns Unit.
 */
package org.galsavik.telemedicine.templates.core.participants;

import com.lorlania.core.main.models.JMMeetingUser;

import org.galsavik.telemedicine.templates.core.participants.listener.ParticipantOptionsListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ParticipantHandRaiseToggle extends Lambda<Unit> implements Function0<Unit> {
    public final ParticipantOptionsListener $participantOptionsListener;
    public final JMMeetingUser $selectedParticipant;

    public ParticipantHandRaiseToggle(
            ParticipantOptionsListener participantOptionsListener,
            JMMeetingUser jMMeetingUser) {
        super(0);
        this.$participantOptionsListener = participantOptionsListener;
        this.$selectedParticipant = jMMeetingUser;
    }

    @Override
    public Unit invoke() {
        // No raised or lowered flag is passed, so which state results is left to the listener.
        this.$participantOptionsListener.onParticipantHandRaiseStateChange(this.$selectedParticipant);
        return Unit.INSTANCE;
    }
}
