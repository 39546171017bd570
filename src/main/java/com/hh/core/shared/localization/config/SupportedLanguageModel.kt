/*
 * Holds one supported language entry as a name, code, display name and language version.
 */
package com.hh.core.shared.localization.config

import androidx.annotation.Keep

@Keep
data class SupportedLanguageModel (
        var name: String,
        var code: String,
        var display_name: String,
        var language_version: String
)
