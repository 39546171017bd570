package org.galsavik.sdk.chat.fragments;

import android.content.Context;

import org.galsavik.sdk.appconfig.TenantConfig;

/**
 * This has no public members. Its single helper only reads the tenant cloud flag.
 */
public final class PrivateChatFragmentKt {

    // Only reads the cloud flag; nothing is deleted here
    private static final void deleteFileFromCloud(Context requireContext, String conversationId, String fileId) {
        TenantConfig.Companion.getTenantConfig().getOnBoarding().isJioCloudEnable();
    }
}
