/*
 * Carries an Agora token and uid that Gson maps by the annotated JSON names and that Android can
 * pass between components as a Parcelable.
 */
package org.galsavik.sdk.screenShare.screenshare

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AgoraScreenShareDetails(

    @SerializedName("agoraToken")
    var agoraToken:String?=null,
    @SerializedName("agoraUid")
    var agoraUid:Int?=0

):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(agoraToken)
        // A 0 or 1 flag goes before the uid, so a null uid comes back as null rather than as 0
        // after parceling.
        if (agoraUid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(agoraUid!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<AgoraScreenShareDetails> {
        override fun createFromParcel(parcel: Parcel): AgoraScreenShareDetails {
            // Reads in the order written: the token, then the flag, then the uid only when the
            // flag is not 0.
            return AgoraScreenShareDetails(parcel.readString(),if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<AgoraScreenShareDetails?> {
            return arrayOfNulls(size)
        }
    }
}
