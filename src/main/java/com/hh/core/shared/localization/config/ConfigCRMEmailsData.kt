/*
 * Holds one email template's body, disclaimer and subject, plus help-support and contact-us
 * addresses.
 */
package com.hh.core.shared.localization.config

import androidx.annotation.Keep

@Keep
data class ConfigCRMEmailsData(
    var body: String,
    var disclaimer: String,
    var subject: String,
    var help_support_email: String,
    var contact_us_email: String
)
