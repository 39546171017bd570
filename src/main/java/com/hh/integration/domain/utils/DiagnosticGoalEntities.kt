/*
 * Couples one goal entity with an Int value named ror_id.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class DiagnosticGoalEntities(
    val goal_entity: DiagnosticGoalEntity,
    val ror_id: Int
)
