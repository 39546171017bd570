/*
 * Pairs a web view's name with its URL, both as mutable strings.
 */
package com.hh.core.shared.localization.config

import androidx.annotation.Keep

@Keep
data class ConfigWeCareMetaData(
    var web_view_name: String,
    var web_view_url: String
)
