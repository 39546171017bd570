/*
 * Immutable three-string descriptor holding a name, display name and id.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class DiagnosticChannelType(
    val name: String,
    val display_name: String,
    val id: String
)
