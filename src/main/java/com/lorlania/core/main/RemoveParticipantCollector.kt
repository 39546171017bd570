/*
 * After a successful removal, drives the removed participant through the leave handler matching
 * the room's media engine, so the normal remote-leave path runs.
 */
package com.lorlania.core.main

import com.lorlania.core.main.models.JMMeetingUser
import com.lorlania.core.mediaEngine.agora.agoraevent.UserOffline
import com.lorlania.core.mediaEngine.jmmedia.JMuserLeft
import kotlinx.coroutines.flow.FlowCollector

internal class RemoveParticipantCollector(
    private val client: JMClient,
    private val targetParticipant: JMMeetingUser,
) : FlowCollector<Result<Any?>> {
    override suspend fun emit(value: Result<Any?>) {
        if (value.isSuccess) {
            val mediaEngine =
                client.currentRoom.mediaEngine
            // A mediaEngine value matching neither constant gets no leave handling here.
            if (mediaEngine == MediaEngine.AGORA.value) {
                // UserOffline takes the uid as an Int, while JMuserLeft below receives it
                // unchanged together with a reason text.
                client.handleRemoteUserLeave(
                    UserOffline(
                        targetParticipant.uid.toInt(),
                        1,
                    ),
                )
            } else if (mediaEngine == MediaEngine.JMMEDIA.value) {
                client.handleJMuserLeft(JMuserLeft(targetParticipant.uid, "Host Removed"))
            }
        }
    }
}
