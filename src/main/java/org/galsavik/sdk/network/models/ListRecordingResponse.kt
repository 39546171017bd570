/*
 * Gson fills callRecordings with one RecordingData per element of the JSON callRecordings array.
 */
package org.galsavik.sdk.network.models

import java.util.ArrayList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ListRecordingResponse(
    @Expose
    @SerializedName("callRecordings")
    var callRecordings: ArrayList<RecordingData>?
)
