/*
 * Groups an Int image, a list of tip entries and two button labels.
 */
package com.hh.healthhub.bpmonitor.model

import androidx.annotation.Keep

@Keep
data class BpRecommendationModel(
        val image: Int,
        val modelList: ArrayList<BpRecommendationTipsModel>,
        val button1Text: String,
        val button2Text: String
)
