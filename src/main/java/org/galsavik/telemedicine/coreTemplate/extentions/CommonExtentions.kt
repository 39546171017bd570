/*
 * Opens a URI string in whichever app handles ACTION_VIEW, then reports success or a missing
 * handler through optional no-op-by-default callbacks.
 */
package org.galsavik.telemedicine.coreTemplate.extentions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

private const val LOG_TAG = "ActivityExtensions"

@JvmOverloads
fun Context.openExternalApplication(
    uri: String,
    onExternalAppNotFound: () -> Unit = {},
    onApplicationOpened: () -> Unit = {}
) {
    val uri = Uri.parse(uri)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    try {
        startActivity(intent)
        // Runs only when startActivity returns without throwing, so the two callbacks never both
        // fire.
        onApplicationOpened()
    } catch (exception: ActivityNotFoundException) {
        onExternalAppNotFound()
    }
}
