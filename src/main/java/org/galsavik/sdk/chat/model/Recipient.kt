/*
 * Records one user's state for a message: a status code plus unread and deleted flags. They are
 * mapped from JSON and parcelled field by field in declaration order.
 */
package org.galsavik.sdk.chat.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Recipient(
    @SerializedName("messageId")
    var messageId: String? = null,
    @SerializedName("userId")
    var userId: String? = null,
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("unread")
    var isUnread: Boolean = false,
    @SerializedName("deleted")
    var isDeleted: Boolean = false
) : Parcelable {
    /**
     * The two booleans come back as ints, so any nonzero value reads as true. writeToParcel stores
     * 1 or 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(messageId)
        parcel.writeString(userId)
        // status is passed through as a raw int, and its codes are not checked here.
        parcel.writeInt(status)
        parcel.writeInt(if (isUnread) 1 else 0)
        parcel.writeInt(if (isDeleted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Recipient> {
        override fun createFromParcel(parcel: Parcel): Recipient {
            return Recipient(parcel)
        }

        override fun newArray(size: Int): Array<Recipient?> {
            return arrayOfNulls(size)
        }
    }
}
