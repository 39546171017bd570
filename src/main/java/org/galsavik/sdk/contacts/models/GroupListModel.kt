/*
 * Holds one group record whose fields Gson fills from the JSON keys in the annotations, and lets
 * it pass between Android components as a Parcelable. Groups sort by title, ignoring case, but two
 * groups are equal only when their ids match. writeToParcel and createFromParcel must keep the
 * same field order, so a field added to one needs the same slot in the other.
 */
package org.galsavik.sdk.contacts.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Locale
import java.util.Objects
import org.galsavik.sdk.chat.model.ProfilePicMetaData
import org.galsavik.sdk.contacts.LocalSyncContacts

data class GroupListModel(

    @SerializedName("members")
    var members: List<LocalSyncContacts> = ArrayList(),

    @SerializedName("_id")
    var id: String = "",

    @SerializedName("userId")
    var userId: String = "",

    @SerializedName("title")
    var title: String = "",

    @SerializedName("desc")
    var desc: String? = null,

    @SerializedName("avatar")
    var avatar: String? = null,

    @SerializedName("cOn")
    var createdDate: String? = null,

    @SerializedName("mOn")
    var meetingDate: String? = null,

    @SerializedName("ownerEmailId")
    var ownerEmailId: String = "",

    @SerializedName("ownerPhoneNo")
    var ownerPhoneNo: String? = "",

    @SerializedName("ownerTenantId")
    var ownerTenantId: String? = null,

    @SerializedName("fabId")
    var fav_id: String = "",

    @SerializedName("ownerName")
    var ownerName: String? = null,

    @SerializedName("ownerLName")
    var ownerLName: String? = null,

    @SerializedName("imageMeta")
    var imageMeta: ProfilePicMetaData? = null,

    var isSelected: Boolean = false

) : Parcelable, Comparable<Any> {

    /**
     * Both titles are lowercased with the English locale, so "alpha" sorts before "Beta". Any
     * object that is not a GroupListModel compares as 0.
     */
    override fun compareTo(other: Any): Int {
        return if (other is GroupListModel) {
            title.lowercase(Locale.ENGLISH)
                .compareTo(other.title.lowercase(Locale.ENGLISH))
        } else 0
    }

    /**
     * Only id counts, so two copies with different members, titles or isSelected are still equal.
     * The exact-class check means a subclass instance is never equal to a base instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || GroupListModel::class.java != other.javaClass)
            return false
        val contact = other as GroupListModel
        return id == contact.id
    }

    /**
     * Hashes id alone so it agrees with equals.
     */
    override fun hashCode(): Int {
        return Objects.hash(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the member count, then each member, then the strings in constructor order. Next comes
     * a 0/1 presence flag followed by imageMeta's body only when it is non-null, and isSelected
     * comes last.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(members.size)
        for (contact in members) {
            contact.writeToParcel(parcel, flags)
        }
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(avatar)
        parcel.writeString(createdDate)
        parcel.writeString(meetingDate)
        parcel.writeString(ownerEmailId)
        parcel.writeString(ownerPhoneNo)
        parcel.writeString(ownerTenantId)
        parcel.writeString(fav_id)
        parcel.writeString(ownerName)
        parcel.writeString(ownerLName)
        if (imageMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            imageMeta!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<GroupListModel> {
        override fun createFromParcel(parcel: Parcel): GroupListModel {
            // The count prefix says how many member records to read before id; a count of 2 reads
            // two LocalSyncContacts.
            val membersCount = parcel.readInt()
            val membersList = mutableListOf<LocalSyncContacts>()
            for (i in 0 until membersCount) {
                membersList.add(LocalSyncContacts.CREATOR.createFromParcel(parcel))
            }
            val groupId = parcel.readString()
            // Arguments are positional, so each readString must line up with both the constructor
            // parameter order and the write order. The `!!` reads (id, userId, title,
            // ownerEmailId, fav_id) match non-null properties.
            val groupList = GroupListModel(
                membersList,
                groupId!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ProfilePicMetaData.CREATOR.createFromParcel(parcel),
            )
            // isSelected is not a constructor argument here, so it is set afterwards from the
            // final int.
            groupList.isSelected = parcel.readInt() != 0
            return groupList
        }

        override fun newArray(size: Int): Array<GroupListModel?> {
            return arrayOfNulls(size)
        }
    }
}
