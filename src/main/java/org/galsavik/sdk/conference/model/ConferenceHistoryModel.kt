/*
 * Defines a conference history entry that Gson maps from JSON keys and Android passes between
 * components as a Parcelable. writeToParcel flattens the fields into a Parcel in a fixed order,
 * and CREATOR.createFromParcel rebuilds an instance by reading them back in that same order.
 * Nullable nested objects and the optional count are each preceded by a 1/0 presence flag, and
 * each list is preceded by its size. Equality and hashing use only the id, so two entries with the
 * same id count as the same record.
 */
package org.galsavik.sdk.conference.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Objects
import org.galsavik.sdk.chat.model.ProfilePicMetaData

/**
 * Constructor order matters here: createFromParcel passes its values by position, so adding,
 * removing or reordering a property means changing that reader and writeToParcel in step.
 */
data class ConferenceHistoryModel(
        @Expose
        @SerializedName("_id")
        var id: String = "",

        @Expose
        @SerializedName("room")
        var room: String? = null,

        @Expose
        @SerializedName("__v")
        var v: Int? = null,

        @Expose
        @SerializedName("cOn")
        var createdDate: String? = null,

        @Expose
        @SerializedName("groupId")
        var groupId: String = "",

        @Expose
        @SerializedName("isActive")
        var isActive: Boolean = false,

        @Expose
        @SerializedName("mOn")
        var meetingDate: String? = null,

        @Expose
        @SerializedName("members")
        var members: List<ConferenceMember> = listOf(),

        @Expose
        @SerializedName("ownerName")
        var ownerName: String = "",

        @Expose
        @SerializedName("ownerPhoneNo")
        var ownerPhoneNo: String = "",

        @Expose
        @SerializedName("roomId")
        var roomId: String? = null,

        @Expose
        @SerializedName("roomUrl")
        var roomUrl: String? = null,

        @Expose
        @SerializedName("title")
        var title: String? = null,

        @Expose
        @SerializedName("userId")
        var userId: String = "",

        @Expose
        @SerializedName("avatar")
        var avatar: String? = null,

        @Expose
        @SerializedName("ownerEmailId")
        var ownerEmailId: String? = "",

        @SerializedName("ownerTenantId")
        var ownerTenantId: String? = null,


        @SerializedName("groupModified")
        var isGroupModified: Boolean = false,

        @SerializedName("manualIps")
        var manualIps: List<ManualIp> = listOf(),

        @SerializedName("recentsName")
        var recentsName: String? = null,

        @SerializedName("isMissedCall")
        var isMissedCall: Boolean = false,

        @SerializedName("vpin")
        var vPin: String? = null,

        @SerializedName("roomPIN")
        var roomPin: String? = null,

        @Expose
        @SerializedName("lorlaniaId")
        var lorlaNiaId: String? = null,

        @Expose
        @SerializedName("meetingId")
        var meetingId: String? = null,

        @Expose
        @SerializedName("meetingDetails")
        var meetingDetails: MeetingDetails? = null,

        @SerializedName("imageMeta")
        val imageMeta: ProfilePicMetaData? = null,

        @SerializedName("typeOfCall")
        val typeOfCall: String? = null,
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        // Comparing javaClass rather than using an is check means an instance never equals an
        // object of a subclass.
        if (other == null || javaClass != other.javaClass) {
            // if the other object is null or they aren't from the same class, these aren't equal
            return false
        }
        val objConference = other as ConferenceHistoryModel
        // Only the id is compared, so two entries that differ in any other field, such as members
        // or title, still count as equal.
        return id == objConference.id
    }

    // The hash uses the same single field as equals, so hash-based sets and maps treat entries
    // with the same id as duplicates.
    override fun hashCode() = Objects.hash(id)

    companion object {
        // JvmField exposes CREATOR as a static field, which is where the Android Parcelable
        // machinery looks for it.
        @JvmField
        val CREATOR: Parcelable.Creator<ConferenceHistoryModel> = object : Parcelable.Creator<ConferenceHistoryModel> {
            // Every read here must line up with a write in writeToParcel; one extra or missing
            // read shifts every later field onto the wrong data.
            override fun createFromParcel(`in`: Parcel): ConferenceHistoryModel = ConferenceHistoryModel(
                    `in`.readString(),
                    `in`.readString(),
                    if (`in`.readInt() == 0) null else `in`.readInt(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readInt() != 0,
                    `in`.readString(),
                    arrayListOf<ConferenceMember>().apply {
                        // The preceding int is the member count that the writer stored, and that
                        // many ConferenceMember bodies are read. With 2 members the parcel holds 2
                        // followed by two member bodies.
                        repeat(`in`.readInt()) {
                            add(ConferenceMember.CREATOR.createFromParcel(`in`))
                        }
                    },
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readInt() != 0,
                    arrayListOf<ManualIp>().apply {
                        // parcelableCreator looks up the Parcelable.Creator for ManualIp, which
                        // then reads each stored entry after its count.
                        repeat(`in`.readInt()) {
                            add(parcelableCreator<ManualIp>().createFromParcel(`in`))
                        }
                    },
                    `in`.readString(),
                    `in`.readInt() != 0,
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    if (`in`.readInt() == 0) null
                    else MeetingDetails.CREATOR.createFromParcel(`in`),
                    if (`in`.readInt() == 0) null
                    else ProfilePicMetaData.CREATOR.createFromParcel(`in`),
                    `in`.readString()
            )

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<ConferenceHistoryModel?> = arrayOfNulls(size)
        }
    }

    // Returns 0 because the object reports no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Overrides the data class default with explicit text, so a new property must be added here by
    // hand to show up.
    override fun toString(): String {
        return "ConferenceHistoryModel(id=$id, room=$room, v=$v, createdDate=$createdDate, groupId=$groupId, isActive=$isActive, meetingDate=$meetingDate, members=$members, ownerName=$ownerName, ownerPhoneNo=$ownerPhoneNo, roomId=$roomId, roomUrl=$roomUrl, title=$title, userId=$userId, avatar=$avatar, ownerEmailId=$ownerEmailId, ownerTenantId=$ownerTenantId, isGroupModified=$isGroupModified, manualIps=$manualIps, recentsName=$recentsName, isMissedCall=$isMissedCall, vPin=$vPin, roomPin=$roomPin, lorlaNiaId=$lorlaNiaId, meetingId=$meetingId, meetingDetails=$meetingDetails, imageMeta=$imageMeta, typeOfCall=$typeOfCall)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(id)
            writeString(room)
            // The nullable count gets a presence flag before its value. With v = 3 the parcel gets
            // 1 then 3, and with v = null it gets only 0, so the reader skips the second readInt.
            v?.run {
                writeInt(1)
                writeInt(this)
            } ?: writeInt(0)
            writeString(createdDate)
            writeString(groupId)
            writeInt(if (isActive == true) 1 else 0)
            writeString(meetingDate)
            // The size is written first so the reader knows how many element bodies follow.
            writeInt(members.size)
            members.forEach { it.writeToParcel(out, flags) }
            writeString(ownerName)
            writeString(ownerPhoneNo)
            writeString(roomId)
            writeString(roomUrl)
            writeString(title)
            writeString(userId)
            writeString(avatar)
            writeString(ownerEmailId)
            writeString(ownerTenantId)
            // Booleans travel as ints, with 1 for true and 0 for false, and the reader maps any
            // nonzero value back to true.
            writeInt(if (isGroupModified == true) 1 else 0)
            writeInt(manualIps.size)
            manualIps.forEach { it.writeToParcel(out, flags) }
            writeString(recentsName)
            writeInt(if (isMissedCall) 1 else 0)
            writeString(vPin)
            writeString(roomPin)
            writeString(lorlaNiaId)
            writeString(meetingId)
            // Inside run, writeInt still goes to the outer Parcel while writeToParcel is called on
            // the nested object. A 1 flag comes before its body, and a lone 0 stands for null.
            meetingDetails?.run {
                writeInt(1)
                writeToParcel(out, flags)
            } ?: writeInt(0)
            imageMeta?.run {
                writeInt(1)
                writeToParcel(out, flags)
            } ?: writeInt(0)
            // This is the last value written, and the matching readString is the final argument in
            // createFromParcel.
            writeString(typeOfCall)
        }
    }
}
