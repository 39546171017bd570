package com.lorlania.core.main

import com.lorlania.core.main.models.JMMeetingUser

// Reports the local user's connection status, then announces the join once it succeeds
internal suspend fun JMClient.handleLocalUserJoin(jmUser: JMMeetingUser) {
    // The user is reported as connected, not as a disconnection caused by a failure.
    val localUserData = jmClientNetwork.postUserRoomConnectionStatus(
        isConnected = true,
        isDisconnectionTriggeredByFailure = false,
        currentRoom
    )
    // Suspends until the status flow completes.
    localUserData.collect(
        LocalUserJoinCollector(
            client = this,
            jmUser = jmUser
        )
    )
}
