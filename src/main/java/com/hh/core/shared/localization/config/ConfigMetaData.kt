/*
 * Pairs a config name with its version string, both mutable and non-null.
 */
package com.hh.core.shared.localization.config

import androidx.annotation.Keep

@Keep
data class ConfigMetaData(
    var config_name: String,
    var config_version: String
)
