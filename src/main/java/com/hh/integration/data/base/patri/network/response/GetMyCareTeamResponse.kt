/*
 * Pairs a status string with a single BodyMyCareTeamResponse payload in contents.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class GetMyCareTeamResponse(
    var status: String,
    var contents: BodyMyCareTeamResponse,
)
