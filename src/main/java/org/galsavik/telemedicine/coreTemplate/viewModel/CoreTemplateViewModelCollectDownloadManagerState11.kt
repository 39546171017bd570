/*
 * Reacts to one download manager state: it stores the app configuration, mirrors loading progress
 * into the loading-view flag, or, on completion, records the download result and joins the
 * meeting.
 */
package org.galsavik.telemedicine.coreTemplate.viewModel

import com.lorlania.core.downloadmanager.model.AppConfigurationInfo
import com.lorlania.core.downloadmanager.model.DownloadManagerState
import com.lorlania.core.downloadmanager.model.LoadingState
import com.lorlania.core.downloadmanager.model.SuccessDownloaded

internal fun CoreTemplateViewModel.onDownloadManagerState(
        it: DownloadManagerState
    ) {
        when (it) {
            is AppConfigurationInfo ->
                {
                    appConfiguration = (it)
                        .appConfiguration
                }
            is LoadingState ->
                isLoadingViewVisible.value =
                    (it).isLoading
            is SuccessDownloaded -> {
                isLoadingViewVisible.value =
                    false
                setSoFilesDownloaded(
                    (it)
                        .isDownloaded
                )
                // Retry is requested exactly when the files were not downloaded; for example,
                // isDownloaded=false sets it to true.
                shouldRetryDownload.value =
                    (!(it)
                        .isDownloaded)
                // Called whether or not the download succeeded.
                joinMeeting()
            }
        }
    }
