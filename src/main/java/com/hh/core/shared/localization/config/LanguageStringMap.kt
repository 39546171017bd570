/*
 * Holds one language's localisation strings for one app id, keyed by string name.
 */
package com.hh.core.shared.localization.config

import androidx.annotation.Keep

@Keep
data class LanguageStringMap(
    var app_id: String,
    var language: String,
    var localisation_strings: HashMap<String, String>
)
