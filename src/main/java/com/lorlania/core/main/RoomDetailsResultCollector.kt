/*
 * Decides how to join once room details arrive successfully. The choice is between a direct join
 * with the host token, a guest login, or only writing a debug log.
 */
package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.main.models.JMJoinMeetingData
import com.lorlania.core.network.api.participants.model.RoomDetailsWithPinResponse
import com.lorlania.core.utils.isValidAndNotEmpty
import kotlinx.coroutines.flow.FlowCollector

internal class RoomDetailsResultCollector(
    private val client: JMClient,
    private val hostToken: String?,
    private val roomDetailsWithPinResponse: (RoomDetailsWithPinResponse) -> Unit,
    private val jmJoinMeetingData: JMJoinMeetingData
) : FlowCollector<Result<RoomDetailsWithPinResponse>>
{
    override suspend fun emit(value: Result<RoomDetailsWithPinResponse>) {
        // Failures end here, so nothing is joined and nothing is logged.
        if (value.isFailure) return
        // Logged-in users join with the host token; without a token a guest login is done first
        when {
            (client.isLoggedIn && hostToken.isValidAndNotEmpty()) ->
                client.joinCall(
                    hostToken.orEmpty(),
                    value,
                    roomDetailsWithPinResponse
                )

            // This branch is reached only when the first one does not match. A null or empty token
            // always leads here, whatever isLoggedIn holds. The room details result is handed on
            // for the later join. A non-empty token that misses the first branch is only logged.
            hostToken.isNullOrEmpty() ->
                client.guestLogin(
                    jmJoinMeetingData = jmJoinMeetingData,
                    roomDetailsResult = value,
                    roomDetailsWithPinResponse = roomDetailsWithPinResponse
                )

            else -> Logger.debug("JMClient", "Login Failure")
        }
    }
}
