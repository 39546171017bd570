/*
 * Holds one response section: names, description, icon URL, colour indicator and a redirect
 * target.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class Sections(
    var id: String,
    var name: String,
    var display_name: String,
    var description: String,
    var icon_url: String,
    var color_indicator: String,
    var redirect_to: String
)
