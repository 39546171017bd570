/*
 * One metric's entry: ids, a list of ValuesAndDatetime entries, bucket, response type and
 * DataValues summary.
 */
package com.hh.integration.device

import androidx.annotation.Keep

@Keep
data class MetricDataDetails(
    var metric_id: String,
    var entity_type: String,
    var metric_data: List<ValuesAndDatetime>,
    var bucket:String,
    var response_type :String,
    var summary: DataValues)
