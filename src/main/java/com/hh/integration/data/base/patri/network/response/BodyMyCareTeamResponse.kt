/*
 * Combines a Boolean flag with a list of DoctorDetails, and @Keep preserves both fields.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class BodyMyCareTeamResponse(
    var consultation_list: Boolean,
    var care_team: List<DoctorDetails>
)
