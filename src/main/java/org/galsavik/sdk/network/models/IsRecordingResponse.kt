package org.galsavik.sdk.network.models

import unnamed.lt3

/**
 * recordingStatus is a non-null val with no default, so every construction must supply it, and it
 * cannot change afterwards.
 */
data class IsRecordingResponse(
    @lt3("recordingStatus") val recordingStatus: Boolean
)
