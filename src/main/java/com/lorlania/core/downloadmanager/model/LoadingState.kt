/*
 * Download-manager state whose flag reports whether loading is in progress.
 */
package com.lorlania.core.downloadmanager.model

data class LoadingState(val isLoading: Boolean) : DownloadManagerState
