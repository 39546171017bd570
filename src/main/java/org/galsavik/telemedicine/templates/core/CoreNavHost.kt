/*
 * Hosts the in-call navigation of the core template. It obtains a CoreTemplateViewModel and
 * mirrors its progress and error flows into Compose state, then routes between the SDK start
 * screen, the conference, chat, co-host control, virtual background and settings screens. Control
 * starts at the CoreSDK route, whose completion callback builds the VideoScreenHelper, stores it
 * on the view model and navigates to CoreMeeting. Later screens share that helper or the view
 * model. A seconds counter and the host-token check run as effects, and lifecycle callbacks reach
 * the helper once it exists.
 */
package org.galsavik.telemedicine.templates.core

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.delay
import org.galsavik.telemedicine.common.AppLifecycleAware
import org.galsavik.telemedicine.coreTemplate.ui.common.DialogKt
import androidx.compose.runtime.currentComposer
import kotlinx.coroutines.flow.MutableStateFlow
import org.galsavik.telemedicine.coreTemplate.ui.vidyoScreen.VideoScreenHelper
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModelFactory
import org.galsavik.telemedicine.coreTemplate.viewModel.VidyoViewModel
import org.galsavik.telemedicine.templates.core.chat.ChatView
import org.galsavik.telemedicine.templates.core.cohost.CoHostControlScreenKt
import org.galsavik.telemedicine.templates.core.conference.CoreConference
import org.galsavik.telemedicine.templates.core.conference.listener.ConferenceOptionsListener
import org.galsavik.telemedicine.templates.core.model.CoreData
import org.galsavik.telemedicine.templates.core.setting.CoreSettingScreen
import org.galsavik.telemedicine.templates.core.telephony.event.NativeCallSharedEvent
import org.galsavik.telemedicine.templates.core.ui.initiateCore
import org.galsavik.telemedicine.templates.core.virtualBackground.VirtualBackgroundSelectorScreen
import kotlin.time.Duration.Companion.seconds

/**
 * vidyoViewModel and navController default to instances scoped to the current owner and
 * composition, while coreData and pipEnabled must be supplied by the caller.
 */
