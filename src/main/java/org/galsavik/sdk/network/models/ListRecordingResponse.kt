package org.galsavik.sdk.network.models

import java.util.ArrayList

import unnamed.jt3
import unnamed.lt3

/**
 * callRecordings has no default and may be null, so callers must handle null separately from an
 * empty list.
 */
data class ListRecordingResponse(
    @jt3
    @lt3("callRecordings")
    var callRecordings: ArrayList<RecordingData>?
)
