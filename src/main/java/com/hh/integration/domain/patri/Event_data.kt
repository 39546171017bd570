/*
 * Holds an event's entities as a list, each an Entities record with its own Data.
 */
package com.hh.integration.domain.patri

import androidx.annotation.Keep

@Keep
data class Event_data(
    val entities: List<Entities>
)
