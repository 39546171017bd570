/*
 * Keeps a conversation's details in a mutable data class that Android can flatten into a Parcel
 * and rebuild. writeToParcel and CREATOR.createFromParcel handle the fields strictly by position,
 * in declaration order, so adding, removing or reordering a field means changing both in step.
 */
package org.galsavik.sdk.chat.model

import android.os.Parcel
import android.os.Parcelable

data class ConversationEntity(
    var status: String? = null,
    @JvmField var conversationId: String = "",
    @JvmField var name: String? = "",
    @JvmField var context: String? = "",
    @JvmField var createdBy: String? = null,
    @JvmField var tenantId: String? = null,
    @JvmField var createdOn: String? = null,
    @JvmField var modifiedOn: String? = null,
    @JvmField var unreadCount: Int = 0,
    @JvmField var owners: List<String> = arrayListOf()
) : Parcelable {

  // Parcelling part
  override fun describeContents(): Int {
    // Zero flags no special contents, such as file descriptors, in the parcel.
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.apply {
      writeString(status)
      writeString(conversationId)
      writeString(name)
      writeString(context)
      writeString(createdBy)
      writeString(tenantId)
      writeString(createdOn)
      writeString(modifiedOn)
      writeInt(unreadCount)
      writeStringList(owners)
    }
  }

  companion object CREATOR : Parcelable.Creator<ConversationEntity> {
    override fun createFromParcel(parcel: Parcel): ConversationEntity {
      // Each read must match the write order. The second value is cast to String because
      // conversationId is non-nullable, and owners comes back as an ArrayList.
      return ConversationEntity(
          parcel.readString(),
          parcel.readString() as String,
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readInt(),
          parcel.createStringArrayList() as List<String>
          )
    }

    override fun newArray(size: Int): Array<ConversationEntity?> {
      return arrayOfNulls(size)
    }
  }
}
