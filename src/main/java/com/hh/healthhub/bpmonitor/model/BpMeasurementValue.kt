/*
 * Mutable serializable record of one reading: bpm, dbp, sbp and physical condition, all strings.
 */
package com.hh.healthhub.bpmonitor.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class BpMeasurementValue(
        var bpm: String,
        var dbp: String,
        var sbp: String,
        var physicalCondition: String
) : Serializable
