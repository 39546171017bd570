/*
 * Holds one breakout room record whose JSON keys Gson maps to fields, and lets it pass between
 * Android components as a Parcelable. writeToParcel and CREATOR must agree on field order, because
 * the strings are read back purely by position.
 */
package org.galsavik.sdk.schedule.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BreakoutRoomDetails(

    @SerializedName("_id")
    var _id: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("historyId")
    var historyId: String? = null,
    @SerializedName("userId")
    var userId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("roomId")
    var roomId: String? = null
):Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BreakoutRoomDetails> = object : Parcelable.Creator<BreakoutRoomDetails> {
            // Reads the six strings in the exact order writeToParcel writes them (_id, status,
            // historyId, userId, name, roomId); swapping any two would silently swap field values.
            override fun createFromParcel(source: Parcel): BreakoutRoomDetails = BreakoutRoomDetails(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                source.readString()
            )
            override fun newArray(size: Int): Array<BreakoutRoomDetails?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(_id)
        writeString(status)
        writeString(historyId)
        writeString(userId)
        writeString(name)
        writeString(roomId)
    }
}
