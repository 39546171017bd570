/*
 * Carries five nullable strings parsed from JSON by Gson, with "_id" and "lname" mapped to other
 * property names, and makes them Parcelable. createFromParcel reads the strings back in the same
 * order that writeToParcel writes them, so changing one side without the other puts values into
 * the wrong properties.
 */
package org.galsavik.sdk.schedule.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HostInfo(
    @SerializedName("_id")
    val _id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("phoneNo")
    val phoneNo: String?,
    @SerializedName("lname")
    val lastname: String?
) : Parcelable {

    /**
     * Parcel.writeString accepts null and readString gives null back, so these fields need no
     * presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(phoneNo)
        parcel.writeString(lastname)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HostInfo> {
        override fun createFromParcel(parcel: Parcel): HostInfo {
            return HostInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HostInfo?> {
            return arrayOfNulls(size)
        }
    }
}
