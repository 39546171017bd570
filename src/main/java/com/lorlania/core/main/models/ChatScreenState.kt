/*
 * Chat screen state in which paging flags and the offset change only by building a new copy, while
 * the two message lists and four formatting toggles are Compose snapshot holders that can change
 * in place for observing composables.
 */
package com.lorlania.core.main.models

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lorlania.core.network.api.chat.model.ChatMessage

data class ChatScreenState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val endReached: Boolean = false,
    val offset: Int = 0,
    val mainMessageList: SnapshotStateList<ChatMessage> = mutableStateListOf(),
    val displayChatList: SnapshotStateList<ChatMessage> = mutableStateListOf(),
    val isVisiblePrivateUserScreen: MutableState<Boolean> = mutableStateOf(false),
    val isBoldTextFormatSelected: MutableState<Boolean> = mutableStateOf(false),
    val isItalicTextFormatSelected: MutableState<Boolean> = mutableStateOf(false),
    val isStrikeThroughTextFormatSelected: MutableState<Boolean> = mutableStateOf(false)
)
