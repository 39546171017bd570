/*
 * Holds the one string that Gson reads from the JSON key "message" and that travels through a
 * parcel as a single string. ChatMessage writes it behind a presence flag, so this reader runs
 * only when that flag is nonzero.
 */
package org.galsavik.sdk.chat.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChatSystemComponent(
    @SerializedName("message")
    var systemComponentMessage: String = ""
) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(systemComponentMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatSystemComponent> {
        override fun createFromParcel(parcel: Parcel): ChatSystemComponent {
            // The !! throws if the string read back is null, because the property is non-null.
            return ChatSystemComponent(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ChatSystemComponent?> {
            return arrayOfNulls(size)
        }
    }
}
