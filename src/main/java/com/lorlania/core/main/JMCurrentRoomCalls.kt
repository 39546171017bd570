/*
 * Each top-level function here takes the room as an explicit first argument and passes it straight
 * to the same-named function on JMCurrentRoomKt, returning that result unchanged. They keep no
 * state and add no checks, so behaviour on an unknown id or an empty room is whatever
 * JMCurrentRoomKt does. JMCurrentRoomExt.kt wraps the same targets as extension functions. A
 * change to a JMCurrentRoomKt signature must therefore be carried into both files.
 */
package com.lorlania.core.main

import com.lorlania.core.main.models.JMMeeting
import com.lorlania.core.main.models.JMMeetingUser
import com.lorlania.core.main.models.JMShareMeeting
import com.lorlania.core.mediaEngine.agora.model.RtcParticipant
import com.lorlania.core.network.api.participants.model.GetRoomParticipantsResponse
import com.lorlania.core.network.api.participants.model.RoomDetailsWithPinResponse

// The room helpers of JMCurrentRoomKt in the form called with the room as first argument.
fun getJMMeeting(room: JMCurrentRoom): JMMeeting = JMCurrentRoomKt.getJMMeeting(room)
/**
 * The result is nullable and is passed through as is, so callers must handle a participant that is
 * not found.
 */
fun getParticipantById(room: JMCurrentRoom, participantId: String): JMMeetingUser? = JMCurrentRoomKt.getParticipantById(room, participantId)
fun getLocalParticipant(room: JMCurrentRoom): JMMeetingUser = JMCurrentRoomKt.getLocalParticipant(room)
fun getRemoteParticipant(room: JMCurrentRoom): List<JMMeetingUser> = JMCurrentRoomKt.getRemoteParticipant(room)
fun getRoomParticipants(room: JMCurrentRoom): List<JMMeetingUser> = JMCurrentRoomKt.getRoomParticipants(room)
fun getShareDetails(room: JMCurrentRoom): JMShareMeeting = JMCurrentRoomKt.getShareDetails(room)
fun isHostOrCoHost(room: JMCurrentRoom): Boolean = JMCurrentRoomKt.isHostOrCoHost(room)
/**
 * Despite the parameter name participantUid, this takes a whole JMMeetingUser rather than an id.
 */
fun updateParticipant(room: JMCurrentRoom, participantUid: JMMeetingUser) = JMCurrentRoomKt.updateParticipant(room, participantUid)
fun removeParticipant(room: JMCurrentRoom, participantId: String) = JMCurrentRoomKt.removeParticipant(room, participantId)
fun clearParticipant(room: JMCurrentRoom) = JMCurrentRoomKt.clearParticipant(room)
fun lowerHandAllParticipant(room: JMCurrentRoom) = JMCurrentRoomKt.lowerHandAllParticipant(room)
/**
 * Hands back whatever JMMeetingUser JMCurrentRoomKt returns for the given RTC participant.
 */
fun upsertParticipantFromRtcDB(room: JMCurrentRoom, rtcParticipant: RtcParticipant): JMMeetingUser = JMCurrentRoomKt.upsertParticipantFromRtcDB(room, rtcParticipant)
fun updateJMMediaLocalParticipant(room: JMCurrentRoom, rtcParticipant: RtcParticipant): JMMeetingUser = JMCurrentRoomKt.updateJMMediaLocalParticipant(room, rtcParticipant)
fun updateMeetingData(room: JMCurrentRoom, roomResponse: GetRoomParticipantsResponse) = JMCurrentRoomKt.updateMeetingData(room, roomResponse)
/**
 * Both this and updateMeetingData feed a network response into the room; they differ only in the
 * response type passed on.
 */
fun updateCurrentRoom(room: JMCurrentRoom, roomDetailsWithPinResponse: RoomDetailsWithPinResponse) = JMCurrentRoomKt.updateCurrentRoom(room, roomDetailsWithPinResponse)
