/*
 * Holds one consent record: integer channel and type codes, a status flag, and creation and update
 * time strings.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class UserConsent(
    var consent_channel: Int,
    var consent_type: Int,
    var consent_status: Boolean,
    var created_at: String,
    var updated_at: String
)
