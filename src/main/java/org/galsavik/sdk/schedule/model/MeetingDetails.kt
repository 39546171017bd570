/*
 * Holds one meeting record mapped from JSON by Gson through the SerializedName keys, and makes it
 * Parcelable so it can be written into a Parcel. writeToParcel writes every field in declaration
 * order, and the Parcel constructor reads them back in that same order with no keys. The two lists
 * must therefore change together: adding, removing or reordering a field on one side only shifts
 * every later read. Nested records are written inline by their own writeToParcel and rebuilt
 * through their own CREATOR, which Android also uses to rebuild this class.
 */
package org.galsavik.sdk.schedule.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Meeting details model class.
 */
data class MeetingDetails(
        @SerializedName("notificationsSend") var notificationsSend: NotificationsSend?,
        @SerializedName("recur") var recur: Boolean?,
        @SerializedName("type") var meetingType: String = "",
        @SerializedName("status") var meetingStatus: String = "",
        @SerializedName("isActive") var isMeetingActive: Boolean = false,
        @SerializedName("scheduleOptions") var scheduleOptions: String?,
        @SerializedName("participants") var participants: List<Participants>,
        @SerializedName("_id") var _id: String,
        @SerializedName("roomId") var roomId: String?,
        @SerializedName("roomUrl") var roomUrl: String?,
        @SerializedName("topic") var topic: String?,
        @SerializedName("title") var title: String?,
        @SerializedName("isPinEnabled") var isPinEnabled: Boolean?,
        @SerializedName("startTime") var startTime: String?,
        @SerializedName("endTime") var endTime: String?,
        @SerializedName("extension") var extension: String?,
        @SerializedName("description") var description: String?,
        @SerializedName("roomKey") var roomKey: String?,
        @SerializedName("gatewayIp") var gatewayIp: String?,
        @SerializedName("createdBy") var createdBy: String?,
        @SerializedName("modifiedBy") var modifiedBy: String?,
        @SerializedName("userId") var userId: String?,
        @SerializedName("url") var url: String?,
        @SerializedName("createdOn") var createdOn: String?,
        @SerializedName("modifiedOn") var modifiedOn: String?,
        @SerializedName("pin") var pin: String?,
        @SerializedName("groupId") var groupId: String?,
        @SerializedName("headerText") var headerText: String?,
        @SerializedName("__v") var __v: Int?,
        @SerializedName("hostInfo") var hostInfo: HostInfo?,
        @SerializedName("advancedOptions") var advancedOptions: MeetingAdvanceOptions?,
        @SerializedName("isDynamicRoom") var isDynamicRoom: Boolean,
        @SerializedName("lorlaniaId") var lorlaniaId: String?,
        @SerializedName("repeatOptions") var repeatOptions: RepeatOptions?,
        @SerializedName("meetingUrl") var meetingUrl: String?,
        @SerializedName("addToJmtUrl") var addToMeetUrl: String?,
        @SerializedName("meetingId") var meetingId: String?,
        @SerializedName("journalId") var journalId: String?,
        @SerializedName("privateIp") var privateIp: String?,
        @SerializedName("isSCIOfficial") var isSCIOfficial: Boolean? = false,
        @SerializedName("cancelType") var cancelType: String?,
        @SerializedName("historyId") var historyId: String? = null,
        @SerializedName("isRecorded") var isRecorded: Boolean = false
) : Parcelable {
    // Builds an empty meeting with blank strings, false flags, a zero version counter and null
    // nested records. Parameters not passed here (meetingType, meetingStatus, isMeetingActive,
    // isSCIOfficial, historyId, isRecorded) take their declared defaults. Gson calls a no-argument
    // constructor when one exists, so these values stay in any field the JSON omits.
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

    // Nullable Booleans, the Int version counter and nested records are preceded by a presence
    // int. So recur = true costs two ints (1, 1), false costs (1, 0), and null costs a single 0.
    // Nullable Strings need no flag because writeString accepts null and readString returns it.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // let copies the mutable property into the local it, which lets the null check smart-cast
        // before writeToParcel is called on it.
        notificationsSend.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The nested fields go in without a class name, so the reader must call
                // NotificationsSend.CREATOR directly to consume exactly these bytes.
                it.writeToParcel(parcel, flags)
            }
        }
        recur.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        // meetingType, meetingStatus and _id are read back with a non-null assertion, so a null
        // reaching any of them would make unparcelling throw instead of producing a meeting.
        parcel.writeString(meetingType)
        parcel.writeString(meetingStatus)
        // Non-nullable Booleans are written as a single int with no presence flag, and the reader
        // treats any non-zero value as true.
        parcel.writeInt(if (isMeetingActive) 1 else 0)
        parcel.writeString(scheduleOptions)
        // The count goes first, then each participant's own fields. Two participants write 2
        // followed by two blocks, and the reader's List(size) calls createFromParcel exactly that
        // many times; an empty list writes only 0.
        parcel.writeInt(participants.size)
        for (participant in participants) {
            participant.writeToParcel(parcel, flags)
        }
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
        // Same flag scheme with an Int payload: __v = 3 writes 1 then 3, while null writes only 0.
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
        // isDynamicRoom is non-nullable, so it is a bare int between the advancedOptions block and
        // lorlaniaId.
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
        // isSCIOfficial is declared nullable despite its false default, so it keeps the presence
        // flag and reads back as null when written as null.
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
        // isRecorded is the last value written and the last one the Parcel constructor reads, so a
        // field appended after it must be read after it too.
        parcel.writeInt(if (isRecorded) 1 else 0)
    }

    // Zero sets no special-content bits, matching a parcel that holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks up a static field named CREATOR on Parcelable classes, and naming the
    // companion object CREATOR provides that field.
    companion object CREATOR : Parcelable.Creator<MeetingDetails> {
        override fun createFromParcel(parcel: Parcel): MeetingDetails {
            return MeetingDetails(parcel)
        }

        /**
         * Returns an array of the requested length with every slot null, ready to be filled when
         * an array of meetings is unparcelled.
         */
        override fun newArray(size: Int): Array<MeetingDetails?> {
            return arrayOfNulls(size)
        }
    }
}
