/*
 * Each extension passes this as the room argument to the same-named JMCurrentRoomKt function and
 * returns its result unchanged, with no state or checks of its own. The shown collectors in this
 * package call them in this form. For example, currentRoom.getJMMeeting() runs after
 * lowerHandAllParticipant() so that the raised event carries the updated meeting.
 */
package com.lorlania.core.main

import com.lorlania.core.main.models.JMMeeting
import com.lorlania.core.main.models.JMMeetingUser
import com.lorlania.core.main.models.JMShareMeeting
import com.lorlania.core.mediaEngine.agora.model.RtcParticipant
import com.lorlania.core.network.api.participants.model.GetRoomParticipantsResponse
import com.lorlania.core.network.api.participants.model.JioParticipant
import com.lorlania.core.network.api.participants.model.RoomDetailsWithPinResponse

// Kotlin callers use the room helpers of JMCurrentRoomKt as extensions; these forward to them.
fun JMCurrentRoom.getJMMeeting(): JMMeeting = JMCurrentRoomKt.getJMMeeting(this)
fun JMCurrentRoom.getRemoteParticipant(): List<JMMeetingUser> = JMCurrentRoomKt.getRemoteParticipant(this)
fun JMCurrentRoom.getShareDetails(): JMShareMeeting = JMCurrentRoomKt.getShareDetails(this)
fun JMCurrentRoom.lowerHandAllParticipant() = JMCurrentRoomKt.lowerHandAllParticipant(this)
/**
 * ParticipantUpdateCollector calls this after its 500 ms delay on a socket leave, and reads the
 * refreshed meeting only afterwards.
 */
fun JMCurrentRoom.removeRemoteParticipant(userId: String) = JMCurrentRoomKt.removeRemoteParticipant(this, userId)
fun JMCurrentRoom.updateCurrentRoom(response: RoomDetailsWithPinResponse) = JMCurrentRoomKt.updateCurrentRoom(this, response)
fun JMCurrentRoom.updateJMMediaLocalParticipant(rtcParticipant: RtcParticipant): JMMeetingUser = JMCurrentRoomKt.updateJMMediaLocalParticipant(this, rtcParticipant)
fun JMCurrentRoom.updateMeetingData(roomResponse: GetRoomParticipantsResponse) = JMCurrentRoomKt.updateMeetingData(this, roomResponse)
/**
 * Returns nothing, unlike upsertParticipantFromRtcDB, so ParticipantUpdateCollector reads the
 * meeting again with getJMMeeting after it.
 */
fun JMCurrentRoom.upsertNewParticipantFromJioDB(jioParticipant: JioParticipant) = JMCurrentRoomKt.upsertNewParticipantFromJioDB(this, jioParticipant)
fun JMCurrentRoom.upsertParticipantFromRtcDB(rtcParticipant: RtcParticipant): JMMeetingUser = JMCurrentRoomKt.upsertParticipantFromRtcDB(this, rtcParticipant)
fun JMCurrentRoom.clearParticipant() = JMCurrentRoomKt.clearParticipant(this)
fun JMCurrentRoom.getLocalParticipant(): JMMeetingUser = JMCurrentRoomKt.getLocalParticipant(this)
/**
 * Returns null wherever JMCurrentRoomKt does. JMClientConferenceMessageCollector relies on that
 * null to drop a decline event whose target is not in the room.
 */
fun JMCurrentRoom.getParticipantById(uid: String): JMMeetingUser? = JMCurrentRoomKt.getParticipantById(this, uid)
fun JMCurrentRoom.getRoomParticipants(): List<JMMeetingUser> = JMCurrentRoomKt.getRoomParticipants(this)
fun JMCurrentRoom.isHostOrCoHost(): Boolean = JMCurrentRoomKt.isHostOrCoHost(this)
fun JMCurrentRoom.removeParticipant(participantId: String) = JMCurrentRoomKt.removeParticipant(this, participantId)
fun JMCurrentRoom.updateParticipant(jmMeetingUser: JMMeetingUser) = JMCurrentRoomKt.updateParticipant(this, jmMeetingUser)
