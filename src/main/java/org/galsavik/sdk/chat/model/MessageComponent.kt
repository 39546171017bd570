/*
 * Holds a message's optional text and its attachments, mapped from the JSON keys "text" and
 * "attachments", and moves both through an Android Parcel. writeToParcel and the Parcel
 * constructor must keep the same order, with the attachment count written before the attachments.
 */
package org.galsavik.sdk.chat.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MessageComponent(
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("attachments")
    var messageAttachments: List<MessageAttachment> = emptyList(),
) : Parcelable {
    /**
     * Reads the text, then a count, then that many attachments through MessageAttachment's
     * creator. An empty list round-trips as a zero count.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        mutableListOf<MessageAttachment>().apply {
            val size: kotlin.Int = parcel.readInt()
            for (i in 0 until size) {
                add(MessageAttachment.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeInt(messageAttachments.size)
        for (attachment in messageAttachments) {
            attachment.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageComponent> {
        override fun createFromParcel(parcel: Parcel): MessageComponent {
            return MessageComponent(parcel)
        }

        override fun newArray(size: kotlin.Int): Array<MessageComponent?> {
            return arrayOfNulls(size)
        }
    }
}
