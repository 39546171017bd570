package com.hh.healthhub.myconsult.model

/**
 * Whether and for how long the patient's health patri is shared for a consultation: the doctor's
 * sharing entries (the payment step reads the first: its duration, whether it is shared, and the
 * sharing id, -1 when no access was granted) and the sharing entries the confirmation step shows
 * (their duration).
 */
data class HealthPatriSharingModel(
    var doctorSharingDetails: List<DoctorSharingDetail>? = null,
    var sharingDetails: List<SharingDetail>? = null
) {

    data class DoctorSharingDetail(
        var sharingId: Int = -1,
        var sharedDuration: String = "",
        var isShared: Boolean = false
    )

    data class SharingDetail(
        var duration: String = ""
    )
}
