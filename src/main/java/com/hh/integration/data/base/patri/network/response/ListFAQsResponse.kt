/*
 * Carries a named, versioned list of FAQ entries from a network response.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class ListFAQsResponse(
    var name: String,
    var version: String,
    var faqs: List<FAQs>
)
