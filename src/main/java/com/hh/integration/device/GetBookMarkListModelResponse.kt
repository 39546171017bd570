/*
 * Pairs a status string with the bookmark vital list it wraps, both mutable.
 */
package com.hh.integration.device

import androidx.annotation.Keep

@Keep
data class GetBookMarkListModelResponse(
        var status: String,
        var contents: GetBookMarkListModelVitalResponse
)
