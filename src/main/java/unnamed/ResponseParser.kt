package unnamed

import com.google.gson.Gson
import com.hh.integration.device.GetBookMarkListModelResponse
import com.hh.integration.device.GetBookMarkListModelVitalResponse
import com.hh.integration.device.LatestMetricDataResponse
import com.hh.integration.device.MetricDataApiResponse
import com.hh.integration.domain.entities.LatestDataDetail
import com.hh.integration.domain.entities.LatestMetricData
import org.json.JSONObject

/** Reads the health-integration service's JSON responses; the readers are its extension functions. */
object ResponseParser {
    /** The reply's "message" ("" when absent). */
    @JvmStatic
    fun getErrorMessage(json: JSONObject): String = json.optString("message", "")

    /** The readings of a chart records reply: its "contents" array, in the form ChartJsonSerializer writes. */
    @JvmStatic
    fun parseRecords(json: JSONObject): List<AttachmentItem> {
        val array = json.optJSONArray("contents") ?: return emptyList()
        return (0 until array.length()).map { Gson().fromJson(array.getJSONObject(it).toString(), AttachmentItem::class.java) }
    }
}

/** The latest_data reply, {"status", "contents": {"data": [...]}}; entries start unbookmarked. */
fun ResponseParser.parseLatestMetricData(json: String?): LatestMetricData? {
    if (json.isNullOrBlank()) return null
    val contents = Gson().fromJson(json, LatestMetricDataResponse::class.java)?.contents ?: return null
    return LatestMetricData(contents.data.map {
        LatestDataDetail(it.metric_id, it.datetime, it.value, it.data_source, it.health_device_id, false)
    })
}

/** The aggregated_metric_data reply, {"status", "contents": {"user_id", "source_type", "data": [...]}}. */
fun ResponseParser.parseAggregatedMetricData(json: String?): AggregatedMetricData? {
    if (json.isNullOrBlank()) return null
    val contents = Gson().fromJson(json, MetricDataApiResponse::class.java)?.contents ?: return null
    return AggregatedMetricData(contents.user_id, contents.source_type, contents.data)
}

/** The context value the service answers with, or "" when there is none. */
fun ResponseParser.parseContextResponse(json: String?): String {
    if (json.isNullOrBlank()) return ""
    val obj = JSONObject(json)
    return obj.optString("data", "")
}

/** The bookmarked ids: the reply's "contents"."vital" (GetBookMarkListModelResponse). */
fun ResponseParser.parseBookmarks(json: String?): List<String>? {
    if (json.isNullOrBlank()) return null
    val contents: GetBookMarkListModelVitalResponse? = Gson().fromJson(json, GetBookMarkListModelResponse::class.java)?.contents
    return contents?.vital
}
