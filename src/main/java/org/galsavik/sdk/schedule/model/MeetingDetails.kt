package org.galsavik.sdk.schedule.model

import android.os.Parcel
import android.os.Parcelable
import unnamed.lt3

/**
 * Meeting details model class.
 */
data class MeetingDetails(
        @lt3("notificationsSend") var notificationsSend: NotificationsSend?,
        @lt3("recur") var recur: Boolean?,
        @lt3("type") var meetingType: String = "",
        @lt3("status") var meetingStatus: String = "",
        @lt3("isActive") var isMeetingActive: Boolean = false,
        @lt3("scheduleOptions") var scheduleOptions: String?,
        @lt3("participants") var participants: List<Participants>,
        @lt3("_id") var _id: String,
        @lt3("roomId") var roomId: String?,
        @lt3("roomUrl") var roomUrl: String?,
        @lt3("topic") var topic: String?,
        @lt3("title") var title: String?,
        @lt3("isPinEnabled") var isPinEnabled: Boolean?,
        @lt3("startTime") var startTime: String?,
        @lt3("endTime") var endTime: String?,
        @lt3("extension") var extension: String?,
        @lt3("description") var description: String?,
        @lt3("roomKey") var roomKey: String?,
        @lt3("gatewayIp") var gatewayIp: String?,
        @lt3("createdBy") var createdBy: String?,
        @lt3("modifiedBy") var modifiedBy: String?,
        @lt3("userId") var userId: String?,
        @lt3("url") var url: String?,
        @lt3("createdOn") var createdOn: String?,
        @lt3("modifiedOn") var modifiedOn: String?,
        @lt3("pin") var pin: String?,
        @lt3("groupId") var groupId: String?,
        @lt3("headerText") var headerText: String?,
        @lt3("__v") var __v: Int?,
        @lt3("hostInfo") var hostInfo: HostInfo?,
        @lt3("advancedOptions") var advancedOptions: MeetingAdvanceOptions?,
        @lt3("isDynamicRoom") var isDynamicRoom: Boolean,
        @lt3("lorlaniaId") var lorlaniaId: String?,
        @lt3("repeatOptions") var repeatOptions: RepeatOptions?,
        @lt3("meetingUrl") var meetingUrl: String?,
        @lt3("addToJmtUrl") var addToMeetUrl: String?,
        @lt3("meetingId") var meetingId: String?,
        @lt3("journalId") var journalId: String?,
        @lt3("privateIp") var privateIp: String?,
        @lt3("isSCIOfficial") var isSCIOfficial: Boolean? = false,
        @lt3("cancelType") var cancelType: String?,
        @lt3("historyId") var historyId: String? = null,
        @lt3("isRecorded") var isRecorded: Boolean = false
) : Parcelable {
    // Sets the nullable strings to empty rather than null; meetingType, meetingStatus,
    // isMeetingActive, isSCIOfficial, historyId and isRecorded are left to their declared
    // defaults, so historyId stays null.
    constructor() : this(
            notificationsSend = null,
            recur = false,
            scheduleOptions = "",
            participants = emptyList(),
            _id = "",
            roomId = "",
            roomUrl = "",
            topic = "",
            title = "",
            isPinEnabled = false,
            startTime = "",
            endTime = "",
            extension = "",
            description = "",
            roomKey = "",
            gatewayIp = "",
            createdBy = "",
            modifiedBy = "",
            userId = "",
            url = "",
            createdOn = "",
            modifiedOn = "",
            pin = "",
            groupId = "",
            headerText = "",
            __v = 0,
            hostInfo = null,
            advancedOptions = null,
            isDynamicRoom = false,
            lorlaniaId = "",
            repeatOptions = null,
            meetingUrl = "",
            addToMeetUrl = "",
            meetingId = "",
            journalId = "",
            privateIp = "",
            cancelType = "")

    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else NotificationsSend.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString(),
            List(parcel.readInt()) { Participants.CREATOR.createFromParcel(parcel) },
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else HostInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else MeetingAdvanceOptions.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else RepeatOptions.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0) {
    }

    // The order of writes here is the wire format: the Parcel constructor reads the same fields in
    // exactly this sequence, so adding, removing or reordering a field must be done in both places
    // or every later field is read misaligned.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nested objects are written inline with their own writeToParcel rather than
        // writeParcelable, so no class name is recorded and the reader must call the matching
        // CREATOR directly after the presence flag.
        notificationsSend.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // A nullable Boolean takes two ints: presence then value. For example, true writes 1, 1;
        // false writes 1, 0; null writes only 0.
        recur.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        // meetingType, meetingStatus and _id are non-null, and the reader unwraps them with !!, so
        // they must stay non-null types for that read to hold.
        parcel.writeString(meetingType)
        parcel.writeString(meetingStatus)
        parcel.writeInt(if (isMeetingActive) 1 else 0)
        parcel.writeString(scheduleOptions)
        // The count goes first so the reader can build a list of exactly that many entries; an
        // empty list writes just 0.
        parcel.writeInt(participants.size)
        for (participant in participants) {
            participant.writeToParcel(parcel, flags)
        }
        // Nullable strings need no presence flag because writeString and readString carry null
        // themselves.
        parcel.writeString(_id)
        parcel.writeString(roomId)
        parcel.writeString(roomUrl)
        parcel.writeString(topic)
        parcel.writeString(title)
        isPinEnabled.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(extension)
        parcel.writeString(description)
        parcel.writeString(roomKey)
        parcel.writeString(gatewayIp)
        parcel.writeString(createdBy)
        parcel.writeString(modifiedBy)
        parcel.writeString(userId)
        parcel.writeString(url)
        parcel.writeString(createdOn)
        parcel.writeString(modifiedOn)
        parcel.writeString(pin)
        parcel.writeString(groupId)
        parcel.writeString(headerText)
        // For example, __v = 3 writes 1, 3, and null writes only 0; the reader keeps the inner
        // read only when the flag is non-zero.
        __v.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        hostInfo.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        advancedOptions.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // Non-null booleans are one int each; the reader treats any non-zero value as true.
        parcel.writeInt(if (isDynamicRoom) 1 else 0)
        parcel.writeString(lorlaniaId)
        repeatOptions.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(meetingUrl)
        parcel.writeString(addToMeetUrl)
        parcel.writeString(meetingId)
        parcel.writeString(journalId)
        parcel.writeString(privateIp)
        // isSCIOfficial defaults to false but is still nullable, so it keeps the presence flag
        // like the other nullable booleans.
        isSCIOfficial.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        parcel.writeString(cancelType)
        parcel.writeString(historyId)
        parcel.writeInt(if (isRecorded) 1 else 0)
    }

    // 0 means the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MeetingDetails> {
        override fun createFromParcel(parcel: Parcel): MeetingDetails {
            return MeetingDetails(parcel)
        }

        /**
         * Slots start null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<MeetingDetails?> {
            return arrayOfNulls(size)
        }
    }
}
