package org.galsavik.meet.chat.fragments

import org.galsavik.sdk.appconfig.TenantConfig

/**
 * Uploads a chat file through the SDK view model when Jio Cloud is disabled.
 */
internal class ChatMainFragmentFileUploader(
    private val fragment: ChatMainFragment,
    private val file: String
) {
    fun upload() {
        // With Jio Cloud enabled nothing is uploaded; otherwise the result is observed against
        // viewLifecycleOwner and ignored.
        if (!TenantConfig.tenantConfig.onBoarding.isJioCloudEnable) {
            fragment.sdkChatViewModel.getChatFileUpload(
                file,
                fragment.mPrefHelper.appId,
                fragment.mPrefHelper.authToken
            ).observe(fragment.viewLifecycleOwner) { }
        }
    }
}
