/*
 * Wraps one EventInfo, which in turn nests Event_data, then Entities, then Data.
 */
package com.hh.integration.domain.patri

import androidx.annotation.Keep

@Keep
data class ConditionsEventRequest(
    val event: EventInfo
)
