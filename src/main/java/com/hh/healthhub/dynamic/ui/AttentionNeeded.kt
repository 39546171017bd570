/*
 * Holds one item flagged as needing attention, plus its redirect target.
 */
package com.hh.healthhub.dynamic.ui

import androidx.annotation.Keep

@Keep
data class AttentionNeeded (
    var id: String,
    var name: String,
    var display_name: String,
    var redirect_to: String
)
