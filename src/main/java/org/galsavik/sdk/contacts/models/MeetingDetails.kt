/*
 * Carries one meeting's times, extension, id, room URL and two yes/no flags as a Parcelable.
 * writeToParcel and createFromParcel walk the fields in the same fixed order, with booleans stored
 * as ints.
 */
package org.galsavik.sdk.contacts.models

import android.os.Parcel
import android.os.Parcelable

data class MeetingDetails(
    val endTime: String? = "",
    val extension: String? = "",
    val isSCIOfficial: Boolean = false,
    val isWebinar: Boolean = false,
    val meetingId: String? = "",
    val roomUrl: String? = "",
    val startTime: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(endTime)
        parcel.writeString(extension)
        // Booleans go out as 1 or 0, and createFromParcel turns them back with != 0.
        parcel.writeInt(if (isSCIOfficial) 1 else 0)
        parcel.writeInt(if (isWebinar) 1 else 0)
        parcel.writeString(meetingId)
        parcel.writeString(roomUrl)
        parcel.writeString(startTime)
    }

    companion object CREATOR : Parcelable.Creator<MeetingDetails> {
        override fun createFromParcel(parcel: Parcel): MeetingDetails {
            // Values are read positionally in exactly the order writeToParcel wrote them. Because
            // every string property is nullable, a null written out comes back as null rather than
            // the "" default.
            return MeetingDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MeetingDetails?> {
            return arrayOfNulls(size)
        }
    }
}
