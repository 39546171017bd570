/*
 * Describes one recording entry parsed by Gson inside ListRecordingResponse, each JSON key mapping
 * to the same-named property.
 */
package org.galsavik.sdk.network.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable without defaults; times, duration and creation date stay raw strings,
 * and only fileSize is numeric.
 */
data class RecordingData(
    @Expose
    @SerializedName("recorderId")
    var recorderId: String?,
    @Expose
    @SerializedName("url")
    var url: String?,
    @Expose
    @SerializedName("customName")
    var customName: String?,
    @Expose
    @SerializedName("duration")
    var duration: String?,
    @Expose
    @SerializedName("dateCreated")
    var dateCreated: String?,
    @Expose
    @SerializedName("startTime")
    var startTime: String?,
    @Expose
    @SerializedName("endTime")
    var endTime: String?,
    @Expose
    @SerializedName("fileSize")
    var fileSize: Int?
)
