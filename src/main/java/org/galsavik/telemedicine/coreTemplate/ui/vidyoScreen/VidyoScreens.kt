/*
 * Renders a video call screen in Jetpack Compose. VidyoScreenParent reacts to screen events from
 * vidyoViewModel, forwards core template events to the helper, and passes the fragment arguments
 * on once. It then takes the user list from the helper's user manager and either shows
 * NoVideoScreen or hands the list to VideoView. VideoView picks a layout by head count: one user
 * fills the screen, two or three show remote users stacked with a draggable local overlay, and any
 * other count becomes a grid of two users per row. StopWhiteBoardAudioOnly ends a whiteboard share
 * through the same view model.
 */
package org.galsavik.telemedicine.coreTemplate.ui.vidyoScreen

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlin.math.roundToInt
import org.galsavik.telemedicine.common.customview.WaterMarkViewKt
import androidx.compose.runtime.currentComposer
import org.galsavik.telemedicine.common.utilities.Log
import com.hh.healthhub.R
import org.galsavik.telemedicine.coreTemplate.conference.CoreTemplateToVideoScreenEvent
import org.galsavik.telemedicine.coreTemplate.extentions.AndroidExtensionsKt
import org.galsavik.telemedicine.coreTemplate.ui.common.DialogKt
import org.galsavik.telemedicine.coreTemplate.ui.common.EventEffect
import org.galsavik.telemedicine.coreTemplate.ui.common.StateEventWithContent
import org.galsavik.telemedicine.coreTemplate.ui.customViews.StopShareButtonKt
import org.galsavik.telemedicine.coreTemplate.ui.theme.ColorKt
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel
import org.galsavik.telemedicine.templates.core.conference.listener.ConferenceOptionsListener
import org.galsavik.telemedicine.templates.core.mediaEngine.AgoraUserInfo
import org.galsavik.telemedicine.templates.core.mediaEngine.AgoraUserView

/**
 * Plain black fill that VidyoScreenParent shows when the user manager reports no users.
 */
@Composable
fun NoVideoScreen() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    )
}

/**
 * Shows a stop-share button whose click first sends a whiteboard stop for the user id held in
 * shareScreenState and then calls stopWhiteboardShare.
 */
@Composable
fun StopWhiteBoardAudioOnly(coreTemplateViewModel: CoreTemplateViewModel) {

    // stopShareButton is called in its compiled Kotlin form, so the composer and a changed-flags
    // value of 0 are passed by hand after the title and the click handler.
    StopShareButtonKt.stopShareButton(
        stringResource(id = R.string.stop_share_title),
        {
            // The share user id is read at click time, before stopWhiteboardShare runs, so the id
            // that is sent matches the share being stopped.
            coreTemplateViewModel.jmClient.sendWhiteBoardStop(coreTemplateViewModel.shareScreenState.value.whiteBoardShareUserId)
            coreTemplateViewModel.stopWhiteboardShare()
        }, currentComposer, 0
    )
}

