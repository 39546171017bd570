/*
 * Carries a person's first and last name, gender, height, weight, age and name, all as strings.
 * The class is Serializable, and @Keep protects it from code shrinking.
 */
package com.hh.healthhub.bpmonitor.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class BPAddDetailsModel(
        val fname: String,
        val lname: String,
        val gender: String,
        val height: String,
        val weight: String,
        val age: String,
        val name: String) : Serializable
