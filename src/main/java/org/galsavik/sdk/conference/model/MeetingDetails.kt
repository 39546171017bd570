/*
 * Carries a meeting's id, room URL, extension, start and end times and two flags between Android
 * components as a Parcelable. writeToParcel writes the seven values in a fixed order, and CREATOR
 * reads them back in that same order, so adding or moving a field means changing both together.
 */
package org.galsavik.sdk.conference.model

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
): Parcelable {
    companion object
    {
        @JvmField val CREATOR = object : Parcelable.Creator<MeetingDetails> {
            // A null string that was written comes back here as null, not as the empty-string
            // default.
            override fun createFromParcel(source: Parcel): MeetingDetails = MeetingDetails(
                endTime = source.readString(),
                extension = source.readString(),
                isSCIOfficial = source.readInt() != 0,
                isWebinar = source.readInt() != 0,
                meetingId = source.readString(),
                roomUrl = source.readString(),
                startTime = source.readString()
            )
            override fun newArray(size: Int): Array<MeetingDetails?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(endTime)
        out.writeString(extension)
        // Booleans travel as 1 or 0, and reading treats any nonzero int as true.
        out.writeInt(if (isSCIOfficial) 1 else 0)
        out.writeInt(if (isWebinar) 1 else 0)
        out.writeString(meetingId)
        out.writeString(roomUrl)
        out.writeString(startTime)
    }
}
