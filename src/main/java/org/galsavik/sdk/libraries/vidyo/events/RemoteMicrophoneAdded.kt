/*
 * Immutable value carrying one SdkParticipant; data-class equality and hashCode compare only that
 * participant.
 */
package org.galsavik.sdk.libraries.vidyo.events

import org.galsavik.sdk.conference.model.SdkParticipant

data class RemoteMicrophoneAdded(val sdkParticipant: SdkParticipant)
