/*
 * Models download progress as three states, each carrying a single boolean flag.
 */
package org.galsavik.sdk.downloadSDK

sealed class DownloadState {
    data class SuccessDownloaded(val downloaded: Boolean) : DownloadState()
    data class RetryDownloaded(val retry: Boolean) : DownloadState()
    data class LoadingDownload(val isLoading: Boolean) : DownloadState()
}
