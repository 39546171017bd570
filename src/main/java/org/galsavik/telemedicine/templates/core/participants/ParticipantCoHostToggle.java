/*
 * Wraps the co-host action as a zero-argument callback. It carries the listener, the participant
 * and whether that participant counted as co-host when the callback was built.
 */
package org.galsavik.telemedicine.templates.core.participants;

import com.lorlania.core.main.models.JMMeetingUser;

import org.galsavik.telemedicine.templates.core.participants.listener.ParticipantOptionsListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ParticipantCoHostToggle extends Lambda<Unit> implements Function0<Unit> {
    public final boolean $isCoHost;
    public final ParticipantOptionsListener $participantOptionsListener;
    public final JMMeetingUser $selectedParticipant;

    public ParticipantCoHostToggle(
            ParticipantOptionsListener participantOptionsListener,
            JMMeetingUser jMMeetingUser,
            boolean isCoHost) {
        // Arity 0 matches Function0, because the flag is captured here rather than passed at click
        // time.
        super(0);
        this.$participantOptionsListener = participantOptionsListener;
        this.$selectedParticipant = jMMeetingUser;
        this.$isCoHost = isCoHost;
    }

    @Override
    public Unit invoke() {
        // Sends the inverse of the captured flag, so a co-host (true) is sent false and anyone
        // else is sent true. The flag is not re-read when clicked.
        this.$participantOptionsListener.onAddRemoveCoHost(this.$selectedParticipant, !this.$isCoHost);
        return Unit.INSTANCE;
    }
}
