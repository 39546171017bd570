/*
 * Holds the result of decoding a short URL, parsed from JSON through the Gson field names and
 * passed between Android components as a Parcelable. writeToParcel writes every field in
 * constructor order, and CREATOR.createFromParcel reads them back in exactly that order, so the
 * two methods must always be changed together. Nested objects write and read themselves through
 * their own writeToParcel and CREATOR. All properties are nullable, so the parcel format encodes
 * null separately from each value.
 */
package org.galsavik.sdk.schedule.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import com.google.gson.annotations.SerializedName
import org.galsavik.sdk.screenShare.screenshare.AgoraScreenShareDetails

/**
 * Every property is a nullable var with a default, so an instance can be built with no arguments
 * and later filled in or changed.
 */
data class DecodeShortUrlResponse(
    @SerializedName("roomDetails")
    var decodeShortRoomDetails: DecodeShortRoomDetails? = null,

    @SerializedName("breakoutDetail")
    var decodeBreakoutRoomDetail: BreakoutRoomDetails? = null,

    @SerializedName("ownerDetails")
    var decodeShortOwnerDetails: DecodeShortOwnerDetails? = null,

    @SerializedName("success")
    var isSuccess: Boolean? = true,

    @SerializedName("waitingRoom")
    var isWaitingRoom: Boolean? = false,

    @SerializedName("userId")
    var userId: String?= "",

    @SerializedName("topic")
    var topic: String?= "",

    @SerializedName("lorlaniaId")
    var meetingId: String?= "",

    @SerializedName("waitingRoomId")
    var waitingRoomId: String?= "",

    @SerializedName("legacyConnect")
    var legacyConnect: LegacyConnect?=null,

    @SerializedName("deviceIds")
    var deviceIds: ArrayList<String>? = ArrayList(),

    @SerializedName("isAnotherDevice ")
    var isAnotherDevice: Boolean? = false,

    @SerializedName("agoraToken")
    var agoraToken: String?= null,

    @SerializedName("agoraRtmToken")
    var agoraRtmToken: String?= null,

    @SerializedName("agoraUid")
    var agoraUid: Int?= 0,

    @SerializedName("agoraScreenShareInfo")
    var agoraScreenShareInfo: AgoraScreenShareDetails?= null,

    @SerializedName("speakerCount")
    var speakerCount: Int?= 0,
) : Parcelable {

    // Each nullable non-string value is preceded by a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The property is copied into a local val because Kotlin will not smart-cast a mutable
        // property to non-null inside the else branch.
        val decodeShortRoomDetails = decodeShortRoomDetails
        if (decodeShortRoomDetails == null) {
            // A 0 flag means nothing more is written for this field, and the reader then skips the
            // nested CREATOR.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            decodeShortRoomDetails.writeToParcel(parcel, flags)
        }
        val decodeBreakoutRoomDetail = decodeBreakoutRoomDetail
        if (decodeBreakoutRoomDetail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            decodeBreakoutRoomDetail.writeToParcel(parcel, flags)
        }
        val decodeShortOwnerDetails = decodeShortOwnerDetails
        if (decodeShortOwnerDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            decodeShortOwnerDetails.writeToParcel(parcel, flags)
        }
        val isSuccess = isSuccess
        if (isSuccess == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean is written as a second int after its flag: false gives 1 then 0, and null
            // gives only 0. On reading, 1 then 0 becomes 0 != 0, which is false.
            parcel.writeInt(if (isSuccess) 1 else 0)
        }
        val isWaitingRoom = isWaitingRoom
        if (isWaitingRoom == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isWaitingRoom) 1 else 0)
        }
        // Strings need no flag because writeString records null itself. These four writes match
        // the four consecutive readString calls in createFromParcel.
        parcel.writeString(userId)
        parcel.writeString(topic)
        parcel.writeString(meetingId)
        parcel.writeString(waitingRoomId)
        val legacyConnect = legacyConnect
        if (legacyConnect == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            legacyConnect.writeToParcel(parcel, flags)
        }
        // writeStringList encodes a null list so that createStringArrayList returns null for it.
        parcel.writeStringList(deviceIds)
        val isAnotherDevice = isAnotherDevice
        if (isAnotherDevice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAnotherDevice) 1 else 0)
        }
        parcel.writeString(agoraToken)
        parcel.writeString(agoraRtmToken)
        val agoraUid = agoraUid
        if (agoraUid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The flag keeps a uid of 0 distinct from null: 0 is written as 1 then 0, and null as
            // 0 alone.
            parcel.writeInt(agoraUid)
        }
        val agoraScreenShareInfo = agoraScreenShareInfo
        if (agoraScreenShareInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            agoraScreenShareInfo.writeToParcel(parcel, flags)
        }
        val speakerCount = speakerCount
        if (speakerCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(speakerCount)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is named CREATOR, which the Parcelable mechanism uses as the type's
     * static creator.
     */
    companion object CREATOR : Parcelable.Creator<DecodeShortUrlResponse> {
        override fun createFromParcel(parcel: Parcel): DecodeShortUrlResponse {
            // The arguments are read by position, and their order must mirror writeToParcel. A
            // single missing or extra read shifts every later field onto the wrong bytes.
            return DecodeShortUrlResponse(
                if (parcel.readInt() == 0) null else DecodeShortRoomDetails.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BreakoutRoomDetails.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DecodeShortOwnerDetails.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else LegacyConnect.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else AgoraScreenShareDetails.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for use when an array of
         * this type is unparcelled.
         */
        override fun newArray(size: Int): Array<DecodeShortUrlResponse?> {
            return arrayOfNulls(size)
        }
    }
}
