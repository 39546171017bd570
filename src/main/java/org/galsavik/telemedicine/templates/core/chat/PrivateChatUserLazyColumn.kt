/*
 * Renders a black full-screen picker that lists call participants so the user can open a private
 * chat with one of them, or go back to the public chat through an "All" entry. PrivateChatListView
 * reads the selected private-chat user and the chat screen state from ChatViewModel, takes
 * participants from the video helper in coreTemplateViewModel, and passes each tapped row to
 * moveToPrivateOrPublicChat. That function either returns to the public chat or requests a private
 * thread, records the chosen user, and hides the picker after a delay. Both functions share the
 * picker's visibility through the isVisiblePrivateUserScreen flag in ChatScreenState.
 */
package org.galsavik.telemedicine.templates.core.chat

import org.galsavik.telemedicine.coreTemplate.ui.theme.ColorKt
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.lorlania.core.main.models.ChatScreenState
import com.lorlania.core.main.models.PrivateChatUserData
import com.lorlania.core.mediaEngine.agora.model.RenderView
import com.lorlania.core.network.api.chat.model.PrivateChatThreadRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.hh.healthhub.R
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel
import org.galsavik.telemedicine.templates.core.mediaEngine.AgoraUserInfo
import androidx.compose.ui.graphics.Color

@Composable
fun PrivateChatListView(
    chatViewModel: ChatViewModel,
    onBackController: () -> Unit,
    coreTemplateViewModel: CoreTemplateViewModel
) {
    // The cast throws at runtime if privateChatUserState holds anything other than
    // PrivateChatUserData.
    val privateChatUserData = chatViewModel.privateChatUserState.value as PrivateChatUserData
    val chatScreenState = chatViewModel.chatState.collectAsState()
    Column(modifier = Modifier
        .fillMaxSize()
        .background(Color.Black)){
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 26.dp, bottom = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.back_arrow),
                contentDescription = "Back Icon",
                modifier = Modifier.clickable {
                    // Hides the picker before running the back callback. The redirect to the
                    // public screen happens only when the user was inside a private chat at the
                    // moment of the tap.
                    chatScreenState.value.isVisiblePrivateUserScreen.value = false
                    onBackController()
                    val isInsidePrivateChat = chatViewModel.isInsidePrivateChat.value
                    if (isInsidePrivateChat){
                        chatViewModel.redirectUserToPublicChatScreen(chatScreenState)
                    }
                }
            )
            Spacer(modifier = Modifier.width(18.dp))
            Text(
                text = stringResource(R.string.private_message),
                color = Color.White,
                modifier = Modifier,
                style = MaterialTheme.typography.subtitle1
            )
        }
        Text(
            text = "Select a user to start a private chat",
            modifier = Modifier
                .padding(start = 16.dp, bottom = 15.dp),
            color = Color.White,
            style = MaterialTheme.typography.subtitle1
        )
        // toMutableList makes a copy, so inserting "All" leaves agoraUserManager's own list
        // unchanged. The whole chain yields null if the helper, the manager or its list is
        // missing.
        val agoraUsers = coreTemplateViewModel.videoScreenHelper?.value?.agoraUserManager?.agoraUsers?.toMutableList()
        // The "All" entry at the top leads back to the public chat
        agoraUsers?.add(0,
            AgoraUserInfo("","", "All", RenderView())
        )
        Spacer(modifier = Modifier.height(18.dp))

        LazyColumn {
            // The !! requires that the participant list was available. If any link in the chain
            // above was null, this line throws instead of showing an empty list.
            val users = agoraUsers?.toList()!!
            items(users) { user ->
                if (!user.isLocalUser()) {
                    // A row turns blue only when a user has been selected and that user's uid
                    // matches this row. With no selection, every row stays white.
                    Text(
                        text = "${user.name}",
                        modifier = Modifier
                            .padding(start = 16.dp, bottom = 15.dp)
                            .fillMaxWidth()
                            .clickable {
                                // The view model switches screens first, then the tapped user
                                // decides whether the public or the private chat opens.
                                chatViewModel.switchToAnotherChatScreen()
                                moveToPrivateOrPublicChat(user, chatScreenState, chatViewModel)
                            },
                        color = if (!privateChatUserData.isUserSelectedForChat) Color.White else
                            if (privateChatUserData.uid == user.uid) Color(ColorKt.getTextBlue().toULong()) else Color.White,
                        style = MaterialTheme.typography.subtitle1
                    )
                }
            }
        }
    }

}

private fun moveToPrivateOrPublicChat(
    user: AgoraUserInfo,
    chatScreenState: State<ChatScreenState>,
    model: ChatViewModel
) {
    // Identifies the entry inserted at the top of the list, matching both its name and its uid.
    if (user.name == "All" && user.uid == ""){
        model.isInsidePrivateChat.value = false
        model.fetchNextChatMessage()
        model.redirectUserToPublicChatScreen(chatScreenState)
    }else {
        val doctorId = model.localUserId
        // The participant list always starts with the local user. For example, local id d1 and a
        // tapped user with userId p7 give users [d1, p7] and doctorList [d1].
        val users = mutableListOf(doctorId)
        if (user.uid != "")
            users.add(user.userId)
        val doctorList = mutableListOf(doctorId)

        model.loadPrivateChatThread(
            PrivateChatThreadRequest(
            doctorList, doctorId, users
        ))
        // Stores the selection that PrivateChatListView uses to highlight this user's row.
        model.setPrivateChatUserData(
            PrivateChatUserData(
                isUserSelectedForChat = true,
                uid = user.uid,
                username = user.name,
                userId = user.userId
            )
        )
        // The launch runs in viewModelScope, so the one-second wait finishes even if this
        // composable leaves the screen. Only after that wait is the picker hidden.
        model.viewModelScope.launch {
            delay(1000)
            chatScreenState.value.isVisiblePrivateUserScreen.value = false
        }
    }

}
