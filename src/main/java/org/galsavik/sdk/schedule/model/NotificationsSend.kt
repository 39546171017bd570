/*
 * Holds three optional notification switches, parsed by Gson from the reminderMail,
 * cancellationMail and invitationMail keys, and makes them Parcelable. Each Boolean? is written as
 * a presence int, followed by a second int for its value only when it is present. createFromParcel
 * must therefore read the fields in the same order to stay aligned.
 */
package org.galsavik.sdk.schedule.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NotificationsSend(
    @SerializedName("reminderMail")
    var reminderMail: Boolean? = null,
    @SerializedName("cancellationMail")
    var cancellationMail: Boolean? = null,
    @SerializedName("invitationMail")
    var invitationMail: Boolean? = null
) : Parcelable {

    /**
     * Each field has three states: null writes 0, false writes 1 then 0, and true writes 1 then 1.
     * With reminderMail false and the other two true, the output is 1, 0, 1, 1, 1, 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        reminderMail.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        cancellationMail.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        invitationMail.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationsSend> {
        /**
         * Any non-zero int counts as present for the flag and as true for the value.
         */
        override fun createFromParcel(parcel: Parcel): NotificationsSend {
            // Each value is preceded by a presence flag (0 = null)
            return NotificationsSend(
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
            )
        }

        override fun newArray(size: Int): Array<NotificationsSend?> {
            return arrayOfNulls(size)
        }
    }
}
