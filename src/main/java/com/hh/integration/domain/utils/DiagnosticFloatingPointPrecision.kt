/*
 * Pairs a service name with an Int count named places_after_decimal.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class DiagnosticFloatingPointPrecision(
    val service_name: DiagnosticFloatingPointServiceName,
    val places_after_decimal: Int
)
