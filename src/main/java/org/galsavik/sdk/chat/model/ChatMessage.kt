/*
 * Models one chat message that Gson fills from JSON through the SerializedName keys and that
 * Android passes between components as a Parcelable. writeToParcel flattens the fields in a fixed
 * sequence, and CREATOR.createFromParcel reads them back in that same sequence into the
 * constructor, so the two must change together. Optional components travel behind an int presence
 * flag, and recipients travel behind an element count. Nested components and recipients write into
 * the same parcel, so each one's reader must consume exactly what its writer wrote.
 */
package org.galsavik.sdk.chat.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * ChatMessage class represents a single chat message.
 * */
data class ChatMessage(
    var isParent: Boolean = false,
    @SerializedName("_id")
    var messageId: String = "",
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("createdBy")
    var senderId: String = "",
    @SerializedName("threadId")
    var conversationId: String = "",
    @SerializedName("tenantId")
    var tenantId: String? = null,
    @SerializedName("cOn")
    var createdOn: String? = null,
    @SerializedName("mOn")
    var modifiedOn: String? = null,
    @SerializedName("creatorsName")
    var creatorsName: String? = null,
    @SerializedName("creatorsLName")
    var creatorsLName: String? = null,
    @SerializedName("creatorsEmail")
    var creatorsEmail: String? = null,
    @SerializedName("creatorsphoneNo")
    var creatorsphoneNo: String? = null,
    @SerializedName("messageComponent")
    var messageComponent: MessageComponent? = null,
    @SerializedName("systemComponent")
    @JvmField
    var chatSystemComponent: ChatSystemComponent? = null,
    @SerializedName("recipients")
    var recipients: ArrayList<Recipient> = ArrayList(),
    @SerializedName("lorlaniaId")
    var lorlaniaId: String? = null
) : Parcelable {

    /**
     * The order of writes is the parcel format. Each write must line up with the matching
     * positional argument in createFromParcel, or every later field is read from the wrong offset.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean goes out as an int: 1 for true and 0 for false. The reader treats any
        // nonzero value as true.
        parcel.writeInt(if (isParent) 1 else 0)
        parcel.writeString(messageId)
        parcel.writeString(status)
        parcel.writeString(type)
        parcel.writeString(senderId)
        parcel.writeString(conversationId)
        parcel.writeString(tenantId)
        parcel.writeString(createdOn)
        parcel.writeString(modifiedOn)
        parcel.writeString(creatorsName)
        parcel.writeString(creatorsLName)
        parcel.writeString(creatorsEmail)
        parcel.writeString(creatorsphoneNo)
        // Optional components are prefixed with a presence flag
        val messageComponent = messageComponent
        // Example: a message with no messageComponent writes only 0 here. The reader sees 0 and
        // passes null without calling the component's reader.
        if (messageComponent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            messageComponent.writeToParcel(parcel, flags)
        }
        val chatSystemComponent = chatSystemComponent
        if (chatSystemComponent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            chatSystemComponent.writeToParcel(parcel, flags)
        }
        // The count is written first, then each element with no flag. Two recipients give 2
        // followed by two Recipient bodies, and an empty list gives just 0.
        parcel.writeInt(recipients.size)
        for (recipient in recipients) {
            recipient.writeToParcel(parcel, flags)
        }
        // This is written after the recipients, so it is read last.
        parcel.writeString(lorlaniaId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatMessage> {
        override fun createFromParcel(parcel: Parcel): ChatMessage {
            // Arguments are positional and follow the write order. The !! on messageId, senderId
            // and conversationId throws if the parcel holds null at those spots, since those
            // properties are non-null.
            return ChatMessage(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else MessageComponent.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) ChatSystemComponent.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt().let { count ->
                    ArrayList<Recipient>(count).apply {
                        // The list is presized to count, and each Recipient.CREATOR call moves the
                        // parcel past one element.
                        repeat(count) { add(Recipient.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readString()
            )
        }

        /**
         * The framework calls this to allocate typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<ChatMessage?> {
            return arrayOfNulls(size)
        }
    }
}
