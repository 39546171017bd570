/*
 * Pairs one display source name with an integer order_id.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class DiagnosticDisplaySource(
    val display_source_name: DiagnosticDisplaySourceName,
    val order_id: Int
)
