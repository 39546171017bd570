/*
 * Single callback told whether the participant list is empty.
 */
package org.galsavik.sdk.participants;

public interface INoContactsView {
   void noParticipantInList(boolean isEmpty);
}
