/*
 * Builds the in-call conference screen: a video area with a control panel and a leave dialog,
 * inside a bottom sheet that shows meeting info tabs. All visibility comes from the view model's
 * conference state flags and flows, and the UI changes them only by sending events to the model.
 * The sheet's expanded or collapsed position and the model's ShowMeetingInfo, ShowHostControls and
 * ShowAudioOptions flags are kept in step: collapsing the sheet clears all three flags. The back
 * button, a tap on the video area and the leave dialog callbacks all go through the same model.
 */
package org.galsavik.telemedicine.templates.core.conference

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import org.galsavik.telemedicine.analytics.AnalyticsEvent
import org.galsavik.telemedicine.analytics.TrackAnalyticsEventKt
import org.galsavik.telemedicine.coreTemplate.compose.ui.theme.TabsBackground
import org.galsavik.telemedicine.coreTemplate.conference.CoreTemplateConferenceState
import org.galsavik.telemedicine.coreTemplate.conference.ShowAudioOptions
import org.galsavik.telemedicine.coreTemplate.conference.ShowChat
import org.galsavik.telemedicine.coreTemplate.conference.ShowHostControls
import org.galsavik.telemedicine.coreTemplate.conference.ShowLeaveDialog
import org.galsavik.telemedicine.coreTemplate.conference.ShowMeetingInfo
import org.galsavik.telemedicine.coreTemplate.conference.CoreTemplateToVideoScreenEvent
import org.galsavik.telemedicine.coreTemplate.conference.composables.BottomControlPanelKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import org.galsavik.telemedicine.coreTemplate.extentions.AndroidExtensionsKt
import org.galsavik.telemedicine.coreTemplate.ui.CoreTemplateLeaveDialogViewKt
import org.galsavik.telemedicine.coreTemplate.ui.vidyoScreen.VideoScreenHelper
import org.galsavik.telemedicine.coreTemplate.ui.vidyoScreen.VidyoScreenParent
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel
import org.galsavik.telemedicine.sdkmanager.LorlaNiaListener
import com.hh.healthhub.R
import org.galsavik.telemedicine.templates.core.conference.listener.ConferenceOptionsListener
import org.galsavik.telemedicine.templates.core.meetingInfo.MeetingInfoTabLayout
import org.galsavik.telemedicine.templates.core.ui.theme.ThemeKt

/**
 * Draws the conference UI from the view model held by videoScreenHelper, and forwards leave and
 * option actions to jmListener and conferenceOptionsListener; ticks is not read in this body.
 */
