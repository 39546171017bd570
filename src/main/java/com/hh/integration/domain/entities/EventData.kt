/*
 * Pairs one patient's demographics with the vital details of a single event.
 */
package com.hh.integration.domain.entities

import androidx.annotation.Keep

@Keep
data class EventData(
    val patientDemographics: PatientDemographics,
    val vitalDetails: VitalDetails
)
