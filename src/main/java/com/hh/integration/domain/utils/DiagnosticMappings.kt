/*
 * Holds one diagnostic mapping, which ties a source string to its core entity, unit, chart,
 * validation and goal settings, along with a helper for splitting entity text.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep
import unnamed.TextUtils2

@Keep
data class DiagnosticMappings(
    val source_string: String,
    val core_entity: DiagnosticMappingCoreEntity,
    val core_unit: DiagnosticMappingCoreUnit,
    val unit_conversion_factor: String = "",
    val aggregation: DiagnosticAggregation,
    val chart: DiagnosticChart,
    val validation: DiagnosticValidation,
    val channel_type: DiagnosticChannelType,
    val info_tip: List<DiagnosticInfoTip>,
    val metric_summary_display_config: DiagnosticMetricSummaryDisplayConfig,
    val floating_point_precision: List<DiagnosticFloatingPointPrecision>,
    val display_sources: List<DiagnosticDisplaySource>,
    var ror_id: Int = -1,
    val is_goal_setting_enabled: Boolean,
    val goal_entities: List<DiagnosticGoalEntities>,
    val is_composite_entity: Boolean,
    val composite_entities: List<CompositeEntity>,
    val is_categorical_value: Boolean,
) {

    companion object {
        /**
         * Returns everything after the first "::", so "a::b::c" gives "b::c"; when no "::" is
         * present, substringAfter returns the whole input unchanged.
         */
        fun extractAfterSeparator(core_entity: String): String {
            // Input that TextUtils2.hasText rejects yields an empty string instead.
            return if (TextUtils2.hasText(core_entity)) core_entity.substringAfter("::") else ""
        }
    }
}