@SuppressLint("SuspiciousIndentation")
@Composable
fun VideoView(agoraUserInfoList:List<AgoraUserInfo>, watchPartyViewModel: CoreTemplateViewModel) {
    // The branch is chosen by list size: 1 goes full screen, 2 or 3 goes to the stacked layout,
    // and 0 or 4 and above fall through to the grid.
    when {
        agoraUserInfoList.size == 1 -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                val agoraUser: AgoraUserInfo = agoraUserInfoList[0]
                AgoraUserView(
                    backgroundColor = ColorKt.getVideoViewBackground()[0],
                    agoraUserInfo = agoraUser,
                    audioOnlyMode = false,
                    onMoreAgoraUserClicked = {},
                    userCount = agoraUserInfoList.size
                )
            }
        }

        // Background colours start at index 1 for remote users because index 0 is used by the
        // local overlay and by the single-user case.
        agoraUserInfoList.size in 2..3 -> {
            var remoteUserList = mutableListOf<AgoraUserInfo>()
            for (index in agoraUserInfoList) {
                if (!index.isLocalUser()) remoteUserList.add(index)
            }
            // With self view hidden the local user is not in the list
            val agoraUser: AgoraUserInfo? = agoraUserInfoList.firstOrNull { it.isLocalUser() }
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    remoteUserList.forEachIndexed { index, agoraUserInfo ->
                        AgoraUserView(
                            backgroundColor = ColorKt.getVideoViewBackground()[index + 1],
                            agoraUserInfo = agoraUserInfo,
                            audioOnlyMode = false,
                            onMoreAgoraUserClicked = {},
                            userCount = agoraUserInfoList.size
                        )
                        Spacer(modifier = Modifier
                            .height(10.dp))
                    }
                }

                // The overlay appears only when a local user exists, its video is not muted and
                // picture-in-picture is off. Collecting isPipEnabled here recomposes the view
                // whenever that flag changes.
                if (agoraUser != null && !agoraUser.isVideoMuted && !watchPartyViewModel.isPipEnabled.collectAsStateWithLifecycle().value) {
                    // The offsets are remembered so that the dragged position survives
                    // recomposition. Both start at 0, which places the view in the padded
                    // bottom-end corner.
                    var offsetX by remember { mutableStateOf(0f) }
                    var offsetY by remember { mutableStateOf(0f) }
                    // Local user as a draggable overlay in the bottom corner
                    AgoraUserView(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                            .offset { IntOffset(offsetX.roundToInt(), offsetY.roundToInt()) }
                            .pointerInput(Unit) {
                                // Each drag delta is added to the offsets and the change is
                                // consumed, so the gesture does not reach the views underneath.
                                // Nothing limits the offset to the screen bounds.
                                detectDragGestures { change, dragAmount ->
                                    change.consume()
                                    offsetX += dragAmount.x
                                    offsetY += dragAmount.y
                                }
                            },
                        backgroundColor = ColorKt.getVideoViewBackground()[0],
                        agoraUserInfo = agoraUser,
                        audioOnlyMode = false,
                        onMoreAgoraUserClicked = {},
                        userCount = agoraUserInfoList.size
                    ) // main user
                }
            }
        }

        else -> {
            // All rows sit inside a single item, so the lazy column composes them together rather
            // than one row at a time.
            LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center) {
                item {
                    // Two users per row
                    for (index in 0..agoraUserInfoList.size - 1 step 2) {
                        // The loop steps by 2 from 0, so each row starts at an even index. With 5
                        // users, rows start at 0, 2 and 4.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            val agoraUser: AgoraUserInfo = agoraUserInfoList[index]
                            AgoraUserView(
                                backgroundColor = ColorKt.getVideoViewBackground()[index],
                                agoraUserInfo = agoraUser,
                                audioOnlyMode = false,
                                onMoreAgoraUserClicked = {},
                                userCount = agoraUserInfoList.size
                            )
                            // This guards the second slot. With 5 users the lastIndex is 4, so at
                            // index 4 the check 5 <= 4 fails and that row holds only one view.
                            if (index + 1 <= agoraUserInfoList.lastIndex) {
                                val agoraUser2: AgoraUserInfo = agoraUserInfoList[index + 1]
                                AgoraUserView(
                                    backgroundColor = ColorKt.getVideoViewBackground()[index + 1],
                                    agoraUserInfo = agoraUser2,
                                    audioOnlyMode = false,
                                    onMoreAgoraUserClicked = {},
                                    userCount = agoraUserInfoList.size
                                )
                            }
                        }
                        // Each row is followed by 16 dp of space, including the last one.
                        Spacer(modifier = Modifier
                            .height(16.dp))
                    }
                }
            }
        }
    }
}

/**
 * Top-level call screen driven by the helper held in videoScreenHelper; the listener decides
 * whether any video is drawn.
 */
