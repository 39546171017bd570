/*
 * Holds a doctor's id, name, image URL, specialties, and affiliated hospitals stored as
 * ConsultationFee entries.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class DoctorDetails(

    var verified_doctor_id: Int,

    var name: String,

    var specialties: List<Specialties>,

    var profile_image_url: String,

    var affiliated_hospitals: List<ConsultationFee>

)
