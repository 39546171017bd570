package com.hh.healthhub.bpmonitor.model

import androidx.annotation.Keep

/**
 * Blood pressure read back for a mean arterial pressure request. A non-empty message is shown in
 * place of the values.
 */
@Keep
data class BpMapValueResponseModel(
        val sbp: String,
        val dbp: String,
        val message: String
)
