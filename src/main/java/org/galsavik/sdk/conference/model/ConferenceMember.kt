/*
 * Holds one conference participant as Gson reads and writes it, and lets it pass between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the same
 * fields in the same order, or a read picks up the wrong values. Equality and hashing look only at
 * the member's identifiers, not at the other fields.
 */
package org.galsavik.sdk.conference.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Objects
import org.galsavik.sdk.chat.model.ProfilePicMetaData

data class ConferenceMember(

    @SerializedName("_id") @Expose var id: String = "",
    @SerializedName("userId") @Expose var userId: String="",
    @SerializedName("isReceived") @Expose var isReceived: Boolean = false,
    @SerializedName("phoneNo") var phoneNo: String? = "",
    @SerializedName("email") var email: String = "",
    @SerializedName("tenantId") var tenantId: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("lname") var lName: String = "",
    @SerializedName("inAnActiveCall") var inAnActiveCall: String = "",
    @SerializedName("type") var type: String = "",
    @SerializedName("vcId") var vcId: String = "",
    @SerializedName("isFavourite")
    val isFavourite: Boolean = false,
    @SerializedName("fabId")
    val fabId: String? = "",
    @SerializedName("ipaddress") var ipaddress: String = "",
    @SerializedName("imageMeta")
    var imageMeta: ProfilePicMetaData? = null,

) : Parcelable {

    // Members match by userId, or by id when the other member has no userId.
    override fun equals(other: Any?): Boolean {
        if (other != null) {
            if (other.javaClass == ConferenceMember::class.java) {
                val otherMember = other as ConferenceMember
                // The other member's userId decides the rule: an empty other.userId falls back to
                // comparing _id. For example, userId "" with _id "a" on both sides is equal.
                if (!TextUtils.isEmpty(otherMember.userId))
                    return otherMember.userId == userId
                else
                    return otherMember.id == this.id
            }
        }

        return false
    }

    override fun hashCode(): Int {
        // Only userId feeds the hash, so members that match through userId get the same hash in
        // hash-based collections.
        return Objects.hashCode(this.userId)

    }

    fun setIsReceived(isReceived: Boolean) {
        this.isReceived = isReceived
    }

    /**
     * The write order here is the read order in createFromParcel; adding, removing or reordering a
     * field needs the same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userId)
        // Each Boolean is stored as the int 1 or 0, and the reader treats any nonzero value as
        // true.
        parcel.writeInt(if (isReceived) 1 else 0)
        parcel.writeString(phoneNo)
        parcel.writeString(email)
        parcel.writeString(tenantId)
        parcel.writeString(name)
        parcel.writeString(lName)
        parcel.writeString(inAnActiveCall)
        parcel.writeString(type)
        parcel.writeString(vcId)
        parcel.writeInt(if (isFavourite) 1 else 0)
        parcel.writeString(fabId)
        parcel.writeString(ipaddress)
        // A 0/1 flag goes first so the reader knows whether ProfilePicMetaData bytes follow.
        if (imageMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            imageMeta!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConferenceMember> {
        override fun createFromParcel(parcel: Parcel): ConferenceMember {
            // The reads follow the order in writeToParcel. Only phoneNo and fabId may come back
            // null; every other string read uses !! and throws if it is null.
            return ConferenceMember(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else ProfilePicMetaData.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Parcelable arrays start filled with nulls, so the element type is nullable.
         */
        override fun newArray(size: Int): Array<ConferenceMember?> {
            return arrayOfNulls(size)
        }
    }


}
