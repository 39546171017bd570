package com.lorlania.core.main

import com.lorlania.core.main.models.JMMeetingUser

// Reports the local user's connection status, then announces the join once it succeeds
internal suspend fun JMClient.handleLocalUserJoin(jmUser: JMMeetingUser) {
    // The user is reported as connected while the room is marked not yet connected.
    val localUserData = jmClientNetwork.postUserRoomConnectionStatus(
        userConnected = true,
        roomConnected = false,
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
