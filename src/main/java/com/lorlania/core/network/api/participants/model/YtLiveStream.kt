/*
 * Holds two nullable live-stream flags, filled from JSON through Gson and passed between Android
 * components as a Parcelable. writeToParcel and createFromParcel must keep the same order,
 * streaming then enabled, each written as a presence int and, only when present, a value int.
 */
package com.lorlania.core.network.api.participants.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class YtLiveStream(
    @SerializedName("streaming")
    var streaming: Boolean? = false,
    @SerializedName("enabled")
    var enabled: Boolean? = false,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<com.lorlania.core.network.api.participants.model.YtLiveStream> =
            Creator()
    }

    class Creator :
        Parcelable.Creator<com.lorlania.core.network.api.participants.model.YtLiveStream> {
        override fun createFromParcel(parcel: Parcel): com.lorlania.core.network.api.participants.model.YtLiveStream {
            return com.lorlania.core.network.api.participants.model.YtLiveStream(
                if (parcel.readInt() == 0) null else if (parcel.readInt() != 0) true else false,
                if (parcel.readInt() == 0) null else if (parcel.readInt() != 0) true else false
            )
        }

        override fun newArray(size: Int): Array<com.lorlania.core.network.api.participants.model.YtLiveStream?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (streaming == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The value int is written only after the 1 marker, so a null takes up just one int.
            out.writeInt(if (streaming!!) 1 else 0)
        }
        if (enabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (enabled!!) 1 else 0)
        }
    }
}
