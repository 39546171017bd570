package unnamed

import org.json.JSONObject

/**
 * Reads the reply of the doctor profile share request: an error message, or the share text and
 * subject under "contents".
 */
object ShareInfoParser {

    /** The reply's message when its status is "error", else "". */
    @JvmStatic
    fun parseMessage(response: JSONObject?): String {
        if (response == null) return ErrorMessages.GENERIC_ERROR
        return if ("error" == response.optString("status")) HealthHubApiClient.getMessage(response) else ""
    }

    /** The share text and subject, or null when the reply holds no text. */
    @JvmStatic
    fun parseShareInfo(response: JSONObject?): ShareInfoModel? {
        val contents = response?.optJSONObject("contents") ?: return null
        val text = contents.optString("text", "")
        if (text.isEmpty()) return null
        return ShareInfoModel(text, contents.optString("subject", ""))
    }
}
