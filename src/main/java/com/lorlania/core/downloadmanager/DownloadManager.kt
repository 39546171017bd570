/*
 * Declares one suspending operation that takes an app version string.
 */
package com.lorlania.core.downloadmanager



interface DownloadManager {
    suspend fun checkOrInitDownloadFile(appVersion: String)
}
