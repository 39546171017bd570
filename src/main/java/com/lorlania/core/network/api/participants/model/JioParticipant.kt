/*
 * Holds one call participant, read by Gson from the participants API and passed between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must handle all nineteen
 * fields in the same order with the same encodings, so adding or moving a field means changing
 * both. compareTo puts co-hosts first and then sorts by name, in the direction set by the
 * receiver. equals, hashCode and toString cover every field.
 */
package com.lorlania.core.network.api.participants.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class JioParticipant(
    @SerializedName("participantName")
    var name: String? = null,
    @SerializedName("participantUri")
    var uri: String? = null,
    @SerializedName("EntityType")
    var type: String? = null,
    @SerializedName("participantId")
    var participantID: String = "",
    @SerializedName("userId")
    var userId: String? = null,
    @SerializedName("deviceId")
    var deviceId: String? = null,
    @SerializedName("deviceType")
    var deviceType: String? = null,
    @SerializedName("isSharingScreen")
    var isSharingScreen: Boolean = false,
    @SerializedName("isHost")
    var isHost: Boolean = false,
    @SerializedName("isCoHost")
    var isCoHost: Boolean? = false,
    @SerializedName("isHandRaise")
    var isHandRaised: Boolean = false,
    @SerializedName("source")
    var source: String = "",
    @SerializedName("micStatus")
    var microPhoneStatus: Boolean = true,
    @SerializedName("cameraStatus")
    var cameraStatus: Boolean = true,
    @SerializedName("isHardMute")
    var isHardMute: Boolean = false,
    @SerializedName("isHardVideoMute")
    var isHardVideoMute: Boolean = false,
    @SerializedName("participantType")
    var participantType: String = "speaker",
    var participantState: State = State.NONE,
    var ascendingOrder: Boolean = true
): Parcelable, Cloneable, Comparable<JioParticipant> {

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<JioParticipant> = Creator()
    }

    /**
     * super.clone copies the object field by field. Every field is a String, a Boolean or an enum,
     * so setting a var on the copy leaves the original unchanged.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): JioParticipant {
        return (super.clone() as JioParticipant)
    }

    /**
     * These constants are parcelled by name and read back through valueOf, so renaming one makes
     * older parcels fail to read.
     */
    enum class State {
        HOST, LOCAL, NONE, COHOST
    }

    class Creator : Parcelable.Creator<JioParticipant> {
        /**
         * Reads happen in exactly the order writeToParcel writes. Any nonzero int reads back as
         * true. participantID, source, participantType and the state name are asserted non-null
         * because the writer only ever writes non-null values for them; a null in any of those
         * slots throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): JioParticipant = JioParticipant(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            // a leading 0 marks a null isCoHost, otherwise the value follows
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            State.valueOf(parcel.readString()!!),
            parcel.readInt() != 0
        )

        /**
         * The array is allocated empty; Android fills it when it reads a typed array.
         */
        override fun newArray(size: Int) = arrayOfNulls<JioParticipant?>(size)
    }

    /**
     * Co-hosts sort first; otherwise names compare case-insensitively, e.g. "alice" before "Bob"
     * when ascending and after it when not. A null name on either side counts as "".
     */
    override fun compareTo(other: JioParticipant): Int {
       // A null isCoHost counts as not a co-host. When both participants are co-hosts, or neither
       // is, the order falls through to the names. Only the receiver's ascendingOrder is used; the
       // other participant's flag is ignored.
       return when {
            isCoHost == true && other.isCoHost != true -> {
                -1
            }
            other.isCoHost == true && isCoHost != true -> {
                1
            }
            else -> {
               if (ascendingOrder) {
                   (name?:"").compareTo(other.name?:"", true)
                } else {
                    (other.name?:"").compareTo(name?:"", true)
                }
           }
       }
    }

    /**
     * A null isCoHost reads as false.
     */
    fun isCoHostParticipant() : Boolean =  isCoHost ?: false
    fun isHostParticipant() : Boolean = isHost

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Each Boolean is written as 1 or 0, which the reader turns back into a Boolean with != 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(name)
        writeString(uri)
        writeString(type)
        writeString(participantID)
        writeString(userId)
        writeString(deviceId)
        writeString(deviceType)
        writeInt(isSharingScreen.let { if (it) 1 else 0 })
        writeInt(isHost.let { if (it) 1 else 0 })
        // A null value writes a single 0. A non-null value writes 1 inside the lambda and then its
        // own 1 or 0 through the outer writeInt, e.g. false gives 1,0 and true gives 1,1. This
        // matches the two reads in createFromParcel.
        writeInt(isCoHost.let { if (it == null) 0 else { writeInt(1); if (it) 1 else 0 } })
        writeInt(isHandRaised.let { if (it) 1 else 0 })
        writeString(source)
        writeInt(microPhoneStatus.let { if (it) 1 else 0 })
        writeInt(cameraStatus.let { if (it) 1 else 0 })
        writeInt(isHardMute.let { if (it) 1 else 0 })
        writeInt(isHardVideoMute.let { if (it) 1 else 0 })
        writeString(participantType)
        // The state is written by its constant name and rebuilt with State.valueOf.
        writeString(participantState.name)
        writeInt(ascendingOrder.let { if (it) 1 else 0 })
    }

    /**
     * Compares every field, including ascendingOrder, so two copies of the same participant that
     * sort in different directions are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is JioParticipant) return false

        if (name != other.name) return false
        if (uri != other.uri) return false
        if (type != other.type) return false
        if (participantID != other.participantID) return false
        if (userId != other.userId) return false
        if (deviceId != other.deviceId) return false
        if (deviceType != other.deviceType) return false
        if (isSharingScreen != other.isSharingScreen) return false
        if (isHost != other.isHost) return false
        if (isCoHost != other.isCoHost) return false
        if (isHandRaised != other.isHandRaised) return false
        if (source != other.source) return false
        if (microPhoneStatus != other.microPhoneStatus) return false
        if (cameraStatus != other.cameraStatus) return false
        if (isHardMute != other.isHardMute) return false
        if (isHardVideoMute != other.isHardVideoMute) return false
        if (participantType != other.participantType) return false
        if (participantState != other.participantState) return false
        return ascendingOrder == other.ascendingOrder
    }

    /**
     * Hashes the same fields as equals, with each null counting as 0, so equal participants always
     * hash equal. Every field is a var, so changing one while the object sits in a hash-based
     * collection changes its hash.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + participantID.hashCode()
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        result = 31 * result + (deviceType?.hashCode() ?: 0)
        result = 31 * result + (if (isSharingScreen) 1 else 0)
        result = 31 * result + (if (isHost) 1 else 0)
        result = 31 * result + (isCoHost?.hashCode() ?: 0)
        result = 31 * result + (if (isHandRaised) 1 else 0)
        result = 31 * result + source.hashCode()
        result = 31 * result + (if (microPhoneStatus) 1 else 0)
        result = 31 * result + (if (cameraStatus) 1 else 0)
        result = 31 * result + (if (isHardMute) 1 else 0)
        result = 31 * result + (if (isHardVideoMute) 1 else 0)
        result = 31 * result + participantType.hashCode()
        result = 31 * result + participantState.hashCode()
        result = 31 * result + (if (ascendingOrder) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "JioParticipant(name=$name, uri=$uri, type=$type, participantID=$participantID, userId=$userId, deviceId=$deviceId, deviceType=$deviceType, isSharingScreen=$isSharingScreen, isHost=$isHost, isCoHost=$isCoHost, isHandRaised=$isHandRaised, source=$source, microPhoneStatus=$microPhoneStatus, cameraStatus=$cameraStatus, isHardMute=$isHardMute, isHardVideoMute=$isHardVideoMute, participantType=$participantType, participantState=$participantState, ascendingOrder=$ascendingOrder)"
    }


}
