/*
 * Carries a name together with systolic, diastolic and heart rate readings, all held as strings.
 */
package com.hh.healthhub.bpmonitor.model

import androidx.annotation.Keep

@Keep
data class BpMapTriggerMessageRequestModel(
        val name: String,
        val systolic: String,
        val diastolic: String,
        val heartRate: String
)
