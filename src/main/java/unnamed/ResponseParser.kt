package unnamed

import com.google.gson.Gson
import com.hh.integration.domain.entities.LatestMetricData
import org.json.JSONArray
import org.json.JSONObject

/** Reads the health-integration service's JSON responses; the readers are its extension functions. */
object ResponseParser

fun ResponseParser.parseLatestMetricData(json: String?): LatestMetricData? =
    if (json.isNullOrBlank()) null else Gson().fromJson(json, LatestMetricData::class.java)

fun ResponseParser.parseAggregatedMetricData(json: String?): AggregatedMetricData? =
    if (json.isNullOrBlank()) null else Gson().fromJson(json, AggregatedMetricData::class.java)

/** The context value the service answers with, or "" when there is none. */
fun ResponseParser.parseContextResponse(json: String?): String {
    if (json.isNullOrBlank()) return ""
    val obj = JSONObject(json)
    return obj.optString("data", "")
}

/** The bookmarked ids: the "data" array of the response, or its top-level array. */
fun ResponseParser.parseBookmarks(json: String?): List<String>? {
    if (json.isNullOrBlank()) return null
    val trimmed = json.trim()
    val array = if (trimmed.startsWith("[")) JSONArray(trimmed) else JSONObject(trimmed).optJSONArray("data") ?: return null
    return (0 until array.length()).map { array.optString(it) }
}
