/*
 * Holds a health device's brand and its model, which defaults to an empty string.
 */
package com.hh.integration.domain.device

import androidx.annotation.Keep

@Keep
data class HealthDeviceMeta(
   val brand: String,
   val model: String=""
)
