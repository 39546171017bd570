/*
 * Declares the sending side. start takes an optional ConnectionCallback for the connection
 * outcome, and each send takes an optional MessageCallback for its delivery outcome.
 */
package org.galsavik.sdk.sdkmanager.agora.rtm

interface SendMessageService {

    fun sendPrivateMessage(message: ConferenceMessage, callback: MessageCallback? = null)
    fun sendChannelMessage(message: ConferenceMessage, callback: MessageCallback? = null)
    fun start(callback: ConnectionCallback? = null)
    fun stop()


    interface ConnectionCallback {
        fun onConnected()

        fun onFailed(
            code: Int,
            message: String,
        )
    }

    interface MessageCallback {
        fun onMessageSent()
        /**
         * Unlike ConnectionCallback.onFailed, this reports no code or reason.
         */
        fun onMessageSendingFailed()
    }
}
