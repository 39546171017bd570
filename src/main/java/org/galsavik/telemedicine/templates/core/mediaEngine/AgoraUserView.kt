/*
 * Draws one participant tile for an Agora call in Compose. The tile is a rounded box sized from
 * the user info, with a dark red outline while that user is the active speaker and a different
 * background for the local user. A uid of "-1" turns the tile into a circular "+count" button that
 * reports clicks. Any other uid shows either initials or live video, with a name-and-mic strip at
 * the bottom. Live video is an Android View held by a RenderView, which is moved into a
 * FrameLayout hosted through AndroidView.
 */
package org.galsavik.telemedicine.templates.core.mediaEngine

import org.galsavik.telemedicine.coreTemplate.ui.theme.ColorKt
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.lorlania.core.mediaEngine.agora.model.RenderView
import org.galsavik.telemedicine.common.utilities.HelperUtility
import com.hh.healthhub.R

/**
 * Width and height are read from agoraUserInfo as dp, so a width of 160 gives a 160.dp tile;
 * userCount is used only by the "-1" tile.
 */
@Composable
public fun AgoraUserView(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    agoraUserInfo: AgoraUserInfo,
    audioOnlyMode: Boolean,
    onMoreAgoraUserClicked: (Boolean) -> Unit,
    userCount: Int
) {
    Box(
        modifier = modifier
            .width(agoraUserInfo.width.dp)
            .height(agoraUserInfo.height.dp)
            .clip(shape = RoundedCornerShape(12.dp))
            .border(
                width = if (agoraUserInfo.isActiveSpeaker) 1.5.dp else 0.dp,
                color = if (agoraUserInfo.isActiveSpeaker) Color(ColorKt.getColorDarkRed().toULong()) else Color.Transparent,
                shape = RoundedCornerShape(12.dp)
            )
            .background(
                if (agoraUserInfo.isLocalUser()) Color(ColorKt.getCharcoalGrey().toULong()) else Color(ColorKt.getCoreBackground().toULong())
            )
    ) {
        when {
            agoraUserInfo.uid == "-1" -> {
                // Tile showing how many more users there are
                MoreTileView(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .clickable {
                            // This tile always passes true to the callback.
                            onMoreAgoraUserClicked.invoke(true)
                        },
                    name = "+$userCount",
                    backgroundColor = backgroundColor
                )
            }

            else -> {
                // Initials replace video whenever the user's own video is muted or the whole call
                // runs audio-only.
                if (agoraUserInfo.isVideoMuted || audioOnlyMode) {
                    ShortNameView(
                        modifier = Modifier.align(Alignment.Center),
                        name = agoraUserInfo.name,
                        backgroundColor = backgroundColor
                    )
                } else {
                    // Reaching here means video is unmuted and the call is not audio-only; if
                    // videoView is null, the tile shows only its background and the name strip.
                    if (!audioOnlyMode) {
                        if (agoraUserInfo.videoView != null) {
                            agoraUserInfo.videoView?.let {
                                AgoraVideoView(it)
                            }
                        }
                    }
                }

                // This is declared after the centre content, so the name strip is drawn on top of
                // the video or initials.
                FirstNameAndMicView(
                    modifier = Modifier.align(Alignment.BottomStart),
                    isAudioMuted = agoraUserInfo.isAudioMuted,
                    name = agoraUserInfo.displayName()
                )
            }
        }
    }
}
/**
 * The factory creates the FrameLayout once, and update moves the RenderView's view into it. An
 * Android View can have only one parent, so addView would throw IllegalStateException if the view
 * were still attached elsewhere.
 */
@Composable
fun AgoraVideoView(videoView: RenderView) {
    AndroidView(
        factory = { context -> FrameLayout(context) },
        modifier = Modifier.fillMaxWidth(),
        update = { parentLayout ->
            if ((videoView.view.parent == null)) {
                // A detached view is added only after clearing any views the frame already holds,
                // so the frame ends with just this video view.
                if (parentLayout.childCount>0) {
                    parentLayout.removeAllViews()
                    parentLayout.invalidate()
                }
                parentLayout.addView(videoView.view)
            }
            else {
                val oldParent = videoView.view.parent
                if (oldParent is ViewGroup) {
                    // If the view already sits in this frame, nothing changes. Otherwise the frame
                    // is emptied, the view is removed from its old ViewGroup, and then it is added
                    // here. A parent that is not a ViewGroup is left alone.
                    if (oldParent != parentLayout) {
                        parentLayout.removeAllViews()
                        parentLayout.invalidate()
                        oldParent.removeView(videoView.view)
                        oldParent.invalidate()
                        parentLayout.addView(videoView.view)
                    }
                }
            }
        }
    )
}

@Composable
private fun FirstNameAndMicView(
    modifier: Modifier,
    isAudioMuted: Boolean,
    name: String
) {
    Box(
        modifier = modifier
            .padding(start = 8.dp, top = 5.dp, end = 5.dp, bottom = 8.dp)
            .fillMaxWidth()
    ) {
        Text(
            text = name,
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.BottomStart),
            color = Color.White,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.titleSmall
        )
        // The strip Box fills the tile width, so the 32dp mic icon sits at the right edge while
        // the name sits bottom-left; a muted user gets ic_mic_off.
        Image(
            painter = painterResource(id = if (isAudioMuted) R.drawable.ic_mic_off else R.drawable.ic_mic),
            contentDescription = "Mic",
            modifier = Modifier
                .size(32.dp)
                .align(Alignment.TopEnd)
        )
    }
}

@Composable
private fun MoreTileView(
    modifier: Modifier,
    name: String,
    backgroundColor: Color
) {
    Box(
        modifier = modifier
            .size(94.dp)
            .clip(CircleShape)
            .background(backgroundColor)
    ) {
        Text(
            text = name,
            modifier = Modifier
                .align(Alignment.Center),
            color = Color.White,
            style = MaterialTheme.typography.bodyLarge
        )
        // The icon sits at the right edge of the 94dp circle. Its 2dp and 5dp padding shrink the
        // drawn image inside its 28dp size.
        Image(
            painter = painterResource(id = R.drawable.ic_redirecting_participant),
            contentDescription = "redirection",
            modifier = Modifier
                .size(28.dp)
                .padding(start = 2.dp, end = 5.dp)
                .align(Alignment.CenterEnd)
        )
    }
}

/**
 * This uses the same 94dp circle as MoreTileView, so the initials tile and the "+count" tile
 * differ only in text and icon.
 */
@Composable
private fun ShortNameView(
    modifier: Modifier,
    name: String,
    backgroundColor: Color
) {
    Box(
        modifier = modifier
            .size(94.dp)
            .clip(CircleShape)
            .background(backgroundColor)
    ) {
        // The full name goes through HelperUtility.getFirstLastCharName, and the result is centred
        // in the circle.
        Text(
            text = HelperUtility.getFirstLastCharName(name),
            modifier = Modifier
                .align(Alignment.Center),
            color = Color.White,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
