/*
 * Groups three optional nested objects, parsed by Gson from the "H323", "SIP" and "PSTN" keys, and
 * makes them Parcelable. For each field in turn, writeToParcel writes an int flag and, only when
 * the flag is 1, the nested object's own parcel data. createFromParcel consumes the same sequence
 * and hands off to each type's CREATOR, so the three blocks must stay in the same order on both
 * sides.
 */
package org.galsavik.sdk.schedule.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LegacyConnect(
    @SerializedName("H323")
    var h323: H323? = null,
    @SerializedName("SIP")
    var sIP: SIP? = null,
    @SerializedName("PSTN")
    var pSTN: PSTN? = null
) : Parcelable {

    /**
     * Example: h323 set, sIP null and pSTN set writes 1, then the H323 data, then 0, then 1, then
     * the PSTN data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        h323.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        sIP.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        pSTN.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LegacyConnect> {
        /**
         * A zero flag makes takeIf yield null, so that type's CREATOR is not called and none of
         * its data is read.
         */
        override fun createFromParcel(parcel: Parcel): LegacyConnect {
            // Each nested value is preceded by a presence flag (0 = null)
            return LegacyConnect(
                parcel.readInt().takeIf { it != 0 }?.let { H323.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { SIP.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { PSTN.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<LegacyConnect?> {
            return arrayOfNulls(size)
        }
    }
}
