/*
 * Holds one item the index page lists as doing well.
 */
package com.hh.healthhub.dynamic.ui

import androidx.annotation.Keep

@Keep
data class DoingWellOn (
    var id: String,
    var name: String,
    var display_name: String
)