@Composable
fun CoreNav(
    vidyoViewModel: VidyoViewModel = viewModel(),
    navController: NavHostController = rememberNavController(),
    coreData : CoreData,
    pipEnabled : MutableStateFlow<Boolean>
) {
    val activity = LocalContext.current
    val configuration = LocalConfiguration.current
    // viewModel returns the instance the current ViewModelStoreOwner already holds when there is
    // one, so the factory, and the NativeCallSharedEvent built for it, is only used on the first
    // request.
    val coreTemplateViewModel: CoreTemplateViewModel = viewModel(
        factory = CoreTemplateViewModelFactory(
            activity,
            NativeCallSharedEvent()
        )
    )
    val isProgressDialogFlow by coreTemplateViewModel.isProgressDialogFlow.collectAsStateWithLifecycle()
    val isErrorState by coreTemplateViewModel.isErrorState.collectAsStateWithLifecycle()
    val isAudioOnlyMode by coreTemplateViewModel.isAudioOnlyMode.collectAsStateWithLifecycle()
    // Kept as a remembered MutableState, not a plain var, because the conference screen receives
    // the state object itself and can follow its increments.
    val ticks = remember { mutableStateOf(0) }
    // Runs on every recomposition of CoreNav, handing the same flow to the view model again each
    // time.
    coreTemplateViewModel.setPipEnabled(pipEnabled)

    // Counts the seconds elapsed since this screen was first composed
    LaunchedEffect(Unit) {
        // The loop ends only when the effect's coroutine is cancelled as CoreNav leaves
        // composition; after 90 seconds on screen ticks reads 90.
        while (true) {
            delay(1.seconds)
            ticks.value++
        }
    }
    LaunchedEffect(Unit) {
        // A token counts only when it is non-null, non-empty and not the literal text "null":
        // "null" leaves co-host unset, while "abc" sets it.
        if (!coreData.hostToken.isNullOrEmpty() && !coreData.hostToken.equals("null")) {
            coreTemplateViewModel.setIsCoHost(true)
        }
    }
    // Each callback uses safe calls, so it does nothing until initiateCore has created the helper
    // and stored it in videoScreenHelper.
    AppLifecycleAware(
        {
            coreTemplateViewModel.videoScreenHelper?.value?.onResume()
        },
        {
            coreTemplateViewModel.videoScreenHelper?.value?.onPause()
        },
        {
            coreTemplateViewModel.videoScreenHelper?.value?.coreTemplateViewModel?.leaveMeeting()
        }
    )
    Scaffold { innerPadding ->
        if ( !isProgressDialogFlow) {
            // The compiler sees no composable call in the Java one and so gives this branch no
            // group of its own; key gives it one, so that when the dialog goes the NavHost below
            // keeps its place (re-made, it would start the join screen's effect, and a join, again).
            key(Unit) { DialogKt.ProgressDialog(null, currentComposer, 0, 1) }
        } else {
            // With the progress flow true and no error flagged, the listener is told the meeting
            // was left; with an error set, nothing is reported from here.
            if ( !isErrorState) {
                // Runs once each time this branch enters composition, not on every recomposition.
                LaunchedEffect(Unit) { coreData.coreListener.onLeaveMeeting() }
            }
        }


        // Routes other than CoreSDK are reached only by navigate calls. Chat is opened from the
        // conference, and each sub-screen's back action pops one entry off the stack.
        NavHost(
            navController = navController,
            startDestination = CoreScreen.CoreSDK.name,
            modifier = Modifier.padding(innerPadding)
        ) {
            composable(
                route = CoreScreen.CoreSDK.name
            ) {
                // This trailing lambda is the only place the helper is created. It passes the
                // screen size in dp read at that moment, e.g. IntSize(411, 891), and the leave
                // action it gets forwards to the same listener.
                initiateCore(coreData, coreTemplateViewModel) {
                    coreTemplateViewModel.videoScreenHelper = mutableStateOf(
                        VideoScreenHelper(
                            activity as ComponentActivity,
                            vidyoViewModel,
                            coreTemplateViewModel,
                            { coreData.coreListener.onLeaveMeeting() },
                            coreData.coreListener,
                            IntSize(configuration.screenWidthDp, configuration.screenHeightDp)
                        )
                    )
                    // Navigating only after the helper is assigned lets the CoreMeeting route find
                    // it non-null.
                    navController.navigate(CoreScreen.CoreMeeting.name)
                }
            }

            composable(
                route = CoreScreen.CoreMeeting.name
            ) {
                // Until the helper exists, this route draws nothing.
                coreTemplateViewModel.videoScreenHelper?.let { videoScreenHelper ->
                    CoreConference(
                        Modifier
                            .fillMaxSize()
                            .zIndex(2f),
                        videoScreenHelper,
                        coreData.coreListener,
                        object : ConferenceOptionsListener {
                            override fun onParticipantIconClicked() {
                                // Participant clicks are not handled by a route in this graph and
                                // are passed straight to the caller's listener.
                                coreData.coreListener.onParticipantIconClicked()
                            }

                            override fun onChatIconClicked() {
                                // Pushes chat on top of the conference, so ChatView's popBackStack
                                // returns here.
                                navController.navigate(CoreScreen.CoreChatView.name)
                            }

                            override fun toggleCamera(mute: Boolean) {
                                // The mute flag is passed through unchanged: true turns local
                                // video off, false turns it back on.
                                coreTemplateViewModel.muteLocalVideo(mute)
                            }

                            override fun toggleMic(mute: Boolean) {
                                // The same pass-through applies to the microphone.
                                coreTemplateViewModel.micMute(mute)
                            }
                        },
                        ticks
                    )
                }
            }

            composable(
                route = CoreScreen.CoreCoHostControl.name
            ) {
                // The back action pops this screen and returns to whichever destination lies
                // beneath it on the stack.
                CoHostControlScreenKt.CoHostControlScreen(coreTemplateViewModel, { navController.popBackStack() }, currentComposer, 8)
            }
            composable(
                route = CoreScreen.CoreParticipantPanel.name
            ) {
            }
            composable(
                route = CoreScreen.CoreChatView.name
            ) {
                // ChatView shares the view model and listener with the conference, so its back
                // action only pops the chat entry.
                ChatView(
                    coreTemplateViewModel,
                    coreData.coreListener,
                    { navController.popBackStack() }
                )
            }
            composable(
                route = CoreScreen.CoreVbSelectorView.name
            ) {
                // The trailing lambda is this screen's exit, which pops back to the previous
                // destination.
                VirtualBackgroundSelectorScreen(coreTemplateViewModel) {
                    navController.popBackStack()
                }
            }
            composable(
                route = CoreScreen.CoreSettingScreen.name
            ) {
                // As with the background selector, closing settings pops one entry off the stack.
                CoreSettingScreen(coreTemplateViewModel) {
                    navController.popBackStack()
                }
            }
        }
    }


}
