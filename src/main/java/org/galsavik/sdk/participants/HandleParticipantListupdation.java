/*
 * Single callback receiving a participant and a boolean mute flag.
 */
package org.galsavik.sdk.participants;

import org.jetbrains.annotations.NotNull;

public interface HandleParticipantListupdation {
   void onParticipantMuteUnmuteUpdation(@NotNull JioParticipant participant, boolean isMuted);
}
