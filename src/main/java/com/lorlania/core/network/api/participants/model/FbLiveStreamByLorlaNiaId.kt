/*
 * Carries two nullable flags, streaming and enabled, which Gson fills from JSON and which can be
 * passed between Android components as a Parcelable. writeToParcel and createFromParcel must agree
 * on the field order and on the flag-then-value layout.
 */
package com.lorlania.core.network.api.participants.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FbLiveStreamByLorlaNiaId(
    @SerializedName("streaming")
    var streaming: Boolean? = false,

    @SerializedName("enabled")
    var enabled: Boolean? = false

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes a presence flag first and then writes the value only when it is present: for
        // example, streaming=true and enabled=null write 1, 1, 0.
        parcel.writeInt(if (streaming == null) 0 else 1)
        streaming?.let {
            parcel.writeInt(if (it) 1 else 0)
        }
        parcel.writeInt(if (enabled == null) 0 else 1)
        enabled?.let {
            parcel.writeInt(if (it) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FbLiveStreamByLorlaNiaId> {
        /**
         * Reads the fields in the order writeToParcel wrote them, so reordering either side would
         * swap streaming and enabled.
         */
        override fun createFromParcel(parcel: Parcel): FbLiveStreamByLorlaNiaId {
            // Each value is preceded by a presence flag: 0 means null
            return FbLiveStreamByLorlaNiaId(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FbLiveStreamByLorlaNiaId?> {
            return arrayOfNulls(size)
        }
    }
}
