/*
 * Holds the chat screen's state and hands most reads and actions to a shared JMClient taken from
 * CoreApplication, running several client calls inside viewModelScope coroutines. The chat screen
 * state comes straight from the client, while text-format state, the markdown selection, the
 * chosen private-chat user and the composer text are kept here. Back navigation and
 * redirectUserToPublicChatScreen tie these together: leaving a thread resets messages, selects the
 * "All" user, hides the private user screen and clears the client's private-window flag.
 */
package org.galsavik.telemedicine.templates.core.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlania.core.CoreApplication
import com.lorlania.core.main.JMClient
import com.lorlania.core.main.models.ChatScreenState
import com.lorlania.core.main.models.MARKDOWN
import com.lorlania.core.main.models.PrivateChatUserData
import com.lorlania.core.network.api.chat.model.PrivateChatThreadRequest
import com.lorlania.core.utils.preferences.PreferenceHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.galsavik.telemedicine.common.utilities.Log

class ChatViewModel : ViewModel() {

    private val preferenceHelper: PreferenceHelper = CoreApplication.preferencesModule.preferenceHelper
    private val jmClient: JMClient = CoreApplication.coreMainModule.jmClient

    /**
     * The getter reads jmClient.state on each access, so this flow is owned by the client, not by
     * this view model.
     */
    val chatState: StateFlow<ChatScreenState>
        get() = jmClient.state

    private val _chatTextFormatUiStateFlow: MutableStateFlow<ChatScreenState> = MutableStateFlow(
        ChatScreenState(),
    )
    val chatTextFormatUiStateFlow: StateFlow<ChatScreenState> =
        _chatTextFormatUiStateFlow.asStateFlow()

    fun updateChatTextFormat(textFormat: ChatScreenState) {
        viewModelScope.launch {
            _chatTextFormatUiStateFlow.value = textFormat
        }
    }


    /**
     * Plain mutable list rather than Compose state, so changing it does not by itself trigger
     * recomposition.
     */
    val selectedMarkdownList: MutableList<MARKDOWN> = mutableListOf()

    // Toggles the given markdown type in the selection
    fun markdownText(markDownType: MARKDOWN) {
        // The contains check keeps at most one entry per type, so calling twice with the same type
        // adds it and then removes it, leaving the list unchanged.
        if (selectedMarkdownList.contains(markDownType)) {
            selectedMarkdownList.remove(markDownType)
        } else {
            selectedMarkdownList.add(markDownType)
        }
    }

    private val _privateChatUserState: MutableState<PrivateChatUserData> = mutableStateOf(
        PrivateChatUserData()
    )
    val privateChatUserState: State<PrivateChatUserData> = _privateChatUserState

    val isInsidePrivateChat: MutableState<Boolean>
        get() = jmClient.currentlyInsideAnyPrivateChatWindow

    fun onChatBackClick(
        onBackButtonClick: () -> Unit,
        chatScreenState: State<ChatScreenState>
    ) {
        // A non-empty thread id on the client sends the user back to the public chat; only an
        // empty id runs the caller's onBackButtonClick.
        if (jmClient.currentRoomChatThreadId.isNotEmpty()) {
            redirectUserToPublicChatScreen(chatScreenState)
        } else {
            onBackButtonClick()
        }
    }

    fun isLocalUserHostOrCoHost(): Boolean {
        return jmClient.isLocalUserHostOrCoHost
    }

    fun loadPrivateChatThread(privateChatThreadRequest: PrivateChatThreadRequest) {
        jmClient.loadPrivateChatThread(privateChatThreadRequest)
    }

    fun redirectUserToPublicChatScreen(chatScreenState: State<ChatScreenState>) {
        Log.d("ChatHelper", "redirectUserToPublicChatScreen ")
        // The reset is launched in a coroutine, so it may finish after the state changes below
        // have been applied.
        resetChatMessages()
        // The placeholder user "All" with empty ids marks that no private user is selected.
        setPrivateChatUserData(
            PrivateChatUserData(
                isUserSelectedForChat = false,
                uid = "",
                username = "All",
                userId = ""
            )
        )
        viewModelScope.launch {
            // Writes the nested MutableState inside the current ChatScreenState in a coroutine,
            // while the private-window flag below is cleared at once.
            chatScreenState.value.isVisiblePrivateUserScreen.value = false
        }
        jmClient.currentlyInsideAnyPrivateChatWindow.value = false
    }

    fun setPrivateChatUserData(privateChatUserData: PrivateChatUserData) {
        // Copies only these five fields over the current value, so any other fields of
        // PrivateChatUserData keep their earlier values.
        _privateChatUserState.value = privateChatUserState.value.copy(
            isUserSelectedForChat = privateChatUserData.isUserSelectedForChat,
            uid = privateChatUserData.uid,
            username = privateChatUserData.username,
            chatThread = privateChatUserData.chatThread,
            userId = privateChatUserData.userId,
        )
    }

    private fun resetChatMessages() {
        viewModelScope.launch {
            jmClient.resetChatMessages()
        }
    }

    fun fetchNextChatMessage() {
        viewModelScope.launch {
            jmClient.fetchNextChatMessage()
        }
    }

    var sendMessageText: MutableState<String> = mutableStateOf("")

    var sendButtonVisibleState: MutableState<Boolean> = mutableStateOf(false)

    fun sendChatMessage(message: String) {
        viewModelScope.launch {
            jmClient.sendChatMessage(message, null)
        }
    }

    fun sendPrivateChatMessage(message: String) {
        viewModelScope.launch {
            jmClient.sendPrivateChatMessage(message)
        }
    }

    fun switchToAnotherChatScreen() {
        jmClient.switchToAnotherChatScreen()
    }

    val chatThreadUserIdSet: Set<String>
        get() = preferenceHelper.getChatThreadUserIdSet()

    val localUserId: String
        get() = jmClient.getCurrentMeeting().localParticipant.firstOrNull()?.userId ?: ""
}
