/*
 * Holds the details of a short room that are decoded from JSON, with each property bound to a JSON
 * key through Gson's SerializedName, and lets them travel between Android components as a
 * Parcelable. writeToParcel writes every property in one fixed order, and CREATOR.createFromParcel
 * reads them back in that same order through the primary constructor. Booleans travel as ints. The
 * nested MeetingAdvanceOptions is preceded by a presence flag, so that a null value can
 * round-trip.
 */
package org.galsavik.sdk.schedule.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so any subset may be given. The two mainRoom fields default to an
 * empty string, while the other strings default to null.
 */
data class DecodeShortRoomDetails(
    @SerializedName("roomID") var roomId: String? = null,
    @SerializedName("room_key") var roomKey: String? = null,
    @SerializedName("room_url") var roomUrl: String? = null,
    @SerializedName("extension") var extension: String? = null,
    @SerializedName("gatewayip") var gatewayIp: String? = null,
    @SerializedName("private_ip") var privateIp: String? = null,
    @SerializedName("historyId") var historyId: String? = null,
    @SerializedName("meetingId") var meetingId: String? = null,
    @SerializedName("isPinEnabled") var isPinEnabled: Boolean = false,
    @SerializedName("advancedOptions") var meetingAdvanceOptions: MeetingAdvanceOptions? = null,
    @SerializedName("roomPIN") var roomPin: String? = null,
    @SerializedName("isDynamicRoom") var isDynamicRoom: Boolean = false,
    @SerializedName("lorlaniaId") var lorlaniaId: String? = null,
    @SerializedName("vpin") var vPin: String? = null,
    @SerializedName("roomStatus") var roomStatus: String? = null,
    @SerializedName("isWebinar") var isWebinarEnabled: Boolean = false,
    @SerializedName("topic") var topic: String? = null,
    @SerializedName("mediaEngine") var mediaEngine: String? = null,
    @SerializedName("mainRoomLorlaniaId")  var mainRoomLorlaniaId: String? = "",
    @SerializedName("mainRoomPIN")  var mainRoomPIN: String? = ""
) : Parcelable {

    /**
     * Order is the wire format: each write here must line up with the matching read in
     * createFromParcel, or later fields shift and are read as the wrong type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roomId)
        parcel.writeString(roomKey)
        parcel.writeString(roomUrl)
        parcel.writeString(extension)
        parcel.writeString(gatewayIp)
        parcel.writeString(privateIp)
        parcel.writeString(historyId)
        parcel.writeString(meetingId)
        // Booleans are written as 1 or 0, and the reader turns any nonzero int back into true.
        parcel.writeInt(if (isPinEnabled) 1 else 0)
        // Writes a 0 or 1 marker first, so the reader knows whether the nested options follow;
        // without it a null could not be told apart from present data.
        if (meetingAdvanceOptions == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            meetingAdvanceOptions?.writeToParcel(parcel, flags)
        }
        parcel.writeString(roomPin)
        parcel.writeInt(if (isDynamicRoom) 1 else 0)
        parcel.writeString(lorlaniaId)
        parcel.writeString(vPin)
        parcel.writeString(roomStatus)
        parcel.writeInt(if (isWebinarEnabled) 1 else 0)
        parcel.writeString(topic)
        parcel.writeString(mediaEngine)
        parcel.writeString(mainRoomLorlaniaId)
        parcel.writeString(mainRoomPIN)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DecodeShortRoomDetails> {
        /**
         * Reads are positional and match the constructor's parameter order. For example, the ninth
         * value is the isPinEnabled int, and the tenth is the options marker.
         */
        override fun createFromParcel(parcel: Parcel): DecodeShortRoomDetails {
            return DecodeShortRoomDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt().let { if (it != 0) MeetingAdvanceOptions.CREATOR.createFromParcel(parcel) else null },
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<DecodeShortRoomDetails?> {
            return arrayOfNulls(size)
        }
    }
}
