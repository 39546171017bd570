package com.lorlania.core.downloadmanager.model

/**
 * Progress of fetching the engine's native files.
 */
interface DownloadManagerState
