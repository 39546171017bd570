package org.galsavik.sdk.network.models

import unnamed.jt3
import unnamed.lt3

/**
 * Durations and times are kept as plain strings. fileSize is the only numeric field, and as an
 * Int? it tops out at 2,147,483,647.
 */
data class RecordingData(
    @jt3
    @lt3("recorderId")
    var recorderId: String?,
    @jt3
    @lt3("url")
    var url: String?,
    @jt3
    @lt3("customName")
    var customName: String?,
    @jt3
    @lt3("duration")
    var duration: String?,
    @jt3
    @lt3("dateCreated")
    var dateCreated: String?,
    @jt3
    @lt3("startTime")
    var startTime: String?,
    @jt3
    @lt3("endTime")
    var endTime: String?,
    @jt3
    @lt3("fileSize")
    var fileSize: Int?
)
