/*
 * Turns a guest-login network resource into a Boolean result for a downstream collector. On
 * success it records the guest id and host flag on the current room, stores the token and guest id
 * through the network's preference helper, and adds the id to the stored chat-thread user id set.
 * On error it logs, raises a failed-to-join event and then emits the failure. Other resource
 * states emit nothing.
 */
package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.main.event.OnUserFailedToJoinMeeting
import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.authentication.model.GuestLoginResponse
import kotlinx.coroutines.flow.FlowCollector

internal class DoGuestLoginCollector(
    private val network: JMClientNetwork,
    private val downstream: FlowCollector<Result<Boolean>>,
    private val currentRoom: JMCurrentRoom
) : FlowCollector<Resource<GuestLoginResponse>> {

    override suspend fun emit(value: Resource<GuestLoginResponse>) {
        when (value) {
            is Resource.Success -> {
                currentRoom.guestUserId = value.data.guestUserId
                // A missing host flag counts as not host.
                currentRoom.isGuestUserHost = value.data.isHost ?: false
                network.preferenceHelper.putJwtGuestToken(value.data.jwtToken)
                network.preferenceHelper.putGuestUserId(value.data.guestUserId)
                // The stored set is copied into a mutable set before the add, and an id that is
                // already present is kept only once.
                network.preferenceHelper.setChatThreadUserIdSet(
                    network.preferenceHelper.getChatThreadUserIdSet().toMutableSet()
                        .apply { add(value.data.guestUserId) })
                Logger.debug("JMClientNetwork", "doGuestLogin $value")
                // True is emitted only after every room and preference update above, so a
                // collector reacting to it sees them in place.
                downstream.emit(Result.success(true))
            }
            is Resource.Error -> {
                Logger.error(
                    "JMClientNetwork",
                    "Failed to register user-> ${value.error.message}"
                )
                network.jmClientEvent.invokeEvent(
                    OnUserFailedToJoinMeeting(FailedToRegister)
                )
                downstream.emit(Result.failure(value.error))
            }
            else -> Unit
        }
    }
}
