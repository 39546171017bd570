/*
 * Groups one string id with a list of Member entries, and @Keep keeps both fields.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class BodyResponseColorIndicators(
    var primary_jhh_id: String,
    var members: List<Member>
)
