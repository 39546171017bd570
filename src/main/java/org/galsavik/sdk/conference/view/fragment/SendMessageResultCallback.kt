/*
 * Adapts a send-message result to the service's message callback. It reports sent on success and
 * failed on any error, without passing on the error details.
 */
package org.galsavik.sdk.conference.view.fragment

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

import org.galsavik.sdk.sdkmanager.agora.rtm.SendMessageService

class SendMessageResultCallback(
    private val callback: SendMessageService.MessageCallback,
) : ResultCallback<Void> {
    override fun onSuccess(result: Void?) {
        callback.onMessageSent()
    }

    override fun onFailure(error: ErrorInfo) {
        callback.onMessageSendingFailed()
    }
}
