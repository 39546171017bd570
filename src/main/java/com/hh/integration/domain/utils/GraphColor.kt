/*
 * Pairs a color, kept as a string, with its integer index.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class GraphColor(
    val color: String,
    val color_index: Int,
)
