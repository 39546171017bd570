package org.galsavik.telemedicine.templates.core.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lorlania.core.log.Logger
import com.lorlania.core.network.api.participants.model.RoomDetailsWithPinState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.hh.healthhub.R
import org.galsavik.telemedicine.common.utilities.Log
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel
import org.galsavik.telemedicine.templates.core.model.CoreData
import org.galsavik.telemedicine.templates.core.waiting_room.WaitingRoomScreen

private const val TAG = "WatchPartyBoardingFrag"

/**
 * File-level state shared by the functions below. joinWatchParty, dismissWatchPartyLoaderView and
 * onErrorJoiningParty throw UninitializedPropertyAccessException if they run before initiateCore
 * has set these.
 */
private lateinit var coreTemplateViewModel: CoreTemplateViewModel

private lateinit var context: Context

private lateinit var click: (Bundle) -> Unit

/**
 * Initializes the core screen.
 * Stores the context, the next button callback and the ViewModel,
 * passes the client token to the ViewModel and saves it in the preferences
 * when it is not blank.
 * If a meeting ID and PIN are provided, they are set in the ViewModel
 * together with the user role and the initial audio and video state.
 * The display name is used as watch party user name and party creator name,
 * the join flow flag is set and the downloaded state of the native libraries is read.
 * If the waiting room is active, the WaitingRoomScreen is shown.
 * A LaunchedEffect starts loading the room details, sets the host token
 * and starts collecting the download state.
 * A back press leaves the meeting.
 */
@Composable
fun initiateCore(
    coreData: CoreData,
    coreTemplateViewModels: CoreTemplateViewModel,
    onNextButtonClicked: (Bundle) -> Unit
) {
    // These are reassigned on every recomposition, so the callbacks below always see the latest
    // context, click handler and ViewModel.
    context = LocalContext.current
    click = onNextButtonClicked
    coreTemplateViewModel = coreTemplateViewModels
    coreTemplateViewModel.clientToken = coreData.clientToken
    val waitingRoomUiState = coreTemplateViewModel.waitingRoomState.collectAsStateWithLifecycle()
    // A token made only of spaces passes this check but fails the next one, so only non-blank
    // tokens reach the preferences.
    if (coreTemplateViewModel.clientToken.isNotEmpty()) {
        if (!coreTemplateViewModel.clientToken.isNullOrBlank()) {
            coreTemplateViewModel.preferenceHelper.putClientToken(coreTemplateViewModel.clientToken)
            Logger.info(
                TAG,
                "clientToken from partnerApp received"
            )
        }
    }
    // Both the ID and the PIN must be non-blank, or none of these fields change. That includes the
    // role and the audio and video flags. The checks make the following !! non-null.
    if (!(coreData.jmJoinMeetingData.meetingId.isNullOrBlank()) && !(coreData.jmJoinMeetingData.meetingPin.isNullOrBlank())) {
        coreTemplateViewModel.meetingID = coreData.jmJoinMeetingData.meetingId!!
        coreTemplateViewModel.meetingPin = coreData.jmJoinMeetingData.meetingPin!!
        coreTemplateViewModel.userRole = coreData.jmJoinMeetingConfig.userRole
        coreTemplateViewModel.initialAudioOn =
            coreData.jmJoinMeetingConfig.isInitialAudioOn
        coreTemplateViewModel.initialVideoOn =
            coreData.jmJoinMeetingConfig.isInitialVideoOn
    }
    Log.d("**IN initiateCore7", coreData.toString())
    coreTemplateViewModel.watchPartyUserName = coreData.jmJoinMeetingData.displayName
    coreTemplateViewModel.partyCreatorName = coreData.jmJoinMeetingData.displayName
    coreTemplateViewModel.joinFlow = true
    coreTemplateViewModel.soFilesDownloaded =
        coreTemplateViewModels.preferenceHelper.isSoFilesDownloaded()
    // The waiting room is drawn on top of the rest of this composable, so the effect and the back
    // handler below stay active while it shows.
    if (waitingRoomUiState.value.isWaitingRoomActive) {
        WaitingRoomScreen(
            errorMessage = waitingRoomUiState.value.waitingRoomError,
            stopWaiting = {
                coreTemplateViewModel.stopWaiting()
            },
            leaveMeeting = {
                coreData.coreListener.onLeaveMeeting()
            })
    }
    // A constant key runs this block once while initiateCore stays in composition. Recomposition
    // does not restart it, so room details are collected only once. Leaving composition cancels
    // the scope and stops the collection.
    LaunchedEffect(true) {
        // The collection runs in a child coroutine, so the lines after it run without waiting for
        // the flow to finish.
        loadWatchPartyDetailsFromID(this)
        coreTemplateViewModels.hostToken = coreData.hostToken
        coreTemplateViewModel.collectDownloadManagerState()
        coreTemplateViewModel.checkOrInitDownloadFile()
    }
    // Back is consumed here and handed to the listener rather than popping the screen.
    BackHandler {
        coreData.coreListener.onLeaveMeeting()
    }
}

