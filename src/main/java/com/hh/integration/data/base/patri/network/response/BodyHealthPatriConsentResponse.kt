/*
 * Pairs two id strings with a list of UserConsent entries, and @Keep preserves the field names.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class BodyHealthPatriConsentResponse(
        var user_jio_id: String,
        var user_id: String,
        var user_consents: List<UserConsent>,
)
