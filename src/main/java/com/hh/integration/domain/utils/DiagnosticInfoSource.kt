/*
 * Holds preview text, a source URL string and a list of OtherSourceInfo records.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class DiagnosticInfoSource(
    val preview_text: String,
    val source_url: String,
    val other_source_info: List<OtherSourceInfo>
)
