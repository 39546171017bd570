/*
 * Holds one meeting participant's details, mapped to and from JSON by Gson through the
 * SerializedName keys and passed between Android components as a Parcelable. Parcel writing and
 * reading cover only uri, name, type and participantID, in that order, so every other field comes
 * back at its default after unparcelling.
 */
package org.galsavik.meet.participants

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
        var participantID: String? = null,
        @SerializedName("userId")
        var userId: String? = null,
        @SerializedName("deviceType")
        var deviceType: String? = null,
        @SerializedName("isHandRaise")
        var isHandRaised: Boolean = false,
        @SerializedName("source")
        var source: String = "",
        @SerializedName("micStatus")
        var microPhoneStatus: Boolean = true,
        @SerializedName("cameraStatus")
        var cameraStatus: Boolean = true,
        var participantState: State = State.NONE,
        var ascendingOrder:Boolean = true
) : Parcelable, Cloneable {
    enum class State {
        LOCAL, NONE
    }

    /**
     * Reads the four strings in exactly the order writeToParcel writes them; changing either order
     * swaps values between fields.
     */
    constructor(`in`: Parcel) : this() {
        uri = `in`.readString()
        name = `in`.readString()
        type = `in`.readString()
        participantID = `in`.readString()
    }

    /**
     * Object.clone makes a shallow field-by-field copy, so the copy shares the same String
     * instances; it succeeds because the class implements Cloneable.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): JioParticipant {
        return super.clone() as JioParticipant
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uri)
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(participantID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * framework looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<JioParticipant?> = object : Parcelable.Creator<JioParticipant?> {
            override fun createFromParcel(`in`: Parcel): JioParticipant? {
                return JioParticipant(`in`)
            }

            override fun newArray(size: Int): Array<JioParticipant?> {
                return arrayOfNulls(size)
            }
        }
    }
}
