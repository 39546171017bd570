/*
 * Collects independent extension helpers for Compose scrolling and layout, Android view
 * visibility, sharing a meeting invitation, text checks and periodic coroutine work. They share no
 * state and need no call order.
 */
package org.galsavik.telemedicine.common.utilities

import com.hh.healthhub.R
import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import com.lorlania.core.utils.BaseUrl
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@Composable
fun LazyListState.isAtBottom(): Boolean {
    // Keyed on this list state; derivedStateOf re-reads layout info but only triggers
    // recomposition when the boolean flips.
    return remember(this) {
        derivedStateOf {
            val visibleItems = layoutInfo.visibleItemsInfo
            if (layoutInfo.totalItemsCount == 0) {
                false
            } else {
                val lastVisibleItem = visibleItems.last()
                val viewportHeight = layoutInfo.viewportEndOffset + layoutInfo.afterContentPadding
                // True only if the last item is visible and its bottom fits the viewport plus
                // trailing padding, e.g. last index 19 of 20, offset 900, size 100, viewport 1000
                // gives true.
                lastVisibleItem.index + 1 == layoutInfo.totalItemsCount &&
                        lastVisibleItem.offset + lastVisibleItem.size <= viewportHeight
            }
        }
    }.value
}

fun ComponentActivity.sendInvitation(id: String, token: String, shareLink: Boolean) {
    val link = BaseUrl.instance.baseUrl + NetworkBaseUrl.INSTANCE.getShortener() + "meetingId=" + id + "&pwd=" + token
    // shareLink chooses a message carrying the full link or one quoting the raw id and token.
    val invite = if (shareLink) this.getString(R.string.share_room_details_link, link)
    else this.getString(R.string.share_room_details_historyID, id, token)
    val sendIntent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, invite)
        putExtra(Intent.EXTRA_SUBJECT, this@sendInvitation.getString(R.string.share_subject))
    }
    this.startActivity(sendIntent)
}

fun isValidAndNotEmpty(text: String?): Boolean {
    text?.let {
        // Whitespace-only text counts as empty, and null also gives false.
        if (text.trim().isEmpty()) {
            return false
        } else if (text.trim().length > 0) {
            return true
        }
    } ?: return false
    return false
}

internal fun View.gone() {
    this.visibility = View.GONE
}

internal fun View.invisible() {
    this.visibility = View.INVISIBLE
}

internal fun View.visible() {
    this.visibility = View.VISIBLE
}

fun Modifier.circleLayout() = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    val w = placeable.width
    val h = placeable.height
    // Reports a square of the larger side and centres the content, so 40x20 becomes 40x40 placed
    // at (0, 10).
    val diameter = max(w, h)
    layout(diameter, diameter) { placeable.place((diameter - w) / 2, (diameter - h) / 2) }
}

 fun CoroutineScope.launchPeriodicAsync(repeatMillis: Long, action: () -> Unit) = async {
    // Runs action before each wait; cancelling the returned Deferred ends the loop at the next
    // delay.
    while (isActive) {
        action()
        delay(repeatMillis)
    }
}
