package unnamed

import com.google.gson.Gson
import com.hh.integration.device.EventSyncServerResponseContent
import org.json.JSONObject

/*
 * Readers of the integration services' replies, {"status": "...", "contents": ..., "message": "..."}.
 * A reply with status "success" becomes a SyncException, the success result, whose message is the
 * contents text; any other reply, or text that is not JSON, becomes a plain BaseException with the
 * reply's message.
 */

fun parseResult(response: String?): BaseException {
    val json = try {
        JSONObject(response ?: "")
    } catch (e: Exception) {
        return BaseException(response)
    }
    if (json.optString("status") != "success") {
        return BaseException(json.optString("message", response ?: ""))
    }
    return SyncException(json.opt("contents")?.toString() ?: "")
}

/** The reply of the event publisher; its contents carry the event id and status. */
fun parsePublish(response: String?): BaseException {
    val result = parseResult(response)
    if (result is SyncException && result.message.startsWith("{")) {
        result.setSyncResponse(Gson().fromJson(result.message, EventSyncServerResponseContent::class.java))
    }
    return result
}

/** The reply of last-sync: contents is an object keyed by metric id, holding each metric's last sync time. */
fun parseLastSync(response: String?): BaseException = parseResult(response)

