/*
 * Immutable data-class value that wraps a single SdkParticipant instance.
 */
package org.galsavik.sdk.sdkmanager.agora

import org.galsavik.sdk.conference.model.SdkParticipant

data class LocalParticipantJoined(

    val sdkParticipant: SdkParticipant

)
