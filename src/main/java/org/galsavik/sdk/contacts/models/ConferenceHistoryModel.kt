/*
 * Holds one conference history entry that Gson fills from JSON using the serialized names, and
 * that Android can pass between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order. Each nullable Int or
 * nested object is written as a 0/1 presence flag, then its value only when the flag is 1.
 * Equality and hashing use only id, so two entries with the same id match in sets and maps even if
 * their other fields differ.
 */
package org.galsavik.sdk.contacts.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.galsavik.sdk.chat.model.ProfilePicMetaData
import java.util.Objects

data class ConferenceHistoryModel(
    @Expose @SerializedName("_id") var id: String = "",
    @Expose @SerializedName("room") var room: String? = null,
    @Expose @SerializedName("__v") var v: Int? = null,
    @Expose @SerializedName("cOn") var createdDate: String? = null,
    @Expose @SerializedName("groupId") var groupId: String = "",
    @Expose @SerializedName("isActive") var isActive: Boolean = false,
    @Expose @SerializedName("mOn") var meetingDate: String? = null,
    @Expose @SerializedName("ownerName") var ownerName: String = "",
    @Expose @SerializedName("ownerPhoneNo") var ownerPhoneNo: String = "",
    @Expose @SerializedName("roomId") var roomId: String? = null,
    @Expose @SerializedName("roomUrl") var roomUrl: String? = null,
    @Expose @SerializedName("title") var title: String? = null,
    @Expose @SerializedName("userId") var userId: String = "",
    @Expose @SerializedName("avatar") var avatar: String? = null,
    @Expose @SerializedName("ownerEmailId") var ownerEmailId: String? = "",
    @SerializedName("ownerTenantId") var ownerTenantId: String? = null,
    @SerializedName("groupModified") var isGroupModified: Boolean = false,
    @SerializedName("recentsName") var recentsName: String? = null,
    @SerializedName("isMissedCall") var isMissedCall: Boolean = false,
    @SerializedName("vpin") var vPin: String? = null,
    @SerializedName("roomPIN") var roomPin: String? = null,
    @Expose @SerializedName("lorlaniaId") var lorlaNiaId: String? = null,
    @Expose @SerializedName("meetingId") var meetingId: String? = null,
    @Expose @SerializedName("meetingDetails") var meetingDetails: MeetingDetails? = null,
    @SerializedName("imageMeta") val imageMeta: ProfilePicMetaData? = null,
    @SerializedName("typeOfCall") val typeOfCall: String? = null
) : Parcelable {
    // Requires the exact same runtime class, then compares only id; this overrides the
    // all-property equals a data class would otherwise generate.
    override fun equals(other: Any?): Boolean {
        if (other == null || ConferenceHistoryModel::class != other::class) {
            return false
        }
        val otherRoomModel = other as ConferenceHistoryModel
        return (id == otherRoomModel.id)
    }

    // Hashes only id, so equal objects always have equal hashes.
    override fun hashCode(): Int {
        return Objects.hash(id)
    }

    companion object {

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<ConferenceHistoryModel> {
                // Arguments are read in constructor order, which must match the write order in
                // writeToParcel exactly. The !! reads are for non-null String properties; a parcel
                // with null at one of those slots throws here.
                override fun createFromParcel(parcel: Parcel) = ConferenceHistoryModel(
                    parcel.readString()!!,
                    parcel.readString(),
                    when (parcel.readInt()) {
                        // A 0 flag means v was null and no value follows; for example, v = 5 is
                        // written as 1 then 5, while null is written as 0 only.
                        0 -> null
                        else -> parcel.readInt()
                    },
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    when (parcel.readInt()) {
                        // Nested objects follow the same flag scheme, and their own creators read
                        // their fields inline from this parcel.
                        0 -> null
                        else -> MeetingDetails.CREATOR.createFromParcel(parcel)
                    },
                    when (parcel.readInt()) {
                        0 -> null
                        else -> ProfilePicMetaData.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readString(),
                )

                // Used by the framework to build typed arrays when unparceling lists of this
                // model.
                override fun newArray(size: Int) = arrayOfNulls<ConferenceHistoryModel>(size)
            }
    }

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(room)
        // Presence flag first; the when has to use v!! because a mutable property is not
        // smart-cast.
        when (v) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(v!!)
            }
        }
        parcel.writeString(createdDate)
        parcel.writeString(groupId)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeString(meetingDate)
        parcel.writeString(ownerName)
        parcel.writeString(ownerPhoneNo)
        parcel.writeString(roomId)
        parcel.writeString(roomUrl)
        parcel.writeString(title)
        parcel.writeString(userId)
        parcel.writeString(avatar)
        parcel.writeString(ownerEmailId)
        parcel.writeString(ownerTenantId)
        parcel.writeInt(if (isGroupModified) 1 else 0)
        parcel.writeString(recentsName)
        parcel.writeInt(if (isMissedCall) 1 else 0)
        parcel.writeString(vPin)
        parcel.writeString(roomPin)
        parcel.writeString(lorlaNiaId)
        parcel.writeString(meetingId)
        // Here ?. is needed for the same reason as v!!: meetingDetails is a var and is not
        // smart-cast after the null check.
        when (meetingDetails) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                meetingDetails?.writeToParcel(parcel, flags)
            }
        }
        // imageMeta is a val, so after the null branch it is smart-cast and called directly.
        when (imageMeta) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                imageMeta.writeToParcel(parcel, flags)
            }
        }
        // Last field written, matching the final readString in createFromParcel.
        parcel.writeString(typeOfCall)
    }
}
