/*
 * Carries gender, age, height, weight and hr_est as read-only strings. Map and name are var, so
 * they can be changed after construction.
 */
package com.hh.healthhub.bpmonitor.model

import androidx.annotation.Keep

@Keep
data class BpMapValueRequestModel(
        val gender: String,
        val age: String,
        val height: String,
        val weight: String,
        val hr_est: String,
        var map: String,
        var name: String
)
