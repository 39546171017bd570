/*
 * Pairs a remote window share with its participant; the added flag is false by default.
 */
package org.galsavik.sdk.screenShare.screenshare

import org.galsavik.sdk.conference.model.SdkParticipant

data class RemoteWindowShareEvent(
        val remoteWindowShare: RemoteWindowShare?,
        val participant: SdkParticipant?,
        val isWindowShareAdded: Boolean = false
)
