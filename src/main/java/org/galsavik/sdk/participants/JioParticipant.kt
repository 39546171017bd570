/*
 * A meeting participant's identity, role flags and mic, camera and hand status, held as one
 * record. The Gson annotations map most properties to JSON keys, and Parcelable lets it travel
 * between Android components. writeToParcel and createFromParcel must handle the properties in the
 * same order, so a change to one needs the same change to the other. compareTo orders participants
 * for display, and clone gives a field-by-field copy.
 */
package org.galsavik.sdk.participants

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals and hashCode cover every constructor property, including
 * participantState and ascendingOrder, which have no JSON key of their own.
 */
@Suppress("DEPRECATION")
data class JioParticipant(
    @JvmField @SerializedName("participantName") @Expose
    var name: String? = null,
    @JvmField @SerializedName("participantUri") @Expose
    var uri: String? = null,
    @JvmField @SerializedName("EntityType") @Expose
    var type: String? = null,
    @JvmField @SerializedName("participantId") @Expose
    var participantID: String? = null,
    @JvmField @SerializedName("userId") @Expose
    var userId:String?=null,
    @JvmField @SerializedName("deviceId") @Expose
    var deviceId:String?=null,
    @JvmField @SerializedName("deviceType") @Expose
    var deviceType:String?=null,
    @JvmField @SerializedName("isSharingScreen") @Expose
    var isSharingScreen: Boolean = false,
    @JvmField @SerializedName("isHost") @Expose
    var isHost: Boolean = false,
    @JvmField @SerializedName("isCoHost") @Expose
    var isCoHost: Boolean? = false,
    @JvmField @SerializedName("isHandRaise") @Expose
    var isHandRaised: Boolean = false,
    @SerializedName("source") @Expose
    var source: String = ""
    ,
    @SerializedName("micStatus") @Expose
    var microPhoneStatus: Boolean = true,

    @SerializedName("cameraStatus") @Expose
    var cameraStatus: Boolean = true,


    @SerializedName("isHardMute") @Expose
    var isHardMute: Boolean = false,

    @SerializedName("isHardVideoMute") @Expose
    var isHardVideoMute: Boolean = false,


    var participantState: State=State.NONE,
    var ascendingOrder:Boolean=true


): Parcelable, Cloneable, Comparable<JioParticipant> {



    // The parcel stores a State by its name and restores it with valueOf, which throws
    // IllegalArgumentException for a name it doesn't know, so renaming a constant breaks parcels
    // written under the old name.
    enum class State
    {
        HOST,
        LOCAL,
        NONE,
        COHOST
    }

    /**
     * true if co-host
     * check isHost for owner/host check
     */
    fun isCoHostParticipant(): Boolean {
        // isCoHost is nullable, and a null value counts as not a co-host.
        return isCoHost ?: false
    }

    /**
     * true if owner/host
     */
    fun isHostParticipant(): Boolean {
        return isHost
    }

    // Implementing Cloneable lets Object.clone copy the fields without throwing. Every field is a
    // String, Boolean or enum, so the copy's flags can change without touching the original.
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): JioParticipant {
        return super.clone() as JioParticipant
    }


    // Co-hosts sort first; otherwise by name, ignoring case, in the direction given by ascendingOrder
    override fun compareTo(other: JioParticipant): Int
    {


        // These follow the Comparable sign convention: negative sorts this participant first.
        val BEFORE=-1
        val EQUAL=0
        val AFTER=1


        // When both are co-hosts, or neither is, the names decide.
        if(isCoHost==true && other.isCoHost!=true)
            // A null isCoHost counts as false, so a co-host against a participant whose flag is
            // null returns BEFORE.
            return BEFORE
        else if(other.isCoHost==true && isCoHost!=true)
            return AFTER
        else
        {
            // The receiver's ascendingOrder sets the direction, and the other participant's flag
            // is not read.
            if(ascendingOrder)
                // A null name on either side counts as "". For example,
                // "alice" vs "Bob" gives a negative result ascending and a positive one
                // descending.
                return (this.name?:"").compareTo(other.name?:"",true)
            else
                return (other.name?:"").compareTo(this.name?:"",true)
        }
    }


    // Naming the companion CREATOR gives the static CREATOR field that Android looks up to rebuild
    // parcels.
    companion object CREATOR : Parcelable.Creator<JioParticipant> {
        override fun createFromParcel(parcel: Parcel): JioParticipant {
            // For the nullable isCoHost, the first int is a presence marker. A 0 gives null and
            // reads nothing more, and anything else reads a second int for the value.
            return JioParticipant(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else (parcel.readInt()!=0),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                JioParticipant.State.valueOf(parcel.readString()!!),
                parcel.readInt() != 0

            )
        }

        /**
         * Android calls this to size arrays of parcelled participants, and every slot starts null.
         */
        override fun newArray(size: Int): Array<JioParticipant?> {
            return arrayOfNulls(size)
        }
    }

    // Zero means the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The field order here is the read order in createFromParcel.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(uri)
        out.writeString(type)
        out.writeString(participantID)
        out.writeString(userId)
        out.writeString(deviceId)
        out.writeString(deviceType)
        out.writeInt(if (isSharingScreen) 1 else 0)
        out.writeInt(if (isHost) 1 else 0)
        // Null is written as one 0. True is written as 1 then 1, and false as 1 then 0.
        if (isCoHost == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (isCoHost!!) 1 else 0)
        }
        out.writeInt(if (isHandRaised) 1 else 0)
        // source is non-null, and the reader relies on that with !!.
        out.writeString(source)
        out.writeInt(if (microPhoneStatus) 1 else 0)
        out.writeInt(if (cameraStatus) 1 else 0)
        out.writeInt(if (isHardMute) 1 else 0)
        out.writeInt(if (isHardVideoMute) 1 else 0)

        // The enum's name is written, not its ordinal.
        out.writeString(participantState.name)
        out.writeInt(if (ascendingOrder) 1 else 0)

    }


}
