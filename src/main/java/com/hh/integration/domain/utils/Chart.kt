/*
 * Chart settings: an enabled flag and a color held as text.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class Chart(
        val enabled: Boolean,
        val color: String)
