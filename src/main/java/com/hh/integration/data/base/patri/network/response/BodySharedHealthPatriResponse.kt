/*
 * Wraps one list of SharedWithDoctor entries, the response's only property.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class BodySharedHealthPatriResponse(
    var shared_with_doctor: List<SharedWithDoctor>,
)
