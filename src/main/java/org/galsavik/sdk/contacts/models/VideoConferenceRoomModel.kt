/*
 * Models a video conference room that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. Rooms sort by case-insensitive name but count as equal by id alone.
 * writeToParcel and CREATOR must keep the same field sequence, with the nullable v sent as a flag
 * followed by its value.
 */
package org.galsavik.sdk.contacts.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Locale

data class VideoConferenceRoomModel(
        @SerializedName("_id") var id: String = "",
        @SerializedName("name") var name: String = "",
        @SerializedName("type") var type: String? = "",
        @SerializedName("ipaddress") var ipaddress: String? = "",
        @SerializedName("tenantId") var tenantId: String? = "",
        @SerializedName("cOn") var cOn: String? = "",
        @SerializedName("mOn") var mOn: String? = "",
        @SerializedName("__v") var v: Int? = 0,
        var isSelected: Boolean = false,
        var isHeader: Boolean = false,
        @SerializedName("fabId") var fav_id:String? = "",
) : SelectedItemModel(), Parcelable, Comparable<Any?> {


    /**
     * Compares names after English lowercasing, so "Beta" against "alpha" gives a positive result;
     * any argument that is not a room yields 0.
     */
    override fun compareTo(other: Any?): Int {
        var i: Int = 0
        if (other is VideoConferenceRoomModel) {
            i = this.name.lowercase(Locale.ENGLISH)
                    .compareTo(other.name.lowercase(Locale.ENGLISH))
        }
        return i

    }

    /**
     * Equality uses only id, so two rooms with the same id but different names or selection state
     * are equal; hashCode hashes only id to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as VideoConferenceRoomModel
        return id == that.id
    }

    override fun hashCode(): Int {
        return java.util.Objects.hash(id)
    }

    /**
     * The parcel is read back strictly in sequence, so adding or reordering a field here needs the
     * same change in createFromParcel.
     */
    override fun writeToParcel(dest:Parcel, flags:Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(ipaddress)
        dest.writeString(tenantId)
        dest.writeString(cOn)
        dest.writeString(mOn)
        // presence flag, then the value when present
        val v = this.v
        if (v == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(v)
        }
        // Booleans are written as ints: 1 for true, 0 for false.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isHeader) 1 else 0)
        dest.writeString(fav_id)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoConferenceRoomModel> {
            override fun createFromParcel(parcel: Parcel): VideoConferenceRoomModel {
                // Kotlin evaluates arguments left to right, so each field is read in write order;
                // for v the flag comes first, e.g. 1 then 3 gives v = 3, and 0 gives null.
                return VideoConferenceRoomModel(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<VideoConferenceRoomModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
