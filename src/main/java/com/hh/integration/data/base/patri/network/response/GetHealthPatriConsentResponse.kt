/*
 * Pairs a status string with a BodyHealthPatriConsentResponse body held in contents.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class GetHealthPatriConsentResponse(
    var status: String,
    var contents: BodyHealthPatriConsentResponse
)
