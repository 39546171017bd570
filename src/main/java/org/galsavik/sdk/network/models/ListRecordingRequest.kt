package org.galsavik.sdk.network.models

import unnamed.jt3
import unnamed.lt3

/**
 * All three fields are nullable but have no defaults, so all must be passed. The property roomPin
 * differs in case from its lt3 string roomPIN.
 */
data class ListRecordingRequest(
    @jt3
    @lt3("lorlaniaId")
    var lorlaniaId: String?,
    @jt3
    @lt3("roomPIN")
    var roomPin: String?,
    @jt3
    @lt3("historyId")
    var historyId: String?
)
