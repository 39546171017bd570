/*
 * Wraps the move-to-audience action as a zero-argument callback. The listener and participant are
 * captured once, and each invoke forwards that participant to the listener.
 */
package org.galsavik.telemedicine.templates.core.participants;

import com.lorlania.core.main.models.JMMeetingUser;

import org.galsavik.telemedicine.templates.core.participants.listener.ParticipantOptionsListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ParticipantMoveToAudience extends Lambda<Unit> implements Function0<Unit> {
    public final ParticipantOptionsListener $participantOptionsListener;
    public final JMMeetingUser $selectedParticipant;

    public ParticipantMoveToAudience(
            ParticipantOptionsListener participantOptionsListener,
            JMMeetingUser jMMeetingUser) {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments, matching Function0.
        super(0);
        this.$participantOptionsListener = participantOptionsListener;
        this.$selectedParticipant = jMMeetingUser;
    }

    @Override
    public Unit invoke() {
        // Always returns Unit; nothing from the listener call is passed back.
        this.$participantOptionsListener.onMoveToAudience(this.$selectedParticipant);
        return Unit.INSTANCE;
    }
}
