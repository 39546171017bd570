/*
 * Holds the details of the current conference room and passes them between Android components as a
 * Parcelable. writeToParcel writes the ten strings and then the int in constructor order, and
 * CREATOR reads them back in that same order to rebuild the object. isValidRoomDetails tests six
 * of the string fields for emptiness.
 */
package org.galsavik.sdk.conference.model

import android.os.Parcel
import android.os.Parcelable

data class CurrentRoomDetails(
    var breakOutRoomId:String? = "",
    var roomUrl: String = "",
    var roomKey: String = "",
    var roomId: String = "",
    var roomPin: String = "",
    var vPin: String = "",
    var shareUrl: String = "",
    var lorlaniaId:String = "",
    var displayName : String = "",
    var agoraToken:String = "",
    var agoraUid:Int = 0
) : Parcelable {

    /**
     * Returns false if any of roomUrl, roomKey, roomId, roomPin, lorlaniaId or vPin is empty.
     * breakOutRoomId, shareUrl, displayName, agoraToken and agoraUid are not checked, so an object
     * with only those set is still invalid.
     */
    fun isValidRoomDetails(): Boolean {
        return roomUrl.isNotEmpty()
                && roomKey.isNotEmpty()
                && roomId.isNotEmpty()
                && roomPin.isNotEmpty()
                && lorlaniaId.isNotEmpty()
                && vPin.isNotEmpty()
    }

    override fun toString(): String {
        return "RoomDetails{" +
                "roomUrl=" + roomUrl +
                ", roomKey=" + roomKey +
                ", roomId=" + roomId +
                ", roomPin=" + roomPin +
                ", vPin=" + vPin +
                ", lorlaniaId=" + lorlaniaId +
                ", agoraToken=" + agoraToken +
                ", agoraUid=" + agoraUid +
                '}'
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel exactly. If a field is added
     * or moved on one side only, every later value lands in the wrong property.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(breakOutRoomId)
        out.writeString(roomUrl)
        out.writeString(roomKey)
        out.writeString(roomId)
        out.writeString(roomPin)
        out.writeString(vPin)
        out.writeString(shareUrl)
        out.writeString(lorlaniaId)
        out.writeString(displayName)
        out.writeString(agoraToken)
        out.writeInt(agoraUid)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CurrentRoomDetails> {
            override fun createFromParcel(parcel: Parcel): CurrentRoomDetails {
                // Only breakOutRoomId may be read back as null. Every other string is asserted
                // with !!, which holds for parcels written by writeToParcel because those
                // properties are non-nullable.
                return CurrentRoomDetails(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<CurrentRoomDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
