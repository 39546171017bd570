/*
 * Holds two integer identifiers, partner_id and center_id, both mutable var properties.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class ConsultationFee(
    var partner_id: Int,
    var center_id: Int,
)
