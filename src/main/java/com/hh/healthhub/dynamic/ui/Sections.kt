/*
 * Describes one index page section with display text, icon URL, color indicator and redirect
 * target.
 */
package com.hh.healthhub.dynamic.ui

import androidx.annotation.Keep

@Keep
data class Sections (
    var id: String,
    var name: String,
    var display_name: String,
    var description: String,
    var icon_url: String,
    var color_indicator: String,
    var redirect_to: String
)
