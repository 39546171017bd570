/*
 * Holds a short owner record parsed by Gson and passed between Android components as a Parcelable.
 * Six nullable strings travel by position. Parcel has no direct writer for the nullable
 * isHostRight Boolean, so it is encoded as one or two ints, which lets null survive the round
 * trip.
 */
package org.galsavik.sdk.schedule.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DecodeShortOwnerDetails(
        @SerializedName("userId")
        var userId: String? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("lname")
        var lName: String? = null,

        @SerializedName("phoneNo")
        var phoneNo: String? = null,

        @SerializedName("email")
        var email: String? = null,

        @SerializedName("tenantId")
        var tenantId: String? = null,

        @SerializedName("isHostRight")
        var isHostRight: Boolean? = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DecodeShortOwnerDetails> = object : Parcelable.Creator<DecodeShortOwnerDetails> {
            // Field order must match writeToParcel exactly. The Boolean expression reads a second
            // int only when the first is nonzero, mirroring the writer.
            override fun createFromParcel(source: Parcel): DecodeShortOwnerDetails = DecodeShortOwnerDetails(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    // presence flag first, then the value itself
                    (if (source.readInt() == 0) null else source.readInt() != 0)
            )
            override fun newArray(size: Int): Array<DecodeShortOwnerDetails?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(userId)
        writeString(name)
        writeString(lName)
        writeString(phoneNo)
        writeString(email)
        writeString(tenantId)
        // presence flag first, then the value itself
        val hostRight = isHostRight
        // Null writes just 0, true writes 1 then 1, and false writes 1 then 0, so the reader gets
        // back null, true or false.
        if (hostRight == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if(hostRight) 1 else  0))
        }
    }
}