@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun CoreConference(
    modifier: Modifier = Modifier,
    videoScreenHelper: MutableState<VideoScreenHelper>,
    jmListener: LorlaNiaListener,
    conferenceOptionsListener: ConferenceOptionsListener,
    ticks: MutableState<Int>,
) {

    val activity = LocalContext.current as ComponentActivity
    val configuration = LocalConfiguration.current
    // The model is taken once from the helper's first value; a later reassignment of
    // videoScreenHelper.value does not replace it here, because remember has no key.
    val model = remember {
        videoScreenHelper.value.coreTemplateViewModel
    }
    // Kept for the life of this composition, like the model above, so every read below goes
    // through the same State object.
    val state: State<CoreTemplateConferenceState> = remember { model.state }
    val scope = rememberCoroutineScope()
    // The sheet starts Expanded if any of the three sheet-content flags is already set, and
    // Collapsed only when all three are false.
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = BottomSheetState(
            if (state.value.showMeetingInfo || state.value.showHostControls || state.value.showAudioOptions) BottomSheetValue.Expanded else BottomSheetValue.Collapsed,
            LocalDensity.current
        )
    )
    // Each flow is collected in a lifecycle-aware way, so values update only while the lifecycle
    // is at least STARTED.
    val isPipEnabled = model.isPipEnabled.collectAsStateWithLifecycle().value
    val isRecording by model.isRecording.collectAsStateWithLifecycle()
    val isInAudioMode = model.isAudioOnlyMode.collectAsStateWithLifecycle()
    val isCoHost by model.isCoHostStateFlow.collectAsStateWithLifecycle()

    // Records a page-load analytics event for this screen through jmListener when this composable
    // runs.
    TrackAnalyticsEventKt.TrackAnalyticsEvent(
        AnalyticsEvent(
            "pageload", "party_page"
        ), jmListener, currentComposer, 0
    )

    // Once the sheet is collapsed, close the tabs it was showing
    LaunchedEffect(bottomSheetScaffoldState) {
        // snapshotFlow emits the current value first, so a sheet that starts collapsed clears the
        // flags at once; that only repeats the false values that made it start collapsed.
        snapshotFlow { bottomSheetScaffoldState.bottomSheetState.isCollapsed }
            .collect { collapsed ->
                if (collapsed) {
                    // Also drops any pending redirect to the network tab, so the next opening of
                    // the sheet does not jump there.
                    model.shouldRedirectToNetworkTab.value = false
                    model.onEvent(ShowHostControls(false))
                    model.onEvent(ShowMeetingInfo(false))
                    model.onEvent(ShowAudioOptions(false))
                }
            }
    }

    Box (
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ){
        Toast.makeText(LocalContext.current, model.toastMessage.value, Toast.LENGTH_LONG)

        // With a peek height of 0 dp, a collapsed sheet is fully hidden, and only the two top
        // corners are rounded.
        BottomSheetScaffold(
            sheetContent = {
                Box {
                    Column(
                        modifier = Modifier
                            .wrapContentHeight(Alignment.Bottom)
                            .align(Alignment.BottomCenter)
                            .background(TabsBackground)
                    ) {

                        Spacer(modifier = Modifier.height(20.dp))

                        // A drag-handle image centred at the top of the sheet, with fixed spacing
                        // above and below it.
                        Image(
                            painterResource(id = R.drawable.ic_line),
                            "",
                            modifier = Modifier
                                .width(50.dp)
                                .align(Alignment.CenterHorizontally)
                        )

                        Spacer(modifier = Modifier.height(15.dp))

                        // Only the meeting info tab has content in this sheet; the other two flags
                        // affect only whether the sheet starts expanded and which flags are
                        // cleared on collapse.
                        AnimatedVisibility(visible = state.value.showMeetingInfo) {
                            MeetingInfoTabLayout(
                                coreTemplateViewModel = model,
                                onShareMeetingClick = { model.videoScreenEvent = CoreTemplateToVideoScreenEvent.InviteParticipantEvent }
                            )
                        }
                    }
                }
            },
            modifier = Modifier.background(Color.Transparent),
            scaffoldState = bottomSheetScaffoldState,
            sheetShape = RoundedCornerShape(
                topStart = 10.dp,
                topEnd = 10.dp,
                bottomEnd = 0.dp,
                bottomStart = 0.dp
            ),
            sheetPeekHeight = 0.dp
        ) {
            val content: @Composable () -> Unit = {
                BackHandler {
                    // Back is handled in priority order: close chat if it is open, else collapse
                    // an expanded sheet, else ask to leave. For example, with chat closed and the
                    // sheet collapsed, back shows the leave dialog rather than leaving the screen.
                    if (model.isChatEnable) {
                        model.onEvent(ShowChat(false))
                    } else if (bottomSheetScaffoldState.bottomSheetState.isExpanded) {
                        scope.launch {
                            // collapse suspends until the sheet has finished animating, so the
                            // flags are cleared only after the sheet is hidden.
                            bottomSheetScaffoldState.bottomSheetState.collapse()
                            model.onEvent(ShowHostControls(false))
                            model.onEvent(ShowMeetingInfo(false))
                            model.onEvent(ShowAudioOptions(false))
                        }
                    } else {
                        model.onEvent(ShowLeaveDialog(true))
                    }
                }

                Box(
                    modifier = modifier
                ) {
                    Column(
                        modifier = Modifier
                            .pointerInput(Unit) {
                                // Any tap on the video column closes the sheet the same way back
                                // does, even if it is already collapsed.
                                detectTapGestures(onTap = {
                                    scope.launch {
                                        bottomSheetScaffoldState.bottomSheetState.collapse()
                                        model.onEvent(ShowHostControls(false))
                                        model.onEvent(ShowMeetingInfo(false))
                                        model.onEvent(ShowAudioOptions(false))
                                    }
                                })
                            }
                            .padding(
                                horizontal = if (!model.shareScreenState.value.isShareScreenChooserVisible && !state.value.showLeaveDialog) 0.dp else 6.dp
                            )
                            .wrapContentHeight()
                            .background(Color.Black),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // In picture-in-picture mode the top spacer and the control panel are left
                        // out, so the video fills the small window.
                        if (!isPipEnabled) {
                            Spacer(modifier = Modifier.height(30.dp))
                        }

                        // Vidyo View
                        AnimatedVisibility(
                            visible = state.value.showVideo,
                            modifier = Modifier.weight(1f),
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            // The whole MutableState is passed, not its value, so the video screen
                            // reads whatever helper is current when it recomposes.
                            VidyoScreenParent(videoScreenHelper, conferenceOptionsListener)

                        }
                        if (!isPipEnabled) {
                            BottomControlPanelKt.BottomControlPanel(null, model, conferenceOptionsListener, currentComposer, 64, 1)
                        }
                    }
                    // Leave Dialog
                    AnimatedVisibility(
                        visible = state.value.showLeaveDialog,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        // isCoHost is handed to the dialog so it can offer options that depend on
                        // the user's role.
                        CoreTemplateLeaveDialogViewKt.CoreTemplateLeaveDialogView(jmListener,
                            isCoHost,
                            {
                                // The model leaves the meeting first, and then the host listener
                                // is told, using the value the dialog passes back.
                                model.leaveMeeting(it)
                                jmListener.onLeaveMeeting()
                            },
                            {
                                // Dismissing only hides the dialog; the meeting and the sheet are
                                // left as they were.
                                model.onEvent(
                                    ShowLeaveDialog(
                                        false
                                    )
                                )
                            }, currentComposer, 0)
                    }

                }
            }
            // Hands the content lambda to the app theme wrapper so that everything inside the
            // scaffold body is drawn with that theme.
            @Suppress("UNCHECKED_CAST")
            ThemeKt.CoreAndroidTheme(content as Function2<Composer, Int, Unit>, currentComposer, 0)
        }

        // Runs again each time the message changes; the same text twice in a row does not show a
        // second toast, because the key is unchanged.
        LaunchedEffect(model.toastMessage.value) {
            // A null or empty message shows nothing, so the elvis fallback below only satisfies
            // the non-null parameter type.
            if (!model.toastMessage.value.isNullOrEmpty()){
                AndroidExtensionsKt.showToast(activity, model.toastMessage.value ?: "")
            }
        }
    }

}
