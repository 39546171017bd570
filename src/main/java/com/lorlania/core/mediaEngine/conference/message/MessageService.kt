package com.lorlania.core.mediaEngine.conference.message

import com.lorlania.core.mediaEngine.conference.model.ConferenceMessage

/**
 * Carries conference signals between participants: log in to the message channel, send to the
 * whole channel or to one participant, and leave.
 */
interface MessageService {
    fun configureRtmKit(appId: String, token: String, userId: String, channelId: String)

    fun sendChannelMessage(message: ConferenceMessage)

    fun sendPrivateMessage(message: ConferenceMessage)

    fun leaveAndLogout()
}
