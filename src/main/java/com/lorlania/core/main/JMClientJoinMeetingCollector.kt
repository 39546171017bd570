/*
 * Handles the app configuration result of a join attempt. On success it stores the configured app
 * ID on the current room. It then continues through guest login with the host token, or else
 * through a plain room details lookup. A failed result ends the chain without any client call.
 */
package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.main.models.Host
import com.lorlania.core.main.models.JMJoinMeetingData
import com.lorlania.core.network.api.authentication.model.AppConfiguration
import com.lorlania.core.network.api.participants.model.RoomDetailsWithPinResponse
import kotlinx.coroutines.flow.FlowCollector

internal class JMClientJoinMeetingCollector(
    private val client: JMClient,
    private val jmJoinMeetingData: JMJoinMeetingData,
    private val roomDetailsWithPinResponse: (roomResponse: RoomDetailsWithPinResponse?) -> Unit,
) : FlowCollector<Result<AppConfiguration>> {
    override suspend fun emit(value: Result<AppConfiguration>) {
        if (value.isFailure) return
        // A missing configuration or app ID stores an empty string.
        client.currentRoom.webRtcAppId = value.getOrNull()?.agoraAppID ?: ""

        // Only a Host role with a non-null token takes the guest login path. Every other role
        // falls through to the lookup below.
        val host = if (client.userRole is Host) (client.userRole as Host).hostToken else null
        if (host != null) {
            client.guestLogin(host, jmJoinMeetingData, roomDetailsWithPinResponse = roomDetailsWithPinResponse)
        } else {
            Logger.error("JMClient", "Host token is null")
            client.getRoomDetailsResult(jmJoinMeetingData, roomDetailsWithPinResponse = roomDetailsWithPinResponse)
        }
    }
}
