/*
 * Holds process-wide, mutable network settings in a companion object and maps each API endpoint to
 * its path. getEndPointUrl chooses between a guest path set and a signed-in path set based on
 * isGuestUser. setParameters fills the shared user id and JWT from a JSON string.
 * initializedNetworkInformation stores the user agent and sends the host and socket URLs for the
 * chosen environment to CoreApplication modules.
 */
package com.lorlania.core.utils

import com.lorlania.core.CoreApplication
import com.lorlania.core.constant.Constant
import org.json.JSONException
import org.json.JSONObject

class BaseUrl {
    companion object {
        val instance = BaseUrl()
        /**
         * Both start empty and are filled only by setParameters.
         */
        var localUserId = ""
        var jwtToken = ""
        var isCustomize: Boolean = false
        const val shortener = "shortener?"
        /**
         * Starts true, so getEndPointUrl returns guest paths until this is set to false.
         */
        var isGuestUser: Boolean = true
        /**
         * Both when blocks cover every EndPoints value, so temp is always replaced. Each guest
         * path is the signed-in path with "/guest" appended, e.g. ScreenShare gives
         * "/api/roomconnectionstatus/sharescreen/guest" in guest mode.
         */
        fun getEndPointUrl(type: EndPoints): String {

            var temp = ""
            if (isGuestUser) {
                when (type) {
                    EndPoints.JoinCAll -> {
                        temp = "/api/joinCall/guest"
                    }
                    EndPoints.RoomConnectionsAudio -> {
                        temp = "/api/roomconnectionstatus/control/audio/guest"
                    }
                    EndPoints.UpdateRoomConnectionStatus -> {
                        temp = "/api/roomconnectionstatus/guest"
                    }
                    EndPoints.RoomConnectionGet -> {
                        temp = "/api/roomconnectionstatus/get/guest"
                    }
                    EndPoints.RoomConnectionsVideo -> {
                        temp = "/api/roomconnectionstatus/control/video/guest"
                    }
                    EndPoints.LeaveAll -> {
                        temp = "/api/leaveall/guest"
                    }
                    EndPoints.ScreenShare -> {
                        temp = "/api/roomconnectionstatus/sharescreen/guest"
                    }
                }
            } else {
                when (type) {
                    EndPoints.JoinCAll -> {
                        temp = "/api/joinCall"
                    }
                    EndPoints.RoomConnectionsAudio -> {
                        temp = "/api/roomconnectionstatus/control/audio"
                    }
                    EndPoints.UpdateRoomConnectionStatus -> {
                        temp = "/api/roomconnectionstatus"
                    }
                    EndPoints.RoomConnectionGet -> {
                        temp = "/api/roomconnectionstatus/get"
                    }
                    EndPoints.RoomConnectionsVideo -> {
                        temp = "/api/roomconnectionstatus/control/video"
                    }
                    EndPoints.LeaveAll -> {
                        temp = "/api/leaveall"
                    }
                    EndPoints.ScreenShare -> {
                        temp = "/api/roomconnectionstatus/sharescreen"
                    }
                }
            }

            return temp
        }

        /**
         * A key that is absent leaves its earlier value unchanged. A string that is not valid JSON
         * throws JSONException before either field is touched.
         */
        @Throws(JSONException::class)
        fun setParameters(params: String) {
            val parms = JSONObject(params)
            if (parms.has("user_id")) {
                val data = parms.getString("user_id")
                localUserId = data
            }
            if (parms.has("jwt_token")) {
                val data = parms.getString("jwt_token")
                jwtToken = data
            }
        }

        /**
         * userAgent defaults to null, so calling without it clears any agent set earlier.
         */
        fun initializedNetworkInformation(
            selectedEnvironment: Constant.Environment,
            userAgent: String? = null
        ) {
            instance.userAgent = userAgent
            CoreApplication.interceptorModule.hostSelectionInterceptor.setHostBaseUrl(
                selectedEnvironment
            )
            // This when is used as an expression with no else, so it must name every
            // Constant.Environment value; a new value needs its socket URL here.
            val socketBaseUrl = when (selectedEnvironment) {
                Constant.Environment.PROD -> "wss://pro.meetapp.example/ws"
                Constant.Environment.RC -> "wss://rc.meetapp.example/ws"
                Constant.Environment.PRESTAGE -> "wss://prestage.meetapp.example/ws"
                Constant.Environment.VirginGroups -> "wss://groups.meetapp.example/ws"
            }
            CoreApplication.coreSocketModule.setSocketUrl(socketBaseUrl)
        }
    }

    /**
     * These two URLs are fixed to the prestage host. initializedNetworkInformation does not change
     * them; it sends its URLs to the interceptor and socket module instead.
     */
    val baseUrl = "https://prestage.meetapp.example/"

    val socketUrl = "wss://prestage.meetapp.example/ws"
    /**
     * Can be written only inside BaseUrl; initializedNetworkInformation sets it through instance.
     */
    var userAgent: String? = null
        private set
    enum class EndPoints {
        JoinCAll,
        RoomConnectionsAudio,
        UpdateRoomConnectionStatus,
        RoomConnectionGet,
        RoomConnectionsVideo,
        LeaveAll,
        ScreenShare
    }
}
