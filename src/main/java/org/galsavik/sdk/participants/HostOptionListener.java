/*
 * Receives the host menu's choices: a hand toggle, and a mic or camera choice for a participant.
 */
package org.galsavik.sdk.participants;

import org.jetbrains.annotations.NotNull;

public interface HostOptionListener {
   void hostRaiseHandSelection();

   void hostMicSelection(@NotNull JioParticipant participant);

   void hostCameraSelection(@NotNull JioParticipant participant);
}
