/*
 * Pairs a status string with one content object from a server response.
 */
package com.hh.integration.device

import androidx.annotation.Keep

@Keep
data class EventPullServerResponse(
    val status: String,
    val contents: EventPullServerResponseContent
)
