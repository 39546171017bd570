/*
 * Wraps one localisation version string; @Keep preserves it through code shrinking.
 */
package com.hh.core.shared.localization.config

import androidx.annotation.Keep

@Keep
data class LanguageVersion(var localisation_version: String)
