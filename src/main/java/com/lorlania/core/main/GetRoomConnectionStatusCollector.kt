/*
 * Reports the room connection status from a participants response as a Boolean result. A success
 * with data updates the current room through updateMeetingData, sets the whiteboard flag, and may
 * raise a recording event before emitting true. A missing body or an error becomes a failure.
 */
package com.lorlania.core.main

import com.lorlania.core.main.event.OnRecordingStatusChanged
import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.participants.model.GetRoomParticipantsResponse
import kotlinx.coroutines.flow.FlowCollector

internal class GetRoomConnectionStatusCollector(
    private val downstream: FlowCollector<Result<Boolean>>,
    private val currentRoom: JMCurrentRoom,
    private val network: JMClientNetwork
) : FlowCollector<Resource<GetRoomParticipantsResponse>> {

    override suspend fun emit(value: Resource<GetRoomParticipantsResponse>) {
        when (value) {
            is Resource.Error -> downstream.emit(Result.failure(value.error))
            is Resource.Success -> {
                // A success without data becomes a failure, and the early return leaves the
                // current room untouched.
                if (value.data == null) {
                    downstream.emit(Result.failure(Exception("No room details found")))
                    return
                }
                updateMeetingData(currentRoom, value.data)
                currentRoom.isWhiteboardShared = value.data.whiteboardshared ?: false
                // A missing recording flag counts as not recording, so no event is raised.
                val isRecording = value.data.isRecording ?: false
                // Only non-host participants are notified about an ongoing recording
                if (isRecording && !currentRoom.isHostOrCoHost()) {
                    network.jmClientEvent.invokeEvent(
                        OnRecordingStatusChanged(
                            value.data.isRecording
                        )
                    )
                }
                downstream.emit(Result.success(true))
            }
            else -> Unit
        }
    }
}
