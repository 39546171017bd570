/*
 * Collects download states for the library files the call needs and uses them to drive the
 * fragment's loader and call flow. A successful download marks the files present and continues the
 * call. A retry or loading event either resumes the call or asks the download manager to fetch the
 * missing files. The fragment's shared retry flag is set from a retry event and is always left
 * false before this method returns from that branch.
 */
package org.galsavik.sdk.conference.view.fragment

import kotlinx.coroutines.flow.FlowCollector

import org.galsavik.sdk.downloadSDK.DownloadState

internal class DownloadStateCollector(
    private val fragment: VidyoFragment,
) : FlowCollector<DownloadState> {
    override suspend fun emit(value: DownloadState) {

        when (value) {
            is DownloadState.SuccessDownloaded ->
                if (value.downloaded) {
                    fragment.isSoFilesDownloaded = true
                    fragment.proceedFurtherFlowOfCall()
                    fragment.hideLoader()
                }
            is DownloadState.RetryDownloaded -> {
                fragment.showLoader("We are setting up!! Please Wait...")
                fragment.shouldRetryDownload.value = value.retry
                // When the manager reports no SDK version, the missing files are requested again
                // under a loader. Otherwise, only the retry flag is cleared.
                if (fragment.dynamicSDKDownloadManager?.agoraSDkVersion()!!.isEmpty()) {
                    fragment.showLoader("Please wait we are setting up")
                    fragment.shouldRetryDownload.value = false
                    fragment.dynamicSDKDownloadManager?.prepareMissingLibraryFilesForVideoCall(
                        fragment.requireContext()
                    )
                } else {
                    fragment.shouldRetryDownload.value = false
                }
            }
            is DownloadState.LoadingDownload -> {
                // A loading event with isLoading false changes nothing.
                if (value.isLoading) {
                    if(fragment.pre.isSoFilesDownloaded){
                        fragment.proceedFurtherFlowOfCall()
                        fragment.hideLoader()
                    }else{
                        fragment.showLoader("Please wait we are setting up")
                        fragment.shouldRetryDownload.value = false
                        fragment.dynamicSDKDownloadManager?.prepareMissingLibraryFilesForVideoCall(
                            fragment.requireContext()
                        )
                    }
                }
            }
        }
    }
}
