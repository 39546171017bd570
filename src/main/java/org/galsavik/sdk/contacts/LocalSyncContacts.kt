/*
 * A contact record whose annotated fields map to JSON keys through Gson, and which Android can
 * pass between components as a Parcelable. Two records count as equal if their emails match when
 * both have one. Failing that, they match on userId when both are registered, and on phoneNo
 * otherwise. writeToParcel and CREATOR must handle the fields in exactly the same order, because a
 * Parcel is read back by position only.
 */
package org.galsavik.sdk.contacts

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import org.galsavik.sdk.chat.model.ProfilePicMetaData
import org.galsavik.sdk.contacts.models.SelectedItemModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LocalSyncContacts(
    @Expose @SerializedName("_id")
    var id: String = "",
    @SerializedName("userId")
    var userId: String = "",

    @SerializedName("name")
    var name: String = "",
    var lname: String = "",
    @SerializedName("phoneNo")
    var phoneNo: String? = "",
    @SerializedName("email")
    var emailid: String? = "",

    @SerializedName("pic")
    var pic: String = "",
    @SerializedName("fabId")
    var fav_id: String? = "",

    @SerializedName("tenantId")
    var tenantId: String = "",

    var isSelected: Boolean = false,
    var onlineStatus: String? = "",
    var isIsonline: Boolean = false,

    var isRegistered: Boolean = true,
    var isHeader: Boolean = false,
    @SerializedName("userRole")
    var userRole: String = "",

    @SerializedName("imageMeta")
    var imageMeta: ProfilePicMetaData? = null,
    var isExternalContact: Boolean = false,
    var selectedFrom: String = "",
    var phoneContactName: String? = "",
    var invited: Boolean = false
) : SelectedItemModel(), Parcelable {
    /**
     * Builds an unregistered contact with an empty id and pic. Note that phoneNo comes before
     * email when passed on to the primary constructor. For example, LocalSyncContacts("u1", "Ann",
     * "Lee", null, email = "a@b") gives isRegistered false and phoneNo "".
     */
    constructor(
        userId: String,
        name: String,
        lname: String,
        data: ProfilePicMetaData?,
        email: String = "",
        phoneNo: String = ""
    ) : this(
        "",
        userId,
        name,
        lname,
        phoneNo,
        email,
        "",
        isRegistered = false,
        imageMeta = data
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // An exact class comparison, so an instance of any subclass is never equal to a
        // LocalSyncContacts.
        if (other == null || LocalSyncContacts::class.java != other.javaClass) return false
        val contacts = other as LocalSyncContacts
        // Example: if A has email "a@b" and B's email is empty, the email rule is skipped. If both
        // are registered, userId decides. If either is unregistered, phoneNo decides, where two
        // null phone numbers count as equal.
        return if (!TextUtils.isEmpty(emailid) && !TextUtils.isEmpty(contacts.emailid)){
            emailid == contacts.emailid
        } else if (isRegistered && contacts.isRegistered){
            userId == contacts.userId
        } else
            phoneNo == contacts.phoneNo

    }

    /**
     * Because every instance hashes to 0, hash-based sets and maps put all contacts in one bucket
     * and fall back to equals for each lookup.
     */
    override fun hashCode(): Int {
        // Equality may match on email, userId or phoneNo, so no single field can feed the hash.
        return 0
    }

    /**
     * Booleans go out as ints 1 or 0, since they are read back with readInt() != 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeString(name)
        parcel.writeString(lname)
        parcel.writeString(phoneNo)
        parcel.writeString(emailid)
        parcel.writeString(pic)
        parcel.writeString(fav_id)
        parcel.writeString(tenantId)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(onlineStatus)
        parcel.writeInt(if (isIsonline) 1 else 0)
        parcel.writeInt(if (isRegistered) 1 else 0)
        parcel.writeInt(if (isHeader) 1 else 0)
        parcel.writeString(userRole)
        // An int presence flag comes before the nested meta, so the reader knows whether to
        // consume its fields.
        if (imageMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            imageMeta!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isExternalContact) 1 else 0)
        parcel.writeString(selectedFrom)
        parcel.writeString(phoneContactName)
        parcel.writeInt(if (invited) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocalSyncContacts> {
            override fun createFromParcel(parcel: Parcel): LocalSyncContacts {
                // The reads follow writeToParcel's order exactly and feed the primary
                // constructor's parameters by position. Reordering either side would shift every
                // later field.
                return LocalSyncContacts(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    // a leading 0 marks a missing image meta
                    if (parcel.readInt() == 0) null else ProfilePicMetaData.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            // Parcelable.Creator requires this to build an array of the given size for Parcel
            // array reads; its slots start as null.
            override fun newArray(size: Int): Array<LocalSyncContacts?> {
                return arrayOfNulls(size)
            }
        }
    }
}
