/*
 * Keeps a meeting's participant state for the UI and sends local changes to the server. After
 * setRoomDetails fills the room fields, onLocalParticipantJoined builds the local entry, reports
 * it as connected, and starts two RxJava timers: a connection heartbeat every 60 s and a
 * participant-list poll every 5 s. Each successful poll replaces the list LiveData with a sorted
 * server copy. Local mic, camera, hand and screen-share edits are sent through
 * updateConnectionStatus and merged into the list at once through updateParticipantList. Host
 * actions run as IO coroutines that report failures through networkErrorLiveData, and
 * disconnectParticipant stops the timers and pending retries before sending the final status.
 */
package org.galsavik.sdk.participants

import android.content.Context
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.galsavik.sdk.chat.model.GuestDetailsModel
import org.galsavik.sdk.common.Utilities.HelperUtility
import org.galsavik.sdk.conference.model.ChatDetailsRequest
import org.galsavik.sdk.conference.model.SdkParticipant
import org.galsavik.sdk.network.NetworkManager
import org.galsavik.sdk.network.Result
import org.galsavik.sdk.network.models.FetchCurrentParticipant
import org.galsavik.sdk.network.models.GetRoomParticipantsResponse
import org.galsavik.sdk.network.models.IsRecordingRequest
import org.galsavik.sdk.network.models.IsRecordingResponse
import org.galsavik.sdk.network.models.StartRecordingResponse
import org.galsavik.sdk.network.models.StartStopRecordingRequest
import org.galsavik.sdk.network.models.StopRecordingResponse
import org.galsavik.sdk.participants.data.source.dto.AllHandsStatusRequestBody
import org.galsavik.sdk.participants.data.source.dto.AllMicStatusRequestBody
import org.galsavik.sdk.participants.data.source.dto.HandRaiseStatusRequestBody
import org.galsavik.sdk.participants.data.source.dto.ParticipantConnectionStatusRequestBody
import org.galsavik.sdk.screenShare.screenshare.AgoraScreenShareDetails
import org.galsavik.sdk.screenShare.screenshare.ScreenShareStatusRequestBody

/**
 * Every guest-side network call sends guestJwtToken. roomId, roomPin and lorlaniaId are lateinit,
 * so setRoomDetails must run before any call that reads them, or it throws
 * UninitializedPropertyAccessException.
 */
