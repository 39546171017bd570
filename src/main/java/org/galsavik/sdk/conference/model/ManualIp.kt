/*
 * Holds an IP address record that Gson reads from JSON and that moves between Android components
 * through the Parcelable code @Parcelize generates.
 */
package org.galsavik.sdk.conference.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Parcelize
data class ManualIp(
    @Expose
    @SerializedName("_id")
    var id:String? = null,
    @Expose
    @SerializedName("type")
    var type :String? = null,
    @Expose
    @SerializedName("ipaddress")
    var ipaddress :String = "",
    @Expose
    @SerializedName("cOn")
    var cOn :String? = null
) : Parcelable
