/*
 * Identifies a patient by the healthHubId string alone, and @Keep keeps it through code shrinking.
 */
package com.hh.integration.domain.entities

import androidx.annotation.Keep

@Keep
data class PatientDemographics(val healthHubId: String)
