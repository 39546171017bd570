package com.lorlania.core.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.json.JSONObject
import retrofit2.HttpException

 /**
  * Gives ("", null) when there is no error body or the body is not JSON. A missing "customCode"
  * yields 0, not null.
  */
 fun HttpException.parseErrorJson(): Pair<String, Int?>{
    val errorText = response()?.errorBody()?.string()
    val errorJson = if (errorText != null) runCatching { JSONObject(errorText) }.getOrNull() else null
    val errorString = errorJson?.optString("errors") ?: ""
    val errorCode = errorJson?.optInt("customCode")
    return Pair(errorString,errorCode)
}

/**
 * The message an error event carries: for an HttpException the "errors" text of its body (see
 * parseErrorJson), for any other error its own message.
 */
fun Throwable.errorEventMessage(): String =
    (this as? HttpException)?.parseErrorJson()?.first ?: message.orEmpty()

/**
 * Runs action first, then waits, until the scope is cancelled. Each cycle takes the action time
 * plus repeatMillis.
 */
fun CoroutineScope.launchPeriodicAsync(repeatMillis: Long, action: () -> Unit) =
    async {
        while (isActive) {
            action.invoke()
            delay(repeatMillis)
        }
    }