class ParticipantsViewModel(
    val guestJwtToken: String?,
    var applicationContext: Context
) : ViewModel(), RemoteDataSource {
    @JvmField
    var hasRecordingStarted = false
    @JvmField
    var isRecordingEnabled = false
    /**
     * Receives true only when a startRecording call succeeds; nothing in this class posts false to
     * it.
     */
    var isRecordingInitiated: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Set by onLocalParticipantJoined; each poll matches its id against participant uris to find
     * the local entry, so no local entry is found before a join.
     */
    private var localVidyoParticipant: SdkParticipant? = null
    /**
     * Holds both interval subscriptions so onCleared can stop them together.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Kept apart from the composite so disconnectParticipant can stop the poll alone while the
     * view model lives on.
     */
    private var participantListPollingDisposable: Disposable? = null
    /**
     * Besides stopping the heartbeat, its disposed state is checked by the empty-list retry
     * callback, so after a disconnect a queued retry sends nothing.
     */
    private var statusSendingDisposable: Disposable? = null

    /**
     * Copied from isHardVideoMute of each successful poll on an IO thread; unlike the mic hard
     * mute, it is a plain field and not LiveData, so nothing is notified when it changes.
     */
    var cameraHardMuteStatus = false
        private set
    /**
     * Starts false from init, then each successful poll posts the server's isHardMute.
     */
    private var hardMuteStatusLiveData = MutableLiveData<Boolean>()
    /**
     * Holds the local user's entry; the heartbeat, retries and merges read its value, and it is
     * replaced by the server copy or the merged copy as those arrive.
     */
    private var localParticipantLiveData = MutableLiveData<JioParticipant>()
    /**
     * Starts as the empty list posted in init; once that has been delivered, updateParticipantList
     * can merge into it instead of returning early on a null value.
     */
    private var participantListLiveData = MutableLiveData<ArrayList<JioParticipant>>()
    /**
     * Read once at construction; the !! throws a NullPointerException if the helper returns null.
     */
    private var deviceId: String = HelperUtility.getDeviceId(applicationContext)!!
    var TAG = "ParticipantsViewModel"
    /**
     * Seeds microPhoneStatus for a new local entry on join; before the local entry is replaced by
     * a server or merged copy, it takes the outgoing entry's value, so a rejoin starts from the
     * last known state.
     */
    var previousMicStatus = true
    /**
     * Same rule as previousMicStatus, for cameraStatus.
     */
    var previousCameraStatus = true

    /**
     * Receives the raw error text of each failed request, through parseErrorMessage.
     */
    var networkErrorLiveData: MutableLiveData<String> = MutableLiveData<String>()
    private lateinit var roomId: String
    private lateinit var roomPin: String
    private lateinit var lorlaniaId: String
    private var isHost = false
    /**
     * Holds the most recent fetch so a newer fetch can cancel it and disconnectParticipant can
     * stop it.
     */
    private var fetchParticipantsJob: Job? = null
    /**
     * Sent as the sort field of every list request; updateSortType changes it.
     */
    private var sortType = "atoz"
    /**
     * With the delays below, five retries wait 1, 2, 3, 4 and 5 s, about 15 s in all, before
     * retries stop until a non-empty list resets the count.
     */
    private var MAX_RETRY_ATTEMPTS = 5 // Maximum number of retries
    /**
     * Handler() binds to the looper of the thread that constructs the view model, so queued
     * retries run on that thread.
     */
    private var retryHandler = Handler() // Handler to schedule retries
    /**
     * Counts consecutive empty-list responses; reset to 0 by any non-empty list.
     */
    private var retryCount = 0 // Counter to keep track of retries

    /**
     * postValue hands the values to the main thread later, so .value can still be null right after
     * construction.
     */
    init {
        hardMuteStatusLiveData.postValue(false)
        participantListLiveData.postValue(ArrayList<JioParticipant>())
    }

    /**
     * Exposed as read-only LiveData; only polls write it.
     */
    fun getHardMuteStatusLiveData(): LiveData<Boolean> {
        return hardMuteStatusLiveData
    }

    fun getLocalParticipant(): MutableLiveData<JioParticipant> {
        return localParticipantLiveData
    }

    fun getParticipantList(): MutableLiveData<ArrayList<JioParticipant>> {
        return participantListLiveData
    }

    fun getLocalSDKParticipant(): SdkParticipant? {
        return localVidyoParticipant
    }

    /**
     * Returns the last sharer posted by observeParticipantSharingScreen, or null if none was found
     * yet; it never triggers a request.
     */
    fun getParticipantSharingScreen(): JioParticipant? {
        return screenShareParticipant.value
    }

    /**
     * Posts the message unchanged; every caller ignores the returned string.
     */
    private fun parseErrorMessage(errorMessage: String): String {
        networkErrorLiveData.postValue(errorMessage)
        return errorMessage
    }

    /**
     * Must follow setRoomDetails, since the status update below reads the room fields; the initial
     * status, heartbeat and poll all start here.
     */
    fun onLocalParticipantJoined(vidyoParticipant: SdkParticipant) {
        localVidyoParticipant = vidyoParticipant
        val jioParticipant = JioParticipant()
        jioParticipant.deviceId = deviceId
        jioParticipant.deviceType = "Android"
        jioParticipant.uri = localVidyoParticipant?.id
        // The id keeps its prefix in uri but loses it here, e.g. "Guest_42" gives participantID
        // "42"; polls match the local entry by uri, while merges and removals match by
        // participantID.
        jioParticipant.participantID = localVidyoParticipant?.id?.removePrefix("Guest_")
        jioParticipant.name = localVidyoParticipant?.name
        jioParticipant.microPhoneStatus = previousMicStatus //default is on
        jioParticipant.cameraStatus = previousCameraStatus //default is on
        jioParticipant.isHost = isHost
        jioParticipant.isSharingScreen = false
        jioParticipant.isHandRaised = false
        // postValue does not set .value at once, so the status call below is given jioParticipant
        // directly instead of reading the LiveData.
        localParticipantLiveData.postValue(jioParticipant)
        //update local user status when joined on success we can refetch all other user status
        updateConnectionStatus(participant = jioParticipant, refreshParticipantList = true)

        // Observable.interval first emits after one full period, so the first heartbeat goes out
        // 60 s after the join, not at once.
        statusSendingDisposable = Observable.interval(60000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // periodic connection status update, without refetching the participant list
                localParticipantLiveData.value?.let {
                    // isConnectionStatusUpdate = true sends hand, mic and camera as null, so a
                    // heartbeat reports presence without overwriting those flags on the server.
                    updateConnectionStatus(participant = it, isConnectionStatusUpdate = true)
                }
            }
        statusSendingDisposable?.let {
            compositeDisposable.add(it)
        }
        // fetch other participant list in every 5 sec
        participantListPollingDisposable = Observable.interval(5000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The first poll runs 5 s after the join; the initial status call also starts a
                // fetch on success, so a list can arrive earlier.
                fetchParticipantsList()
            }
        participantListPollingDisposable?.let {
            compositeDisposable.add(it)
        }
    }

    /**
     * Changes only the LiveData, with no network call; a null participant posts null.
     */
    fun localRaiseHandState(participant: JioParticipant?, isHandRaised: Boolean) {
        participant?.isHandRaised = isHandRaised
        localParticipantLiveData.postValue(participant)
    }

    //mute unmute service with lorlania guesttoken
    fun audioMuteUnMute(participant: JioParticipant, audio: Boolean) {
        // A null participantID is sent as an empty string; success posts nothing, so the new mic
        // state reaches the UI through later polls.
        viewModelScope.launch(Dispatchers.IO) {
            val result =
                muteUnmuteParticipantMic(lorlaniaId, roomId, participant.participantID ?: "", audio)
            when (result) {
                is Result.Failure -> parseErrorMessage(result.networkError.errorMessage)
                else -> {}
            }
        }
    }

    //mute unmute all the participants microphone by host
    fun audioMuteAll(audio: Boolean, isHardMute: Boolean) {
        // isHardMute is forwarded with the mic flag in one request for the whole room.
        viewModelScope.launch(Dispatchers.IO) {
            val result =
                muteUnmuteAllParticipantsMic(lorlaniaId, roomId, audio, isHardMute)
            when (result) {
                is Result.Failure -> parseErrorMessage(result.networkError.errorMessage)
                else -> {}
            }
        }
    }

    fun videoMuteUnMute(participant: JioParticipant, video: Boolean) {
        // Same flow as audioMuteUnMute, for the camera.
        viewModelScope.launch(Dispatchers.IO) {
            val result =
                muteUnmuteParticipantCamera(
                    lorlaniaId,
                    roomId,
                    participant.participantID ?: "",
                    video
                )
            when (result) {
                is Result.Failure -> parseErrorMessage(result.networkError.errorMessage)
                else -> {}
            }
        }
    }

    //To mute unmute Most Recent Host
    fun muteUnMuteParticipantLatestHost(participant: JioParticipant, audio: Boolean) {
        // Same flow as audioMuteUnMute, through the host-specific mic request.
        viewModelScope.launch(Dispatchers.IO) {
            val result =
                muteUnmuteParticipantMicForHost(
                    lorlaniaId,
                    roomId,
                    participant.participantID ?: "",
                    audio
                )
            when (result) {

                is Result.Failure -> parseErrorMessage(result.networkError.errorMessage)
                else -> {}
            }
        }

    }

    /**
     *Handle disconnect participant
     */
    fun disconnectParticipant(participant: JioParticipant) {
        // Order matters: stopping both timers, clearing queued retries and cancelling the fetch
        // first keeps any later request from re-reporting the user as connected after the
        // disconnected status.
        statusSendingDisposable?.let {
            if (!it.isDisposed)
                it.dispose()
        }
        participantListPollingDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // A null token removes every pending callback and message on this handler, i.e. all queued
        // retries.
        retryHandler.removeCallbacksAndMessages(null)
        fetchParticipantsJob?.cancel()

        // Sent with isConnectionStatusUpdate false, so hand, mic and camera go with it, and
        // without refreshParticipantList, so no fetch restarts.
        updateConnectionStatus("disconnected", participant)
    }

    private fun updateConnectionStatus(
        status: String = "connected",
        participant: JioParticipant,
        isConnectionStatusUpdate: Boolean = false,
        refreshParticipantList: Boolean = false
    ) {
        // Runs on IO; with refreshParticipantList true, a successful update triggers a fetch,
        // which is how the join and the empty-list retries chain into a list refresh.
        viewModelScope.launch(Dispatchers.IO) {
            var result: Result<Nothing?>? = null

            // With a null or blank token, result stays null, the else branch runs, and nothing is
            // sent or reported.
            if (!guestJwtToken.isNullOrBlank()) {
                result = updateConnectionStatusForGuestUser(
                    lorlaniaId, roomId, roomPin, status = status, deviceId = deviceId,
                    participant = participant, isConnectionStatusUpdate = isConnectionStatusUpdate
                )
            }

            when (result) {
                is Result.Success -> {
                    if (refreshParticipantList)
                        fetchParticipantsList()
                }

                is Result.Failure -> {
                    parseErrorMessage(result.networkError.errorMessage)
                }
                else -> {}
            }

        }
    }

    /**
     * Builds the request from the given room fields and participant; userId defaults to null and
     * no caller in this class passes it.
     */
    suspend fun updateConnectionStatusForGuestUser(
        lorlaniaId: String,
        roomId: String,
        roomPin: String,
        userId: String? = null,
        status: String,
        deviceId: String,
        participant: JioParticipant,
        isConnectionStatusUpdate: Boolean
    ): Result<Nothing?> {
        // hand, mic and camera state are only sent when this is not a periodic connection update
        val participantConnectionStatusRequestBody = ParticipantConnectionStatusRequestBody(
            lorlaniaId,
            roomId,
            roomPin,
            userId,
            status,
            deviceId,
            participant.deviceType,
            participant.uri,
            participant.participantID,
            participant.name,
            if (!isConnectionStatusUpdate) participant.isHandRaised else null,
            if (!isConnectionStatusUpdate) participant.microPhoneStatus else null,
            if (!isConnectionStatusUpdate) participant.cameraStatus else null,
            participant.isSharingScreen
        )
        // Any response body is dropped: Success is mapped to Success(null), and Failure and
        // Loading pass through.
        val result = getResult(applicationContext) {
            NetworkManager.getApiService().updateConnectionStatusForGuestUser(
                guestJwtToken,
                participantConnectionStatusRequestBody
            )
        }
        return when (result) {
            is Result.Success -> Result.Success(null)
            is Result.Failure -> result
            is Result.Loading -> Result.Loading
        }
    }

    private suspend fun fetchParticipantListForGuestUser(
        lorlaniaId: String,
        roomId: String,
        roomPin: String,
        sortType: String,
        guestJwtToken: String
    ): Result<GetRoomParticipantsResponse> {
        // Always asks for "connected" participants with the "AndroidSDK" client type, so the only
        // varying inputs are the room fields and the sort type.
        val fetchCurrentParticipant = FetchCurrentParticipant(
            lorlaniaId,
            roomId,
            roomPin,
            "connected",
            null,
            "AndroidSDK",
            null,
            null,
            null,
            sortType
        )
        return getResult(applicationContext) {
            NetworkManager.getApiService().fetchCurrentParticipantsLatest(guestJwtToken, fetchCurrentParticipant)
        }
    }

    /**
     * Null arguments become empty strings, so the lateinit fields are set and later requests send
     * "" instead of throwing.
     */
    fun setRoomDetails(lorlaniaId: String?, roomId: String?, roomPin: String?) {
        this.lorlaniaId = lorlaniaId ?: ""
        this.roomId = roomId ?: ""
        this.roomPin = roomPin ?: ""
    }

    fun observeParticipantSharingScreen(): LiveData<JioParticipant> {
        // Each call starts one fetch; the same LiveData is returned every time.
        viewModelScope.launch(Dispatchers.IO) {
            var result: Result<GetRoomParticipantsResponse>? = null

            if (!guestJwtToken.isNullOrBlank()) {
                result = fetchParticipantListForGuestUser(
                    lorlaniaId,
                    roomId,
                    roomPin,
                    sortType,
                    guestJwtToken
                )
            }
            when (result) {
                is Result.Success -> {
                    // Posts only the first participant flagged as sharing; if nobody shares,
                    // nothing is posted and the previous sharer stays as the value.
                    result.data?.participants?.firstOrNull { it.isSharingScreen }?.let {
                        screenShareParticipant.postValue(it)
                    }

                }

                is Result.Failure -> parseErrorMessage(result.networkError.errorMessage)

                else -> {}
            }
        }
        return screenShareParticipant
    }

    @Synchronized
    fun fetchParticipantsList() {
        fetchParticipantsJob?.let {
            // Cancelling a still-suspended earlier fetch keeps its older response from being
            // posted after the newer one.
            if (it.isActive) {
                it.cancel()
            }
            fetchParticipantsJob = null
        }

        fetchParticipantsJob = viewModelScope.launch(Dispatchers.IO) {
            var result: Result<GetRoomParticipantsResponse>? = null

            if (!guestJwtToken.isNullOrBlank()) {
                result = fetchParticipantListForGuestUser(
                    lorlaniaId,
                    roomId,
                    roomPin,
                    sortType,
                    guestJwtToken
                )
            }

            when (result) {
                is Result.Success -> {
                    result.data?.let {
                        hardMuteStatusLiveData.postValue(it.isHardMute)
                        // Written from the IO coroutine without notifying anyone; readers see the
                        // value of the last successful poll.
                        cameraHardMuteStatus = it.isHardVideoMute

                        it.participants?.find {
                            // The server entry whose uri equals the SDK participant's full id is
                            // the local user; it is marked LOCAL before being posted.
                            it.uri == localVidyoParticipant?.id
                        }?.let {
                            it.participantState = JioParticipant.State.LOCAL
                            // The outgoing local entry's mic and camera are saved to
                            // previousMicStatus and previousCameraStatus before the server copy
                            // replaces it.
                            if (localParticipantLiveData.value != null) {
                                previousMicStatus =
                                    localParticipantLiveData.value?.microPhoneStatus!!
                                previousCameraStatus =
                                    localParticipantLiveData.value?.cameraStatus!!
                            }
                            localParticipantLiveData.postValue(it)
                        }

                        // A null participants list is not treated as empty: it takes the else
                        // branch, resetting retryCount and posting null as the list.
                        if (it.participants?.isEmpty() == true) {
                            // Handle the empty list
                            // Check if retry count is less than maximum allowed retry attempts
                            if (retryCount < MAX_RETRY_ATTEMPTS) {
                                // Trace: the first empty response sets retryCount to 1 and waits
                                // 1000 ms, the fifth waits 5000 ms, and a sixth consecutive empty
                                // response schedules nothing.
                                retryCount++
                                retryHandler.postDelayed({
                                    // Get the latest value from LiveData, skipped once the status
                                    // timer has been stopped by a disconnect
                                    val latestLocalParticipant = localParticipantLiveData.value
                                        ?.takeIf { statusSendingDisposable?.isDisposed == false }
                                    // The retry sends a heartbeat-style status with
                                    // refreshParticipantList, so a successful update fetches
                                    // again, and that fetch may schedule the next retry.
                                    latestLocalParticipant?.let {
                                        updateConnectionStatus(
                                            "connected",
                                            it,
                                            isConnectionStatusUpdate = true,
                                            refreshParticipantList = true
                                        )
                                    }
                                }, (retryCount * 1000).toLong()) // Delay grows with each retry
                            }
                        } else {
                            // Reset retry count if list is not empty
                            retryCount = 0
                            // Hosts first, then co-hosts, then by name
                            it.participants?.sortWith(
                                compareByDescending<JioParticipant> { participant -> participant.isHost }
                                    .thenByDescending { participant -> participant.isCoHost == true }
                                    .thenBy { participant -> participant.name }
                            )
                            // Example: host "Zed", co-host "Amy" and "Bob" end up as Zed, Amy,
                            // Bob, because true sorts before false in the descending keys; entries
                            // with a null name sort first within their group.
                            participantListLiveData.postValue(it.participants)
                        }
                    }
                }

                is Result.Failure -> parseErrorMessage(result.networkError.errorMessage)
                else -> {}
            }
        }
    }

    /*
    This method will update the participant list if participant data is different
     */
    fun updateParticipantList(jioParticipants: List<JioParticipant>) {
        // Ensure current list is not null
        // Create a mutable copy of the current list
        val mutableCurrentList = participantListLiveData.value?.toMutableList() ?: return

        // Iterate over each received participant
        jioParticipants.forEach { receivedParticipant ->
            // Find index of participant in current list
            val index =
                mutableCurrentList.indexOfFirst { it.participantID == receivedParticipant.participantID }

            // If participant found in current list, update its properties
            if (index != -1) {
                // The new values are set on the result of copy(), and that result replaces the
                // entry at index.
                val participantInList = mutableCurrentList[index].copy()
                // Only these eight status fields come from the received entry; name, uri and host
                // flag stay as in the current list.
                participantInList.microPhoneStatus = receivedParticipant.microPhoneStatus
                participantInList.cameraStatus = receivedParticipant.cameraStatus
                participantInList.isHandRaised = receivedParticipant.isHandRaised
                participantInList.isSharingScreen = receivedParticipant.isSharingScreen
                participantInList.isHardMute = receivedParticipant.isHardMute
                participantInList.isHardVideoMute = receivedParticipant.isHardVideoMute
                participantInList.source = receivedParticipant.source
                participantInList.isCoHost = receivedParticipant.isCoHost
                mutableCurrentList[index] = participantInList
                // if the local user was updated, remember its previous mic and camera status
                if (participantInList.participantID == localParticipantLiveData.value?.participantID) {
                    // Before the local entry is replaced, its mic and camera are saved to
                    // previousMicStatus and previousCameraStatus, as in the poll.
                    if (localParticipantLiveData.value != null) {
                        previousMicStatus =
                            localParticipantLiveData.value?.microPhoneStatus!!
                        previousCameraStatus =
                            localParticipantLiveData.value?.cameraStatus!!
                    }
                    localParticipantLiveData.postValue(participantInList)
                }
            } else {
                // If participant not found in current list, add it to the mutable list
                if (receivedParticipant.isCoHost == true &&
                    receivedParticipant.participantState
                    == JioParticipant.State.LOCAL
                ) {
                    // The sort below is stable, so this front position only holds against entries
                    // with equal host flag, co-host flag and name.
                    mutableCurrentList.add(0, receivedParticipant)
                } else {
                    mutableCurrentList.add(receivedParticipant)
                }

            }
        }
        // Hosts first, then co-hosts, then by name
        mutableCurrentList.sortWith(
            compareByDescending<JioParticipant> { participant -> participant.isHost }
                .thenByDescending { participant -> participant.isCoHost == true }
                .thenBy { participant -> participant.name }
        )

        // Update the LiveData with the modified mutable list
        participantListLiveData.postValue(mutableCurrentList as ArrayList<JioParticipant>)
    }

    /**
     * Mutates the given participant in place, sends a full status update, then merges it into the
     * list so the UI changes before the next poll.
     */
    fun updateScreenSharingStatus(participant: JioParticipant, isSharingScreen: Boolean) {
        participant.isSharingScreen = isSharingScreen
        participant.source = "user"
        updateConnectionStatus(participant = participant)
        val participants = ArrayList<JioParticipant>()
        participants.add(participant)
        updateParticipantList(participants)
    }

    /**
     * Sends the participant's uri, or "" if it has none, with the action string unchanged; success
     * posts nothing.
     */
    fun screenShareStartStop(action: String, participant: JioParticipant) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = updateStatusForParticipantScreenShare(
                lorlaniaId = lorlaniaId,
                participantUri = participant.uri ?: "",
                action = action
            )
            when (result) {
                is Result.Failure -> parseErrorMessage(result.networkError.errorMessage)
                else -> {}
            }
        }
    }

    suspend fun updateStatusForParticipantScreenShare(
        lorlaniaId: String,
        participantUri: String,
        action: String
    ): Result<ScreenShareStartResponse> {
        // Holds only the meeting id, the participant uri and the action; the room id and pin are
        // not part of it.
        val screenShareStatusRequestBody = ScreenShareStatusRequestBody(lorlaniaId, participantUri, action)
        // The request sends the caller's lorlaniaId and participantUri, not the room fields set by
        // setRoomDetails.
        return getResult(applicationContext) {
            NetworkManager.getApiService().updateScreenShareStatus(guestJwtToken, screenShareStatusRequestBody)
        }
    }

    /**
     * Returns a new LiveData on each call; it uses the local SDK participant's uri, "" before a
     * join, and on failure posts nothing to it.
     */
    fun getAgoraScreenShareInfo(
        action: String,
        lorlaniaId: String,
    ): LiveData<AgoraScreenShareDetails> {
        val agoraScreenShareDetails = MutableLiveData<AgoraScreenShareDetails>()

        viewModelScope.launch(Dispatchers.IO) {
            val result = updateStatusForParticipantScreenShare(
                lorlaniaId = lorlaniaId,
                participantUri = getLocalSDKParticipant()?.uri ?: "",
                action = action
            )
            when (result) {
                is Result.Success -> {
                    result.data?.let { it ->
                        agoraScreenShareDetails.postValue(it.agoraScreenShareInfo)
                    }
                }

                is Result.Failure -> parseErrorMessage(result.networkError.errorMessage)
                else -> {}
            }

        }

        return agoraScreenShareDetails
    }

    /**
     * Returns a new LiveData on each call; on failure it posts null after the error, so observers
     * learn that the request ended.
     */
    fun getChatDetails(lorlaniaId: String, groupId: String): LiveData<GuestDetailsModel> {
        val chatDetailsLiveData = MutableLiveData<GuestDetailsModel>()

        viewModelScope.launch(Dispatchers.IO) {
            val result = chatDetails(lorlaniaId, groupId)
            when (result) {
                is Result.Success -> chatDetailsLiveData.postValue(result.data)

                is Result.Failure -> {
                    parseErrorMessage(result.networkError.errorMessage)
                    chatDetailsLiveData.postValue(null)
                }
                else -> {}
            }
        }

        return chatDetailsLiveData
    }

    suspend fun chatDetails(lorlaniaId: String, groupId: String): Result<GuestDetailsModel> {
        // The request carries only the lorlaniaId.
        val chatDetailsRequest = ChatDetailsRequest(lorlaniaId)
        return getResult(applicationContext) {
            NetworkManager.getApiService().getChatDetails(guestJwtToken, chatDetailsRequest)
        }
    }

    /**
     * Recording requests authenticate with appId and authToken instead of guestJwtToken; each call
     * returns a new LiveData.
     */
    fun getStartRecording(
        lorlaniaId: String,
        roomPin: String,
        appId: String,
        authToken: String
    ): LiveData<StartRecordingResponse> {
        val startMeetingLiveData = MutableLiveData<StartRecordingResponse>()

        viewModelScope.launch(Dispatchers.IO) {
            val result = startRecording(lorlaniaId, roomPin, appId, authToken)
            when (result) {
                is Result.Success -> {
                    startMeetingLiveData.postValue(result.data)
                    // Set only on success; on failure this flag is left unchanged and null is
                    // posted to the returned LiveData.
                    isRecordingInitiated.postValue(true)
                }

                is Result.Failure -> {
                    parseErrorMessage(result.networkError.errorMessage)
                    startMeetingLiveData.postValue(null)
                }
                else -> {}
            }
        }

        return startMeetingLiveData
    }

    /**
     * Same flow as getStartRecording, but a success does not touch isRecordingInitiated.
     */
    fun getStopRecording(
        lorlaniaId: String,
        roomPin: String,
        appId: String,
        authToken: String
    ): LiveData<StopRecordingResponse> {
        val stopMeetingLiveData = MutableLiveData<StopRecordingResponse>()

        viewModelScope.launch(Dispatchers.IO) {
            val result = stopRecording(lorlaniaId, roomPin, appId, authToken)
            when (result) {
                is Result.Success -> stopMeetingLiveData.postValue(result.data)

                is Result.Failure -> {
                    parseErrorMessage(result.networkError.errorMessage)
                    stopMeetingLiveData.postValue(null)
                }
                else -> {}
            }
        }

        return stopMeetingLiveData
    }

    /**
     * On success, hasRecordingStarted takes the server's recordingStatus, and a null status counts
     * as false.
     */
    fun isRecording(lorlaniaId: String, appId: String, authToken: String): LiveData<IsRecordingResponse> {
        val isRecordingStatus = MutableLiveData<IsRecordingResponse>()

        viewModelScope.launch(Dispatchers.IO) {
            val result = getRecordingStatus(lorlaniaId, appId, authToken)
            when (result) {
                is Result.Success -> {
                    isRecordingStatus.postValue(result.data)
                    // Written from the IO coroutine, so a reader on another thread may see the old
                    // value until this runs.
                    hasRecordingStarted = result.data?.recordingStatus ?: false
                }

                is Result.Failure -> {
                    parseErrorMessage(result.networkError.errorMessage)
                    isRecordingStatus.postValue(null)
                }
                else -> {}
            }
        }

        return isRecordingStatus
    }

    /**
     * Sends only the lorlaniaId in the body, with appId and authToken as separate arguments to the
     * API call.
     */
    suspend fun getRecordingStatus(
        lorlaniaId: String,
        appId: String,
        authToken: String
    ): Result<IsRecordingResponse> {
        val isRecordingRequest = IsRecordingRequest(lorlaniaId)
        return getResult(applicationContext) {
            NetworkManager.getApiService().getRecordingStatus(appId, authToken, isRecordingRequest)
        }
    }

    suspend fun startRecording(
        lorlaniaId: String,
        roomPin: String,
        appId: String,
        authToken: String
    ): Result<StartRecordingResponse> {
        // Start and stop share one request shape built from the meeting id and room pin.
        val startStopRecordingRequest = StartStopRecordingRequest(lorlaniaId, roomPin)
        return getResult(applicationContext) {
            NetworkManager.getApiService().startRecordingForClient(appId, authToken, startStopRecordingRequest)
        }
    }

    suspend fun stopRecording(
        lorlaniaId: String,
        roomPin: String,
        appId: String,
        authToken: String
    ): Result<StopRecordingResponse> {
        val startStopRecordingRequest = StartStopRecordingRequest(lorlaniaId, roomPin)
        return getResult(applicationContext) {
            NetworkManager.getApiService().stopRecordingForClient(appId, authToken, startStopRecordingRequest)
        }
    }

    /**
     * Same pattern as updateScreenSharingStatus: in-place change, full status update, then a local
     * merge.
     */
    fun updateCameraStatus(participant: JioParticipant, isCameraOn: Boolean) {
        participant.cameraStatus = isCameraOn
        participant.source = "user"
        updateConnectionStatus(participant = participant)
        val participants = ArrayList<JioParticipant>()
        participants.add(participant)
        updateParticipantList(participants)
    }

    /**
     * Same pattern as updateCameraStatus, for the microphone.
     */
    fun updateMicStatus(participant: JioParticipant, isMicOn: Boolean) {
        participant.microPhoneStatus = isMicOn
        participant.source = "user"
        updateConnectionStatus(participant = participant)
        val participants = ArrayList<JioParticipant>()
        participants.add(participant)
        updateParticipantList(participants)
    }

    suspend fun muteUnmuteParticipantMic(
        lorlaniaId: String,
        roomId: String,
        participantId: String,
        audio: Boolean
    ): Result<Nothing?> {
        val result = getResult(applicationContext) {
            // The call inside the block resolves to the five-parameter muteUnmuteParticipantMic,
            // not to this method, and receives this view model as its last argument.
            muteUnmuteParticipantMic(lorlaniaId, roomId, participantId, audio, this@ParticipantsViewModel)
        }
        return when (result) {
            is Result.Success -> Result.Success(null)
            is Result.Failure -> result
            is Result.Loading -> Result.Loading
        }
    }

    suspend fun muteUnmuteParticipantCamera(
        lorlaniaId: String,
        roomId: String,
        participantId: String,
        video: Boolean
    ): Result<Nothing?> {
        val result = getResult(applicationContext) {
            // As in muteUnmuteParticipantMic, the inner call goes to the five-parameter overload
            // with this view model.
            muteUnmuteParticipantCamera(lorlaniaId, roomId, participantId, video, this@ParticipantsViewModel)
        }
        return when (result) {
            is Result.Success -> Result.Success(null)
            is Result.Failure -> result
            is Result.Loading -> Result.Loading
        }
    }

    suspend fun muteUnmuteParticipantMicForHost(
        lorlaniaId: String,
        roomId: String,
        participantId: String,
        audio: Boolean
    ): Result<Nothing?> {
        val result = getResult(applicationContext) {
            // As above, the inner call goes to the five-parameter overload with this view model.
            muteUnmuteParticipantMicForHost(lorlaniaId, roomId, participantId, audio, this@ParticipantsViewModel)
        }
        return when (result) {
            is Result.Success -> Result.Success(null)
            is Result.Failure -> result
            is Result.Loading -> Result.Loading
        }
    }

    suspend fun muteUnmuteAllParticipantsMic(
        lorlaniaId: String,
        roomId: String,
        audio: Boolean,
        isHardMute: Boolean
    ): Result<Nothing?> {
        // One request covers all participants; the body is dropped and Success becomes
        // Success(null).
        val result = getResult(applicationContext) {
            NetworkManager.getApiService().muteUnmuteEveryoneMic(
                guestJwtToken,
                AllMicStatusRequestBody(lorlaniaId, roomId, audio, isHardMute)
            )
        }
        return when (result) {
            is Result.Success -> Result.Success(null)
            is Result.Failure -> result
            is Result.Loading -> Result.Loading
        }
    }

    /**
     * Takes a list of ids, so one request can lower several hands.
     */
    suspend fun updateStatusForParticipantHand(
        lorlaniaId: String,
        roomId: String,
        roomPin: String,
        participantIds: List<String>
    ): Result<Nothing?> {
        val result = getResult(applicationContext) {
            NetworkManager.getApiService().updateHandRaiseStatus(
                guestJwtToken,
                HandRaiseStatusRequestBody(lorlaniaId, roomId, roomPin, participantIds)
            )
        }
        return when (result) {
            is Result.Success -> Result.Success(null)
            is Result.Failure -> result
            is Result.Loading -> Result.Loading
        }
    }

    /**
     * Besides the all-hands flag, the request carries lists of co-host ids to remove and to add.
     */
    suspend fun updateStatusForAllParticipantsHands(
        lorlaniaId: String,
        roomId: String,
        roomPin: String,
        allHandsDown: Boolean,
        coHostsRemoved: List<String>,
        coHostsAdded: List<String>
    ): Result<Nothing?> {
        val result = getResult(applicationContext) {
            NetworkManager.getApiService().updateAllHandRaiseStatus(
                guestJwtToken,
                AllHandsStatusRequestBody(lorlaniaId, roomId, roomPin, allHandsDown, coHostsRemoved, coHostsAdded)
            )
        }
        return when (result) {
            is Result.Success -> Result.Success(null)
            is Result.Failure -> result
            is Result.Loading -> Result.Loading
        }
    }

    /**
     * Only sends the request; the local list changes when a later poll or merge reports the
     * lowered hand.
     */
    fun lowerParticipantHand(participant: JioParticipant) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = updateStatusForParticipantHand(
                lorlaniaId,
                roomId,
                roomPin,
                listOf(participant.participantID ?: "")
            )
            when (result) {
                is Result.Failure -> parseErrorMessage(result.networkError.errorMessage)
                else -> {}
            }
        }
    }

    fun lowerAllHands() {
        viewModelScope.launch(Dispatchers.IO) {
            // Sends empty co-host lists, so only the all-hands-down flag takes effect here.
            val result = updateStatusForAllParticipantsHands(
                lorlaniaId = lorlaniaId,
                roomId = roomId,
                roomPin = roomPin,
                allHandsDown = true,
                emptyList(), emptyList()
            )
            when (result) {
                is Result.Failure -> parseErrorMessage(result.networkError.errorMessage)
                else -> {}
            }
        }
    }

    fun removeParticipantsFromList(jioParticipants: List<JioParticipant>) {
        // Incoming ids lose their "Guest_" prefix before matching, e.g. "Guest_7" removes the
        // entry whose participantID is "7"; entries with no id are ignored.
        val participantIds = jioParticipants.mapNotNull { it.participantID?.removePrefix("Guest_") }
        // A null current list yields null, and null is posted as the list.
        participantListLiveData.postValue(participantListLiveData.value?.filter {
            it.participantID !in participantIds
        } as ArrayList<JioParticipant>?)
    }

    /**
     * Same pattern as updateMicStatus, setting the hand flag to true.
     */
    fun raiseHand(participant: JioParticipant) {
        participant.isHandRaised = true
        updateConnectionStatus(participant = participant)
        val participants = ArrayList<JioParticipant>()
        participants.add(participant)
        updateParticipantList(participants)
    }

    /**
     * Same pattern as raiseHand, setting the hand flag to false.
     */
    fun lowerHand(participant: JioParticipant) {
        participant.isHandRaised = false
        updateConnectionStatus(participant = participant)
        val participants = ArrayList<JioParticipant>()
        participants.add(participant)
        updateParticipantList(participants)
    }

    /**
     * Matches the SDK id without its "Guest_" prefix against participantID, the same form used at
     * join.
     */
    fun onParticipantLeft(vidyoParticipant: SdkParticipant) {
        val existingParticipants = participantListLiveData.value
        val updatedList = existingParticipants?.filter {
            it.participantID != vidyoParticipant.id.removePrefix("Guest_")
        } as ArrayList<JioParticipant>?
        participantListLiveData.postValue(updatedList)
    }

    /**
     * Written only by observeParticipantSharingScreen and read by getParticipantSharingScreen and
     * isLocalParticipantSharingScreen.
     */
    private val screenShareParticipant = MutableLiveData<JioParticipant>()
    private val recordingStateLiveData = MutableLiveData<Boolean>()
    /**
     * Fed by updateRecordingStatusChangeRequest with the current hasRecordingStarted flag.
     */
    private val recordingStatusChangeRequest = MutableLiveData<Boolean>()

    // Method to observe the recording state
    fun observeRecordingState(): LiveData<Boolean> {
        return recordingStateLiveData
    }

    fun observeRecordingRequest(): LiveData<Boolean> {
        return recordingStatusChangeRequest
    }

    fun updateRecordingStatusChangeRequest() {
        // setValue is used here, so this must be called on the main thread, unlike the postValue
        // calls elsewhere.
        recordingStatusChangeRequest.value = hasRecordingStarted
    }

    // Method to update the recording state
    fun setRecordingState(isRecording: Boolean) {
        // Updates the field at once and the LiveData asynchronously, so a read of
        // hasRecordingStarted is current before observers are notified.
        hasRecordingStarted = isRecording
        recordingStateLiveData.postValue(isRecording)
    }

    //check if local user is sharing the screen.
    fun isLocalParticipantSharingScreen(): Boolean {
        // Both checks must hold: the last found sharer's uri equals the local SDK uri, and the
        // local entry is flagged as sharing; before a join it returns false.
        val localUri = getLocalSDKParticipant()?.uri ?: return false
        return getParticipantSharingScreen()?.uri == localUri &&
            localParticipantLiveData.value?.isSharingScreen == true
    }

    override fun onCleared() {
        super.onCleared()
        // Stops both interval timers; coroutines in viewModelScope are cancelled by the ViewModel
        // itself.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    fun updateSortType(sortedType: String) {
        // The new sort type is used at once by the fetch started here.
        sortType = sortedType
        fetchParticipantsList()
    }
}
