/*
 * Passes the result of a channel-join request to an optional connection callback. Success reports
 * connected, and failure passes on the error code and description.
 */
package org.galsavik.sdk.conference.view.fragment

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

import org.galsavik.sdk.sdkmanager.agora.rtm.SendMessageService

class ConnectCallResultCallback(
    private val fragment: VidyoFragment,
    private val connectionCallback: SendMessageService.ConnectionCallback?,
) : ResultCallback<Void> {
    override fun onSuccess(result: Void?) {
        fragment.TAG
        // With a null connection callback, the result is dropped on both paths.
        connectionCallback?.onConnected()
    }

    override fun onFailure(error: ErrorInfo) {
        fragment.TAG
        "Failed to join channel! with $error"
        connectionCallback?.onFailed(error.errorCode, error.errorDescription)
    }
}
