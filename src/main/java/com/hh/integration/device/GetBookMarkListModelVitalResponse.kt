/*
 * Wraps the vital list, a read-only List of strings, in a mutable property.
 */
package com.hh.integration.device

import androidx.annotation.Keep

@Keep
data class GetBookMarkListModelVitalResponse(var vital: List<String>)
