package com.hh.healthhub.myconsult.ui.vaccination

import unnamed.ActivityCallback
import unnamed.AppUtils2
import unnamed.FcmTokenService
import unnamed.Logger
import unnamed.ResendListener
import unnamed.StringUtils
import unnamed.VersionCallback

/**
 * Errors are only printed, and resend events are ignored.
 */
class ResendCallback : ResendListener {
    override fun onError(e: Throwable) { e.printStackTrace() }
    override fun onResend(modelResend: String) { /* no-op */ }
}

// Runs on the main thread once the startup sync response has arrived.
suspend fun WeCareTokenWebViewActivity.startupSync() {
    Logger.log("response received occurred")
    // The callback is set before the start call, so jsBridge is in place when FCM starts.
    FcmTokenService.setCallback(jsBridge)
    FcmTokenService.startFcm(this)
}

// ─────────────────────────────────────────────────────────────────────────────
// Utility / inner helper classes
// ─────────────────────────────────────────────────────────────────────────────

/** Dialog callback; the positive action calls [AppUtils2.rateApp]. */
class ErrorDialogListener(private val mainActivity: WeCareTokenWebViewActivity) :
    ActivityCallback {
    override fun onPositiveClick() = AppUtils2.rateApp(mainActivity)
    override fun onNeutralClick() {}
    override fun onNegativeClick() {}
    override fun onDismiss() {}
}

/** Detects "Version Not Supported" errors in response messages and shows an update dialog. */
class VersionErrorClient(private val alSetting: WeCareTokenWebViewActivity) : VersionCallback {

    override fun onVersionMessage(message: String) {
        // Loading is hidden for every message, including ones that show no dialog.
        alSetting.hideLoading()
        if (StringUtils.hasText(message) && message.contains("Version Not Supported")) {
            // With no "~" in the message, indexOf gives -1 so the whole message is shown. For
            // example, "Version Not Supported~Please update" yields "Please update".
            val updateMessage = message.substring(
                message.indexOf("~") + 1
            )
            AppUtils2.showUpdateDialogOnUiThread(updateMessage, alSetting)
        }
    }
}
