/*
 * Pairs one categorical option with its mapped integer and ordering number.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class CategoricalValue(
        val categorical_value: CategoricalValueParam,
        val mapped_value: Int,
        val order_id: Int
)
