/*
 * Wraps the remove-participant action as a zero-argument callback. It holds the listener and the
 * participant chosen when the menu was composed, and each invoke asks the listener to remove that
 * participant.
 */
package org.galsavik.telemedicine.templates.core.participants;

import com.lorlania.core.main.models.JMMeetingUser;

import org.galsavik.telemedicine.templates.core.participants.listener.ParticipantOptionsListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ParticipantRemove extends Lambda<Unit> implements Function0<Unit> {
    public final ParticipantOptionsListener $participantOptionsListener;
    public final JMMeetingUser $selectedParticipant;

    public ParticipantRemove(
            ParticipantOptionsListener participantOptionsListener,
            JMMeetingUser jMMeetingUser) {
        super(0);
        this.$participantOptionsListener = participantOptionsListener;
        this.$selectedParticipant = jMMeetingUser;
    }

    @Override
    public Unit invoke() {
        // Both fields are final, so repeated clicks on one callback target the same participant; a
        // new selection needs a new callback from recomposition.
        this.$participantOptionsListener.onRemoveParticipant(this.$selectedParticipant);
        return Unit.INSTANCE;
    }
}
