/*
 * Groups a list of DiagnosticInfoText entries with an integer order id and its source info.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class DiagnosticInfoTip(
    val info_text: List<DiagnosticInfoText>,
    val order_id: Int,
    val source_info: DiagnosticInfoSource,
)
