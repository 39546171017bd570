/*
 * Wraps the microphone action as a zero-argument callback that holds a listener and one
 * participant, so the options menu can bind it to a row click.
 */
package org.galsavik.telemedicine.templates.core.participants;

import com.lorlania.core.main.models.JMMeetingUser;

import org.galsavik.telemedicine.templates.core.participants.listener.ParticipantOptionsListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ParticipantMicToggle extends Lambda<Unit> implements Function0<Unit> {
    public final ParticipantOptionsListener $participantOptionsListener;
    public final JMMeetingUser $selectedParticipant;

    public ParticipantMicToggle(
            ParticipantOptionsListener participantOptionsListener,
            JMMeetingUser jMMeetingUser) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.$participantOptionsListener = participantOptionsListener;
        this.$selectedParticipant = jMMeetingUser;
    }

    @Override
    public Unit invoke() {
        // Only the participant is passed, with no desired mute state, so the listener decides
        // which way to switch.
        this.$participantOptionsListener.onParticipantMicStateChange(this.$selectedParticipant);
        return Unit.INSTANCE;
    }
}
