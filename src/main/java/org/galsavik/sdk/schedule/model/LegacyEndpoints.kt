package org.galsavik.sdk.schedule.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The legacy-room entries of LegacyConnect (H.323, SIP and PSTN dial-in). No caller reads a field of
 * them, so they carry none: each is only present or absent in the decoded meeting link.
 */
class H323 : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = Unit

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<H323> {
        override fun createFromParcel(parcel: Parcel) = H323()

        override fun newArray(size: Int) = arrayOfNulls<H323>(size)
    }
}

class SIP : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = Unit

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SIP> {
        override fun createFromParcel(parcel: Parcel) = SIP()

        override fun newArray(size: Int) = arrayOfNulls<SIP>(size)
    }
}

class PSTN : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = Unit

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PSTN> {
        override fun createFromParcel(parcel: Parcel) = PSTN()

        override fun newArray(size: Int) = arrayOfNulls<PSTN>(size)
    }
}
