/*
 * Immutable value wrapping one SdkParticipant; instances are equal when their participants are
 * equal.
 */
package org.galsavik.sdk.libraries.vidyo.events

import org.galsavik.sdk.conference.model.SdkParticipant

data class RemoteMicrophoneRemoved(val sdkParticipant: SdkParticipant)
