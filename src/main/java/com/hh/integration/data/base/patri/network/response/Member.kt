/*
 * Describes one member by id, name, profile image and color indicator.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class Member(
    var member_jhh_id: String,
    var member_name: String,
    var profile_image: String,
    var color_indicator: String
)
