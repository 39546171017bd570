/*
 * Builds JSON signalling payloads for call events (join, accept, busy, drop, no answer, leave,
 * status and engagement) from the caller's arguments and values stored in PrefHelper. It then
 * sends each payload either as an HTTP call through SocketRepository or as a message on the shared
 * WebSocketClientConnect. callGenericEventVideo chooses between the two by the payload's "event"
 * name, while the join, accept, disconnect and engaged methods always post to their own endpoint
 * through callSocketApi. callSocketApi turns the JSON into a map with Gson and runs the request on
 * the IO dispatcher. On success it stores any non-empty historyId in prefs and posts the response
 * to historyDataMutableLiveData, so later self-drop, join and engaged payloads carry a historyId
 * only after some earlier call has succeeded.
 */
package org.galsavik.sdk.socket

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.galsavik.sdk.appconfig.TenantConfig
import org.galsavik.sdk.chat.common.PrefHelper
import org.galsavik.sdk.common.Utilities.HelperUtility
import org.galsavik.sdk.common.Utilities.LorlaNiaExceptionHandler
import org.galsavik.sdk.common.Utilities.NetworkConnectivity
import org.galsavik.sdk.common.Utilities.isValidAndNotEmpty
import org.galsavik.sdk.common.constants.NetworkConstants
import org.galsavik.sdk.libraries.Logger
import org.galsavik.sdk.network.Result
import org.galsavik.sdk.schedule.model.DecodeShortOwnerDetails
import org.galsavik.sdk.schedule.model.DecodeShortRoomDetails
import org.galsavik.sdk.socket.activity.WebSocketClientConnect
import org.galsavik.sdk.socket.models.HistoryData
import org.galsavik.sdk.socket.repository.SocketRepository
import org.galsavik.sdk.util.removeCaseId
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Takes no lock and keeps no state of its own beyond the LiveData. All other shared state lives in
 * PrefHelper, which the send methods read and callSocketApi writes.
 */
