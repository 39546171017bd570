/*
 * Wraps an Agora RTM client and one channel behind MessageService. configureRtmKit creates a
 * client and logs in, and the login callback then creates and joins the channel named by
 * channelId. A successful join posts RtmSetup(true) on the shared flow, so subscribers learn the
 * channel is ready. The send methods serialize a ConferenceMessage to JSON text, and
 * leaveAndLogout releases both handles once leaving finishes.
 */
package com.lorlania.core.mediaEngine.agora.message

import android.content.Context
import com.lorlania.core.log.Logger
import com.lorlania.core.mediaEngine.agora.AgoraChannelMessageCallback
import com.lorlania.core.mediaEngine.conference.message.MessageService
import com.lorlania.core.mediaEngine.conference.message.event.ConferenceMessageShareEvent
import com.lorlania.core.mediaEngine.conference.message.event.RtmSetup
import com.lorlania.core.mediaEngine.conference.model.ConferenceMessage
import com.lorlania.core.shareevent.SharedEventFlow
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmClient
import io.agora.rtm.SendMessageOptions
import io.agora.rtm.jni.LOGIN_ERR_CODE
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AgoraMessageService(
  private val applicationContext: Context,
  private val channelMessageCallback: AgoraChannelMessageCallback,
  private val messageClientCallback: AgoraMessageClientCallback,
  internal val channelMessageSharedFlowEvent: SharedEventFlow<ConferenceMessageShareEvent>,
) : MessageService {
  /**
   * Both handles are null until configureRtmKit runs and again after logoutRtmClient; the sends
   * use safe calls, so in that state they do nothing.
   */
  private var rtmChannel: RtmChannel? = null
  private var rtmClient: RtmClient? = null

  /**
   * Called only from the login callbacks, so rtmClient is already set; if createChannel yields
   * null, only an error is logged and no RtmSetup event is posted.
   */
  private fun createChannel(channelName: String) {
    rtmChannel = rtmClient?.createChannel(channelName, channelMessageCallback)
    rtmChannel?.let {
      it.join(
        object : ResultCallback<Void?> {
          override fun onSuccess(response: Void?) {
            Logger.info(TAG, "Successfully joined RTM channel!")
            // Emits the event from a new coroutine on the IO dispatcher rather than directly
            // inside the SDK callback.
            CoroutineScope(Dispatchers.IO).launch {
              channelMessageSharedFlowEvent.invokeEvent(RtmSetup(true))
            }
          }

          override fun onFailure(error: ErrorInfo) {
            Logger.error(TAG, "Failed to join channel! with $error")
          }
        }
      )
    } ?: run { Logger.error(TAG, "Failed to create channel!") }
  }

  private fun logoutRtmClient() {
    // The channel is released before the client is logged out and released, and each field is
    // nulled.
    rtmChannel?.release()
    rtmChannel = null
    rtmClient?.logout(null)
    rtmClient?.release()
    rtmClient = null
  }

  override fun configureRtmKit(
    appId: String,
    token: String,
    userId: String,
    channelId: String,
  ) {
    // Releasing any earlier channel and client first lets a repeated call replace the old session.
    rtmChannel?.release()
    rtmChannel = null
    rtmClient?.release()
    rtmClient = RtmClient.createInstance(applicationContext, appId, messageClientCallback)
    Logger.debug(TAG, "Start Called with agoraRtmToken = [$token], agoraUserId = [$userId], agoraChannelName = [$channelId]")
    rtmClient?.login(
      token,
      userId,
      object : ResultCallback<Void?> {
        override fun onFailure(error: ErrorInfo) {
          Logger.error(TAG, "Failed to join channel! with $error")
          // An already-logged-in error is handled like success, so the channel is still created
          // and joined; any other error stops here.
          if (error.errorCode == LOGIN_ERR_CODE.LOGIN_ERR_ALREADY_LOGGED_IN.swigValue()) {
            createChannel(channelId)
          }
        }

        override fun onSuccess(response: Void?) {
          Logger.info(TAG, "Successfully logged-in to RTM Client!")
          createChannel(channelId)
        }
      },
    )
  }

  override fun sendChannelMessage(message: ConferenceMessage) {
    Logger.debug(TAG, "sendChannelMessage called with message = [$message]!")
    // Returns early with no client; with a client but no channel, the text is built and then not
    // sent.
    val rtmMessage = rtmClient?.createMessage() ?: return
    rtmMessage.setText(message.toJsonString())
    rtmChannel?.sendMessage(rtmMessage, null)
  }

  override fun sendPrivateMessage(message: ConferenceMessage) {
    Logger.debug(TAG, "sendPrivateMessage called with message = [$message]!")
    val rtmMessage = rtmClient?.createMessage() ?: return
    rtmMessage.setText(message.toJsonString())
    val sendMessageOptions = SendMessageOptions()
    // Addresses the peer by targetParticipantUri with default options and no result callback, so
    // no outcome is reported.
    rtmClient?.sendMessageToPeer(message.targetParticipantUri, rtmMessage, sendMessageOptions, null)
  }

  override fun leaveAndLogout() {
    // logoutRtmClient runs only from these leave callbacks, so with no channel this method does
    // nothing.
    rtmChannel?.leave(
      object : ResultCallback<Void?> {
        override fun onFailure(error: ErrorInfo) {
          Logger.error(TAG, "Failed to leave channel! with $error")
          logoutRtmClient()
        }

        override fun onSuccess(response: Void?) {
          Logger.info(TAG, "Successfully leave RTM channel!")
          logoutRtmClient()
        }
      },
    )
  }

  companion object {
    private const val TAG = "AgoraMessageService"
  }
}