@Composable
fun VidyoScreenParent(
    videoScreenHelper: MutableState<VideoScreenHelper>,
    listener: ConferenceOptionsListener?,
) {
    Log.d("TAG", "~~ VidyoScreenParent() called")
    // The cast requires the host context to be a ComponentActivity; that activity is used to show
    // the toast and to finish.
    val activity = LocalContext.current as ComponentActivity
    // Both view models are captured once, on first composition, so a later change to
    // videoScreenHelper.value does not update these references.
    val vidyoViewModel= remember { videoScreenHelper.value.vidyoViewModel }
    val coreTemplateViewModel= remember { videoScreenHelper.value.coreTemplateViewModel }

    // The events value is read during composition, so each new event recomposes this block.
    when (val event = vidyoViewModel.events.value) {
        is VideoScreenHelper.VideoScreenEvent.InvalidAppIdAndAuthToken -> {
            // The message is resolved here because stringResource is composable and cannot be
            // called inside the effect below.
            val message = stringResource(R.string.missing_app_id_and_auth_token_error)
            // The effect is keyed on the event, so the toast and finish run once per event
            // instance rather than on every recomposition.
            LaunchedEffect(event) {
                AndroidExtensionsKt.showToast(activity, message)
                activity.finish()
            }
        }
        is VideoScreenHelper.VideoScreenEvent.ForceCloseOnInternetNotAvailable -> {}

        is VideoScreenHelper.VideoScreenEvent.ProgressDialog -> {
            if (event.isVisible) {
                // The dialog stays composed while isVisible is true and disappears on the next
                // recomposition in which it is not.
                DialogKt.ProgressDialog(null, currentComposer, 0, 1)
            }
        }
        else -> {}
    }

    // Core template events go to the helper's onReceiveWatchPartyToVideoScreenEvent, and the view
    // model's consume callback is handed over with them.
    EventEffect(
        event = coreTemplateViewModel.coreTemplateToVideoScreenEvent.value as StateEventWithContent<CoreTemplateToVideoScreenEvent>,
        onConsumed = coreTemplateViewModel::onConsumedVideoScreenEvent
    ) { event ->
        videoScreenHelper.value.onReceiveWatchPartyToVideoScreenEvent(event)
    }
    // The effect is keyed on Unit, so setArgs runs once each time this composable enters
    // composition. The cast requires videoFragmentState to hold a Bundle.
    LaunchedEffect(Unit) {
        vidyoViewModel.setArgs(
            coreTemplateViewModel.videoFragmentState.value as Bundle
        )
    }
    Box(modifier = Modifier.fillMaxSize()) {
        val agoraUserManager = videoScreenHelper.value.agoraUserManager


        // agoraUsers is read again from the manager on every recomposition.
        val agoraUsers by rememberUpdatedState(agoraUserManager.agoraUsers)
        if(agoraUsers.isEmpty()) {
            NoVideoScreen()
        }else{
            val isSelfView by rememberUpdatedState(coreTemplateViewModel.isSelfView.value)
            // The modified list is used only when isSelfView is false. When it is true, the list
            // is replaced by the raw users without the local user.
            var mAgoraUserInfoList= agoraUserManager.getModifyAgoraUser(agoraUsers.toList())
            when{
                isSelfView -> {
                    mAgoraUserInfoList= agoraUsers.filter {
                        !it.isLocalUser()
                    }
                    // The manager's flag follows isSelfView: true in this branch and false in the
                    // other.
                    agoraUserManager.isHideSelfViewEnabled = isSelfView
                }
                else ->{
                    agoraUserManager.isHideSelfViewEnabled = false
                }
            }

                // With a null listener the box stays empty even when users are present.
                if(listener != null ){
                    VideoView(mAgoraUserInfoList,coreTemplateViewModel)
                }

        }
    }
    // The watermark is composed after the box, so it draws on top of the video content.
    if(coreTemplateViewModel.isWatermarkEnabled) WaterMarkViewKt.WaterMarkView(currentComposer, 0)

}