class SocketApiAdapter(private val repository: SocketRepository,
                       private val pre: PrefHelper,
                       private val context: Context) {

    /**
     * Receives each successful, non-null HTTP response. Failures and a null body post nothing, so
     * observers see no sign of an error.
     */
    val historyDataMutableLiveData: MutableLiveData<HistoryData> = MutableLiveData()
    val TAG = "SocketCallHolder"

    /**
     * Each call starts a fresh CoroutineScope that is not tied to any lifecycle, so requests are
     * fire-and-forget. Several requests may run at once, and their responses may arrive in any
     * order.
     */
    private fun callSocketApi(url: String, payload: JSONObject) {
        CoroutineScope(Dispatchers.IO).launch {
            // The repository takes the payload as a map, not as a JSON string. A Loading result is
            // ignored.
            when (val data = repository.socketCallAPI(url, getHashMapData(payload))) {
                is Result.Loading -> {}
                is Result.Success -> data.data?.let {
                    Logger.info(TAG, "historyId = ${it.historyId}")
                    // An empty or invalid historyId never overwrites the stored one, so the last
                    // good value survives later responses that lack it.
                    if (isValidAndNotEmpty(it.historyId))
                        pre.historyId = it.historyId
                    // postValue is needed because this runs off the main thread. If several values
                    // are posted before the main thread runs, LiveData delivers only the latest.
                    historyDataMutableLiveData.postValue(it)
                }
                is Result.Failure -> {
                    // The error is only logged, and the caller gets no callback.
                    Logger.error(TAG, "Failed to get data = ${data.networkError.errorMessage}")
                }
            }
        }
    }

    /**
     * With Gson's default policy for Object values, nested objects become maps, arrays become
     * lists and JSON numbers become Double. Strings such as "0" and booleans keep their types.
     */
    private fun getHashMapData(payload: JSONObject): HashMap<String, Any> {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic HashMap<String, Any> type at runtime,
        // which plain HashMap::class would lose.
        val type = object : TypeToken<HashMap<String, Any>>() {}.type
        return gson.fromJson(payload.toString(), type)
    }

    /**
     * Sends the caller's payload unchanged to the accept endpoint.
     */
    fun callAccept(payload: JSONObject) =
        callSocketApi(NetworkConstants.API.SOCKET_CALL_ACCEPT_API, payload)

    /**
     * Tells the users in ownerId that this user is busy in another call. The "generic" event makes
     * callGenericEventVideo send it over HTTP, not the websocket.
     */
    fun callBusy(ownerId: JSONArray, roomKey: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("event", "generic")
            val dataobj = JSONObject()
            dataobj.put("userIds", ownerId)
            dataobj.put("eventType", "InAnotherCallNotification")
            dataobj.put("roomKey", roomKey)
            dataobj.put("name", pre.name)
            dataobj.put("phoneNo", pre.mobileNumber)
            jsonObject.put("data", dataobj)
            callGenericEventVideo(jsonObject)
        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }
    }

    /**
     * Tells the users in mOwnerId that the call dropped, using the roomKey stored in prefs.
     */
    fun callDropNonHost(mOwnerId: JSONArray, isEndAll: Boolean) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("event", "generic")

            val dataobj = JSONObject()
            dataobj.put("userIds", mOwnerId)
            dataobj.put("roomKey", pre.roomKey)
            dataobj.put("eventType", "CallDropToastNotification")
            dataobj.put("name", pre.name)
            dataobj.put("phoneNo", pre.mobileNumber)
            // "is_endall" is added only when true. When false the key is absent rather than set to
            // false.
            if (isEndAll) {
                dataobj.put("is_endall", isEndAll)
            }
            jsonObject.put("data", dataobj)
            callGenericEventVideo(jsonObject)
        } catch (e: Exception) {
            Logger.error(TAG, e.message, e)
        }
    }

    /**
     * Routes by a substring test on the event name. Any name containing "generic" goes to the HTTP
     * generic endpoint. Everything else, including a missing "event" (optString gives an empty
     * string), goes to the websocket. For example, "changeStatus", "joinattendee" and
     * "participantleave" all go to the websocket.
     */
    fun callGenericEventVideo(callPayload: JSONObject) {
        val eventName = callPayload.optString("event")
        if (eventName.contains("generic")) {
            callSocketApi(NetworkConstants.API.SOCKET_GENERIC_EVENT_API, callPayload)

        } else {
            // getInstance(context) returns the shared client, so every websocket event from this
            // class goes through one connection object.
            WebSocketClientConnect.getInstance(context).sendMessage(callPayload.toString())
        }
    }

    /**
     * Unlike callBusy and callDropNonHost, this payload carries no roomKey.
     */
    fun callNoAnswerSocket(mOwnerId: JSONArray) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("event", "generic")
            val dataobj = JSONObject()
            dataobj.put("userIds", mOwnerId)
            dataobj.put("eventType", "CallNotAnswerNotification")
            dataobj.put("name", pre.name)
            dataobj.put("phoneNo", pre.mobileNumber)
            jsonObject.put("data", dataobj)
            callGenericEventVideo(jsonObject)
        } catch (e: Exception) {
            Logger.error(TAG, e.message, e)
        }
    }

    /**
     * Announces that this user left the room. "is_disconnect" is sent as the string "true", not a
     * boolean, and "owner" and "owner_name" hold the same full name.
     */
    fun callSelfDrop(ownerId: JSONArray, groupName: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("event", "generic")
            val dataobj = JSONObject()
            dataobj.put("userIds", ownerId)
            dataobj.put("is_disconnect", "true")
            dataobj.put("callurl", pre.tanentUrl)
            dataobj.put("roomKey", pre.roomKey)
            dataobj.put(
                "owner",
                HelperUtility.getFullNameOfLocalSyncContact(
                    pre.name,
                    pre.lastName,
                    context
                )
            )
            dataobj.put("owner_id", pre.ownerId)
            dataobj.put("title", groupName)
            dataobj.put(
                "owner_name",
                HelperUtility.getFullNameOfLocalSyncContact(
                    pre.name,
                    pre.lastName,
                    context
                )
            )
            // pre.historyId is set only by an earlier successful callSocketApi response, so before
            // any success the key is left out.
            if (isValidAndNotEmpty(pre.historyId))
                dataobj.put("historyId", pre.historyId)
            jsonObject.put("data", dataobj)
            callGenericEventVideo(jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * A null or empty payload is ignored without logging. Malformed JSON throws in the JSONObject
     * constructor and is caught and logged below.
     */
    fun callVideo(payload: String?) {
        try {
            if (payload != null && payload.isNotEmpty()) {
                val callPayload = JSONObject(payload)
                callSocketApi(NetworkConstants.API.SOCKET_CALL_API, callPayload)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e.message, e)
        }
    }

    /**
     * "changeStatus" does not contain "generic", so the status goes out on the websocket.
     */
    fun changeUserStatus(status: String) {
        try {
            val jsonData = JSONObject()
            jsonData.put("event", "changeStatus")
            val dataobj = JSONObject()
            dataobj.put("token", HelperUtility.getSocketToken(pre))
            dataobj.put("status", status)
            jsonData.put("data", dataobj)
            callGenericEventVideo(jsonData)
            // After the message is handed to the websocket, the status is also passed to the
            // websocket client through userStatus.
            WebSocketClientConnect.getInstance(context).userStatus(status)
        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }
    }

    /**
     * Sent on the websocket because "joinattendee" is not a generic event.
     */
    fun joinAttendeeSocket(meetingId: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("event", "joinattendee")

            val dataobj = JSONObject()
            dataobj.put("meetingId", meetingId)
            jsonObject.put("data", dataobj)
            callGenericEventVideo(jsonObject)
        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }
    }

    /**
     * Guest join sends an empty users array, uses ownerName as both owner and title, and adds
     * lorlaniaId only when meetingId is valid.
     */
    fun joinCallAsGuest(meetingId: String?, ownerName: String?, ownerId: String?) {
        val jsonObject = JSONObject()
        try {
            val attendeesJArry = JSONArray()
            jsonObject.put("event", "joinCall")
            val dataObj = JSONObject()
            dataObj.put("users", attendeesJArry)
            dataObj.put("owner", ownerName)
            dataObj.put("owner_id", ownerId)
            dataObj.put("title", ownerName)
            dataObj.put("is_disconnect", "false")
            dataObj.put("group_id", "0")
            if (isValidAndNotEmpty(meetingId))
                dataObj.put("lorlaniaId", meetingId)
            dataObj.put("participantEndPointType", "Android")
            dataObj.put("participantEndPointName", HelperUtility.getDeviceName())
            dataObj.put("machineIp", NetworkConnectivity.getIpAddress(context))
            jsonObject.put("data", dataObj)
            // Exceptions from building or sending this payload are swallowed without logging.
            callSocketApi(NetworkConstants.API.SOCKET_GUEST_JOIN_CALL_API, jsonObject)
        } catch (e: Exception) {
        }
    }

    fun joinPanelistSocket(meetingId: String?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("event", "joinwebinar")

            val dataobj = JSONObject()
            dataobj.put("meetingId", meetingId)
            jsonObject.put("data", dataobj)
            callGenericEventVideo(jsonObject)
        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }
    }

    /**
     * Builds the joinCall payload for a normal call. When ownerDetails or callbackDetails is null,
     * the null-safe calls give null, and JSONObject.put with a null value leaves that key out.
     */
    fun joinVideoCall(callbackDetails: DecodeShortRoomDetails?,
                      ownerDetails: DecodeShortOwnerDetails?,
                      isSelfDrop: Boolean,
                      isTransferCall: Boolean,
                      caseId: String?,
                      accountType: String?,
                      awsConnectPrefValue: String?) {
        val jsonObject = JSONObject()
        try {
            val attendeesJArry = JSONArray()
            val attendeesJObj = JSONObject()
            // On a self drop the users array is sent empty, so the host's own ownerId is not
            // listed as an attendee.
            if (!isSelfDrop) {
                attendeesJObj.put("userId", pre.ownerId)
                attendeesJArry.put(attendeesJObj)
            }
            jsonObject.put("event", "joinCall")
            val dataObj = JSONObject()
            dataObj.put("users", attendeesJArry)
            dataObj.put("transferCall", isTransferCall)
            dataObj.put("deviceId", pre.deviceId)
            dataObj.put("owner", ownerDetails?.name)
            dataObj.put("owner_id", ownerDetails?.userId)
            // The title depends on meetingId. With meetingId "M1" and topic "Review", title is
            // "Review" and meetingId is "M1". With an empty meetingId, title is the owner's name
            // and no meetingId key is sent.
            if (isValidAndNotEmpty(callbackDetails?.meetingId)) {
                dataObj.put("title", callbackDetails?.topic)
                dataObj.put("meetingId", callbackDetails?.meetingId)
            } else {
                dataObj.put("title", ownerDetails?.name)
            }
            dataObj.put("is_disconnect", "false")
            dataObj.put("group_id", "0")
            if (isValidAndNotEmpty(pre.historyId))
                dataObj.put("historyId", pre.historyId)
            // mainRoomLorlaniaId wins over lorlaniaId. If neither is valid, "lorlaniaId" is omitted.
            if (isValidAndNotEmpty(callbackDetails?.mainRoomLorlaniaId))
                dataObj.put("lorlaniaId", callbackDetails?.mainRoomLorlaniaId)
            else if (isValidAndNotEmpty(callbackDetails?.lorlaniaId))
                dataObj.put("lorlaniaId", callbackDetails?.lorlaniaId)
            dataObj.put("participantEndPointType", "Android")
            dataObj.put("participantEndPointName", HelperUtility.getDeviceName())
            dataObj.put("machineIp", NetworkConnectivity.getIpAddress(context))

            // joiningName is derived from awsConnectPrefValue with caseId passed to removeCaseId,
            // and is sent only when the pref value is valid.
            if (isValidAndNotEmpty(awsConnectPrefValue))
                dataObj.put("joiningName", removeCaseId(awsConnectPrefValue, caseId))

            // Only for tenants with isSciVC set: an explicit accountType wins over the stored
            // pref, and caseId is added only when valid.
            if (TenantConfig.getTenantConfig().isSciVC) {
                if (isValidAndNotEmpty(accountType)) {
                    dataObj.put("accountType", accountType)
                } else {
                    dataObj.put("accountType", pre.accountType)
                }
                if (isValidAndNotEmpty(caseId))
                    dataObj.put("caseId", caseId)
            }
            jsonObject.put("data", dataObj)
            callSocketApi(NetworkConstants.API.SOCKET_JOIN_CALL_API, jsonObject)
        } catch (e: Exception) {
        }
    }

    /**
     * Dial-out variant of joinVideoCall. Owner and title both come from the local user's full name
     * rather than from passed-in details, and the SIP targets go under "manualIps".
     */
    fun joinVideoCallForDialout(isSelfDrop: Boolean,
                                sipExtension: JSONArray?,
                                lorlaNiaId: String?,
                                caseId: String?,
                                accountType: String?) {
        val jsonObject = JSONObject()
        try {
            val attendeesJArry = JSONArray()
            val attendeesJObj = JSONObject()
            // if is self drop then will not sen host participant detail
            if (!isSelfDrop) {
                attendeesJObj.put("userId", pre.ownerId)
                attendeesJArry.put(attendeesJObj)
            }
            jsonObject.put("event", "joinCall")
            val dataObj = JSONObject()
            // A null sipExtension makes put drop the "manualIps" key rather than send a JSON null.
            dataObj.put("manualIps", sipExtension)
            dataObj.put("users", attendeesJArry)
            dataObj.put(
                "owner",
                HelperUtility.getFullNameOfLocalSyncContact(
                    pre.name,
                    pre.lastName,
                    context
                )
            )
            dataObj.put("owner_id", pre.ownerId)
            dataObj.put(
                "title",
                HelperUtility.getFullNameOfLocalSyncContact(
                    pre.name,
                    pre.lastName,
                    context
                )
            )
            dataObj.put("is_disconnect", "false")
            dataObj.put("group_id", "0")
            if (isValidAndNotEmpty(pre.historyId))
                dataObj.put("historyId", pre.historyId)
            dataObj.put("participantEndPointType", "Android")
            dataObj.put("participantEndPointName", HelperUtility.getDeviceName())
            dataObj.put("machineIp", NetworkConnectivity.getIpAddress(context))
            // Here lorlaniaId comes straight from the argument, with no main-room fallback as in
            // joinVideoCall.
            if (isValidAndNotEmpty(lorlaNiaId))
                dataObj.put("lorlaniaId", lorlaNiaId)
            if (TenantConfig.getTenantConfig().isSciVC) {
                if (isValidAndNotEmpty(accountType)) {
                    dataObj.put("accountType", accountType)
                } else {
                    dataObj.put("accountType", pre.accountType)
                }
                if (isValidAndNotEmpty(caseId))
                    dataObj.put("caseId", caseId)
            }
            jsonObject.put("data", dataObj)

            callSocketApi(NetworkConstants.API.SOCKET_JOIN_CALL_API, jsonObject)
        } catch (e: Exception) {
        }
    }

    /**
     * Sent on the websocket because "participantleave" is not a generic event.
     */
    fun leaveConferenceCall(lorlaNiaId: String, roomID: String, roomPin: String, participantId: String) {
        try {
            val jsonData = JSONObject()
            jsonData.put("event", "participantleave")
            val dataobj = JSONObject()
            dataobj.put("lorlaniaId", lorlaNiaId)
            dataobj.put("roomID", roomID)
            dataobj.put("roomPin", roomPin)
            dataobj.put("participantId", participantId)
            jsonData.put("data", dataobj)
            callGenericEventVideo(jsonData)
        } catch (e: Exception) {
            Logger.error(TAG, e.message, e)
        }
    }

    /**
     * Tells the user's other logged-in devices about the active call. The device id comes from
     * HelperUtility.getDeviceId, whereas joinVideoCall uses pre.deviceId.
     */
    fun sendCallInfoToOtherLoggedInDevices(isDisconnect: Boolean) {
        val jsonData = JSONObject()
        try {
            jsonData.put("event", "disconnectActiveCall")
            val data = JSONObject()
            data.put("userId", pre.ownerId)
            data.put("deviceId", HelperUtility.getDeviceId(context))
            data.put("isDisconnect", isDisconnect)
            // The feedback popup flag is always false in this payload.
            data.put("showFeedbackPopup", false)
            jsonData.put("data", data)
            callSocketApi(NetworkConstants.API.SOCKET_DISCONNECT_ACTIVE_CALL_API, jsonData)
        } catch (e: JSONException) {
        }
    }

    /**
     * Reports that the user is engaged in a call. historyId is added whatever its value, and a
     * null leaves the key out.
     */
    fun userEngagedInCall(meetingId: String?,
                          caseId: String?,
                          accountType: String?,
                          joiningName: String?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("event", "userEngagedInCall")
            val dataObject = JSONObject()
            dataObject.put("userId", pre.ownerId)
            dataObject.put("historyId", pre.historyId)

            // For isSciVC tenants, caseId, accountType and joiningName are put without validity
            // checks, so a null argument simply omits its key.
            if (TenantConfig.getTenantConfig().isSciVC) {
                dataObject.put("caseId", caseId)
                dataObject.put("accountType", accountType)
                dataObject.put("joiningName", joiningName)
            }
            // meetingId is included only when valid, so an empty string omits it.
            if (isValidAndNotEmpty(meetingId))
                dataObject.put("meetingId", meetingId)
            dataObject.put("participantEndPointType", "Android")
            dataObject.put("participantEndPointName", HelperUtility.getDeviceName())
            dataObject.put("machineIp", NetworkConnectivity.getIpAddress(context))
            jsonObject.put("data", dataObject)
            callSocketApi(NetworkConstants.API.SOCKET_USER_ENGAGED_API, jsonObject)
        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }
    }
}
