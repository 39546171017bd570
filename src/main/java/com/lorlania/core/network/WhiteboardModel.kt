/*
 * Gson-mapped whiteboard response with a JWT, ID and host info; each field stays null when its key
 * is absent.
 */
package com.lorlania.core.network

import com.google.gson.annotations.SerializedName

data class WhiteboardModel(
    @JvmField
    @SerializedName("jwt")
    var jwt: String? = null,
    @JvmField
    @SerializedName("whiteboardId")
    var whiteboardId: String? = null,
    @JvmField
    @SerializedName("hostInfo")
    var hostInfo: HostInfo? = null
)
