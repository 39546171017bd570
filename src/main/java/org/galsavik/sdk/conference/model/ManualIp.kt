package org.galsavik.sdk.conference.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import unnamed.jt3
import unnamed.lt3

@Parcelize
data class ManualIp(
    @jt3
    @lt3("_id")
    var id:String? = null,
    @jt3
    @lt3("type")
    var type :String? = null,
    @jt3
    @lt3("ipaddress")
    var ipaddress :String = "",
    @jt3
    @lt3("cOn")
    var cOn :String? = null
) : Parcelable
