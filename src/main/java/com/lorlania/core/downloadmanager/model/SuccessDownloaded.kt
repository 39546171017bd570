/*
 * Download-manager state whose flag reports whether the download has completed.
 */
package com.lorlania.core.downloadmanager.model

data class SuccessDownloaded(val isDownloaded: Boolean) : DownloadManagerState
