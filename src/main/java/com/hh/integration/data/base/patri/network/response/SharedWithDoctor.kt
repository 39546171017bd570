/*
 * Describes one share with a doctor: ids, doctor details and specialties, validity end, status
 * flag and clinic info.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class SharedWithDoctor(
    var share_id: Int,
    var doctor_id: Int,
    var doctor_name: String,
    var doctor_specialties: List<Specialties>,
    var doctor_profile_image_url: String,
    var valid_upto: String,
    var status: Boolean,
    var clinic_info: ClinicInfo
)
