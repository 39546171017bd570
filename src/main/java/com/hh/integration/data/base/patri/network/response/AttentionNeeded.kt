/*
 * Mutable data holder of four strings, which @Keep leaves intact under code shrinking.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class AttentionNeeded(
    var id: String,
    var name: String,
    var display_name: String,
    var redirect_to: String

)
