/*
 * Carries profile-picture location fields and a modified time, read from JSON (the time arrives
 * under the key "mOn"), and passes them between Android components as a Parcelable.
 */
package org.galsavik.sdk.chat.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProfilePicMetaData(
    @SerializedName("baseurl") var baseurl: String?,
    @SerializedName("filePath") var filePath: String?,
    @SerializedName("path") var path: String?,
    @SerializedName("mOn") var profilePicModifiedTime: String?
) : Parcelable {
    /**
     * Reads the four nullable strings in the order writeToParcel writes them. Reordering either
     * side shifts values between fields, so baseurl would receive filePath, for example.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(baseurl)
        parcel.writeString(filePath)
        parcel.writeString(path)
        parcel.writeString(profilePicModifiedTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfilePicMetaData> {
        override fun createFromParcel(parcel: Parcel): ProfilePicMetaData {
            return ProfilePicMetaData(parcel)
        }

        override fun newArray(size: Int): Array<ProfilePicMetaData?> {
            return arrayOfNulls(size)
        }
    }
}
