/*
 * Callbacks through which a participant list reports per-participant actions (data with a view,
 * video or audio mute, lowered hand, call end, co-host status) and a host-options tap. It also
 * asks whether a URI belongs to the local participant.
 */
package org.galsavik.sdk.participants;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public interface IParticipantListListner {
   void getParticipantData(@Nullable JioParticipant participant, @Nullable View view);

   void getParticipantVideoMute(@Nullable JioParticipant participant, boolean isMuted);

   void getParticipantAudioMute(@Nullable JioParticipant participant, boolean isMuted);

   void getParticipantLowerHand(@Nullable JioParticipant participant);

   void getParticipantCallEnd(@Nullable JioParticipant participant, @Nullable View view);

   /**
    * The only member returning a value, so the implementer must answer synchronously.
    */
   boolean isLocalParticipantURI(@Nullable String uri);

   void updateParticipantCoHostStatus(@Nullable JioParticipant participant);

   void hostOptionSelection();
}
