package unnamed

import android.content.Context
import org.json.JSONObject

/**
 * How the health integration module reaches the app backend; the host app supplies it
 * (HealthDiagnosticsManager.apiClient). Requests are form posts whose replies are JSON.
 */
interface ApiClient2 {
    /** The client to send with (the app's current one). */
    fun instance(): ApiClient2

    /** Base url of the integration services. */
    fun baseUrl(): String

    /** Url of the app config service that serves the devices FAQ. */
    fun faqConfigUrl(): String

    fun post(url: String, body: HashMap<String, String>): JSONObject

    /** Posts the fields as a JSON body. */
    fun postJson(url: String, body: HashMap<String, String>): JSONObject

    /** Puts the fields as a JSON body (updates of a stored record). */
    fun putJson(url: String, body: HashMap<String, String>): JSONObject

    /** The request headers (auth, app and device details) for calls made from this context. */
    fun buildHeaders(context: Context): Map<String, String>
}
