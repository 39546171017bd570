/*
 * Finishes a guest login. It marks the client as logged in, then either fetches room details using
 * the host token or joins the call directly.
 */
package com.lorlania.core.main

import com.lorlania.core.main.models.JMJoinMeetingData
import com.lorlania.core.network.api.participants.model.RoomDetailsWithPinResponse
import com.lorlania.core.utils.isValidAndNotEmpty
import kotlinx.coroutines.flow.FlowCollector

internal class GuestLoginCollector<T>(
    private val client: JMClient,
    private val hostToken: String?,
    private val jmJoinMeetingData: JMJoinMeetingData,
    private val roomDetailsWithPinResponse: (RoomDetailsWithPinResponse) -> Unit,
    private val roomDetailsResult: Result<RoomDetailsWithPinResponse>?
) : FlowCollector<Result<T>>
{
    override suspend fun emit(value: Result<T>) {
        if (value.isFailure) return
        if (value.isSuccess) {
            // This is set before the branch below, so whenever no valid host token exists, the
            // else-if check on isLoggedIn sees true.
            client.isLoggedIn = true
            if (hostToken.isValidAndNotEmpty())
                client.getRoomDetailsResult(
                    jmJoinMeetingData,
                    hostToken,
                    roomDetailsWithPinResponse
                )
            else if (client.isLoggedIn)
                // When hostToken is null, an empty token is passed. The room details result
                // captured at construction is passed along with it.
                client.joinCall(
                    hostToken.orEmpty(),
                    roomDetailsResult,
                    roomDetailsWithPinResponse
                )
        }
    }
}
