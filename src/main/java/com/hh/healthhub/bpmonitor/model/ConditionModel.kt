/*
 * Wraps one condition string, handed to the picker as its initial value.
 */
package com.hh.healthhub.bpmonitor.model

import androidx.annotation.Keep

@Keep
data class ConditionModel(
        val value: String
)
