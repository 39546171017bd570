/*
 * Pairs a display name with a URL, as response data.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class Source(
    var display_name: String,
    var url: String
)
