/*
 * One tip entry holding count, title and desc as plain strings.
 */
package com.hh.healthhub.bpmonitor.model

import androidx.annotation.Keep

@Keep
data class BpRecommendationTipsModel(
        val count: String,
        val title: String,
        val desc: String
)
