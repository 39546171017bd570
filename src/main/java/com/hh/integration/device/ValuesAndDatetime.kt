/*
 * Mutable pair of a datetime string and its DataValues.
 */
package com.hh.integration.device

import androidx.annotation.Keep

@Keep
data class ValuesAndDatetime(var datetime: String, var values: DataValues)
