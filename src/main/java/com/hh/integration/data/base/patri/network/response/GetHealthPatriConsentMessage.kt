/*
 * Pairs a status string with a plain message string rather than a nested body.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class GetHealthPatriConsentMessage(
    var status: String,
    var message: String
)
