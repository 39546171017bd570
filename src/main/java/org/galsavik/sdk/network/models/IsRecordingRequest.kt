package org.galsavik.sdk.network.models

import unnamed.jt3
import unnamed.lt3

/**
 * lorlaniaId has no default, so every caller must pass it explicitly, even when the value is null.
 */
data class IsRecordingRequest(
    @jt3
    @lt3("lorlaniaId")
    var lorlaniaId: String?
)
