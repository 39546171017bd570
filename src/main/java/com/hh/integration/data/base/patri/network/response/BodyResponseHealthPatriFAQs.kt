/*
 * Holds a response body that pairs an entity's type and name with its FAQ configuration.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class BodyResponseHealthPatriFAQs(
    var entity_type: String,
    var entity_name: String,
    var app_config: ListFAQsResponse,
)
