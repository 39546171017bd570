/*
 * Pairs a numeric id with a name, as response data.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class Specialties(
    var id: Int,
    var name: String
)