/**
 * This function, joinWatchParty,
 * is responsible for joining a watch party.
 * It logs a verbose message and
 * creates a bundle with details for joining the party.
 * The bundle contains
 * the guest name, meeting ID, meeting PIN,
 * and flags for joining with a PIN and for the watch party call.
 * The meeting ID and PIN are also stored.
 * It updates the ViewModel with the bundle and
 * makes the conference view visible.
 * It calls the click
 * function with the bundle and prepares the media screen information.
 */
internal fun joinWatchParty() {
    Logger.verbose(
        TAG,
        "~~ joinWatchParty(), watchPartyUserName: ${coreTemplateViewModel.watchPartyUserName}"
    )
    val bundle = Bundle()
    bundle.putString(
        "GuestName",
        coreTemplateViewModel.watchPartyUserName
    )
    if (!coreTemplateViewModel.isNewParty) {
        bundle.putString(
            "MeetingID",
            coreTemplateViewModel.meetingID
        )
        bundle.putString(
            "MeetingPin",
            coreTemplateViewModel.meetingPin
        )
        coreTemplateViewModel.storeMeetingIdAndPin(
            coreTemplateViewModel.meetingID,
            coreTemplateViewModel.meetingPin
        )
    } else {
        bundle.putString(
            "MeetingID",
            coreTemplateViewModel.meetingID
        )
        bundle.putString(
            "MeetingPin",
            coreTemplateViewModel.meetingPin
        )
        coreTemplateViewModel.storeMeetingIdAndPin(
            coreTemplateViewModel.meetingID,
            coreTemplateViewModel.meetingPin
        )
    }
    bundle.putBoolean("JoinMeetingWithPin", true)
    bundle.putBoolean(
        "isWatchPartyCall",
        true
    )
    // The argument is set before the view is made visible, so the conference view already has the
    // bundle when it appears.
    coreTemplateViewModel.conferenceFragmentArgument.value = bundle
    coreTemplateViewModel.isConferenceViewVisible.value = true
    click(bundle)
    coreTemplateViewModel.prepareMediaScreenInformation(bundle)
}

// Hides the joining and starting loaders after a short delay on the main thread.
internal fun dismissWatchPartyLoaderView() {
    // The runnable is posted to the main looper whatever thread calls this, and it is never
    // removed. The loaders are hidden 1500 ms later even if the screen has been left.
    Handler(Looper.getMainLooper()).postDelayed({
        coreTemplateViewModel.isPartyJoiningLoaderVisible.value = false
        coreTemplateViewModel.isPartyStartingLoaderVisible.value = false
    }, 1500)
}

/**
 * This function, loadWatchPartyDetailsFromID,
 * is responsible for
 * loading the details of a watch party.
 * It collects the room details from the ViewModel in the given scope.
 * Depending on the state received,
 * it handles error, loading, success,
 * meeting ended, or meeting full.
 * In the case of an error, it
 * displays a Toast message and handles errors joining the party.
 * In the
 * case of loading, it dismisses the party loader view if loading has finished.
 * In the
 * case of success, it calls the joinWatchParty function.
 * When the meeting has ended, it sets the link expired dialog visibility to true.
 * In
 * the case of the party being full,
 * it displays a dialog indicating that the party is full.
 */
private fun loadWatchPartyDetailsFromID(scope: CoroutineScope) {
    scope.launch {
        // Each Success emission calls joinWatchParty again.
        coreTemplateViewModel.roomDetails.collect {
            when (it) {
                is RoomDetailsWithPinState.Error -> {
                    Toast.makeText(
                        context,
                        context.getString(R.string.text_enter_correct_meeting_details),
                        Toast.LENGTH_SHORT
                    ).show()
                    onErrorJoiningParty()
                }

                is RoomDetailsWithPinState.Loading -> {
                    // Loading(true) does nothing here. The loaders are hidden only once loading
                    // reports false.
                    if (!it.isLoading) {
                        dismissWatchPartyLoaderView()
                    }
                }

                is RoomDetailsWithPinState.Success -> {
                    joinWatchParty()
                }

                RoomDetailsWithPinState.MeetingEnded -> {
                    coreTemplateViewModel.isPartyLinkExpiredDialogVisible.value = true
                }

                RoomDetailsWithPinState.MeetingFull -> {
                    coreTemplateViewModel.isPartyFullDialogVisible.value = true
                }

                else -> {

                }
            }
        }
    }
}

/**
 * This function, onErrorJoiningParty,
 * is responsible for handling errors that occur
 * when joining a watch party.
 * It makes the party join error dialog visible in the ViewModel.
 */
internal fun onErrorJoiningParty() {
    coreTemplateViewModel.isPartyJoinErrorDialogVisible.value = true
}
