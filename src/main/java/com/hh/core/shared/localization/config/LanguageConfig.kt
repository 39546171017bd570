/*
 * Top-level config for one app id: version, update marker, a string-to-string parameter map, and
 * lists of supported languages, config metadata, web views and CRM emails.
 */
package com.hh.core.shared.localization.config

import androidx.annotation.Keep

@Keep
data class LanguageConfig(
    var app_id: String,
    var version: String,
    var localization_updated: String,
    var app_config_parameters: HashMap<String, String>,
    var supported_languages: ArrayList<SupportedLanguageModel>,
    var app_config_meta: ArrayList<ConfigMetaData>,
    var web_views: ArrayList<ConfigWeCareMetaData>,
    var crm_emails: ArrayList<ConfigCRMEmailsData>
)
