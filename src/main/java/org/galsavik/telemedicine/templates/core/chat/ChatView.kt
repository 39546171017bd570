/*
 * Renders the chat screen in Compose: a toolbar, the message list or an empty-state hint, the
 * private-chat controls and the send box, with an overlay listing private chat users. ChatView
 * reads all message, paging, formatting and private-user state from ChatViewModel flows, and sends
 * every user action back to that view model. Each message goes through ChatMessageItemData, which
 * picks the local or remote layout; both share MessageView for the bubble itself. Paging starts
 * with one fetch when the screen first composes. Later pages are requested whenever the list
 * reports it is at the bottom.
 */
package org.galsavik.telemedicine.templates.core.chat

import org.galsavik.telemedicine.coreTemplate.ui.theme.ColorKt
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lorlania.core.main.models.ChatScreenState
import com.lorlania.core.main.models.ChatTextFormatListener
import com.lorlania.core.main.models.PrivateChatUserData
import com.lorlania.core.network.api.chat.model.ChatMessage
import org.galsavik.telemedicine.analytics.AnalyticsEvent
import org.galsavik.telemedicine.analytics.TrackAnalyticsEventKt
import org.galsavik.telemedicine.common.utilities.HelperUtility
import org.galsavik.telemedicine.common.utilities.isAtBottom
import org.galsavik.telemedicine.coreTemplate.util.HelperClass
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel
import org.galsavik.telemedicine.sdkmanager.LorlaNiaListener
import com.hh.healthhub.R
import org.galsavik.telemedicine.templates.core.chat.chathelper.ChatHelper
import org.galsavik.telemedicine.templates.core.ui.ToolbarKt
import org.galsavik.telemedicine.templates.core.ui.theme.TypeKt

/**
 * Builds the display strings for one message and places it right-aligned for the local user or
 * left-aligned with an avatar for others. For example, creatorsName " Mia " with a null last name
 * gives "Mia " before the final trim, so the label is "Mia".
 */
@Composable
fun ChatMessageItemData(
  chatMessage: ChatMessage,
  isLocalUser: Boolean,
  chatViewModel: ChatViewModel
) {
  // A missing first or last name is left out of the label.
  val fullName =
    "${chatMessage.creatorsName?.trim() ?: ""} ${chatMessage.creatorsLName?.trim() ?: ""}".trim()
  val message = chatMessage.messageComponent?.text ?: ""
  val shortName =
    HelperUtility.getFirstLastCharName(chatMessage.creatorsName ?: "")
  // createdOn is turned into display text by HelperClass.getISTTime, so the bubble shows that
  // helper's formatting rather than a raw number.
  val timeStampInMillis = chatMessage.createdOn
  val isLocalUserHostOrCoHost = chatViewModel.isLocalUserHostOrCoHost()
  val timeStamp = HelperClass.getISTTime(timeStampInMillis)

  // Messages whose type is "system" produce no UI at all, so they take up no space in the list.
  if (chatMessage.type != "system") {
    Box(
      modifier = Modifier
        .padding(top = 16.dp)
        .fillMaxWidth()
        .padding(end = 12.dp)
    ) {
      // The local layout is given an empty participant name because MessageView builds the local
      // sender's label from string resources.
      if (isLocalUser) {
        LocalUserMessageView(
          Modifier.align(Alignment.CenterEnd),
          shortName,
          "",
          message,
          timeStamp,
          isLocalUserHostOrCoHost
        )
      } else {
        RemoteUserMessageView(
          Modifier.align(Alignment.CenterStart),
          shortName,
          fullName,
          message,
          timeStamp,
          isLocalUserHostOrCoHost
        )
      }
    }
  }
}

@Composable
fun ChatView(
  coreTemplateViewModel: CoreTemplateViewModel,
  watchPartyListener: LorlaNiaListener,
  onBackButtonClick: () -> Unit,
  chatViewModel: ChatViewModel = viewModel()
) {

  // Logs the chat page load through the listener each time this composable runs the tracking call.
  TrackAnalyticsEventKt.TrackAnalyticsEvent(AnalyticsEvent("pageload", "chat_page"), watchPartyListener, currentComposer, 0)
  // Keyed on Unit, so this runs once when ChatView enters composition and loads the first page of
  // messages.
  LaunchedEffect(key1 = Unit) {
    chatViewModel.fetchNextChatMessage()
  }
  // chatState and chatScreenState both collect chatViewModel.chatState, so they always hold the
  // same ChatScreenState.
  val chatState by chatViewModel.chatState.collectAsState()

  val listState = rememberLazyListState()

  // Recomputed from listState on each composition, and it drives the paging effect below.
  val atBottom = listState.isAtBottom()

  val chatScreenState: State<ChatScreenState> =
    chatViewModel.chatState.collectAsState()

  val chatFormatScreenState: State<ChatScreenState> =
    chatViewModel.chatTextFormatUiStateFlow.collectAsState()
  // Runs on every composition and keeps the current uid, username and userId, changing only
  // isUserSelectedForChat to true.
  chatViewModel.setPrivateChatUserData(
    PrivateChatUserData(
      isUserSelectedForChat = true,
      uid = chatViewModel.privateChatUserState.value.uid,
      username = chatViewModel.privateChatUserState.value.username,
      userId = chatViewModel.privateChatUserState.value.userId,
    )
  )

  // Load the next page once the list has been scrolled to its end
  LaunchedEffect(key1 = atBottom) {
    // The effect restarts whenever atBottom flips. It fetches only while no load is running, more
    // pages remain and the list already holds messages, so the first page is left to the
    // Unit-keyed effect above.
    if (atBottom && !chatState.isLoading && !chatState.endReached && chatState.mainMessageList.isNotEmpty()) {
      chatViewModel.fetchNextChatMessage()
    }
  }

  // Each toggle copies the view model's current format state with one flag inverted and wrapped in
  // a fresh mutableStateOf. For example, if bold is false, clicking bold pushes a copy with bold
  // true and leaves italic and strike-through as they were.
  val chatTextFormatListener = object : ChatTextFormatListener {
    override fun onBoldTextFormatSelected() {
      chatViewModel.updateChatTextFormat(
        chatViewModel.chatTextFormatUiStateFlow.value.copy(
          isBoldTextFormatSelected = mutableStateOf(!chatFormatScreenState.value.isBoldTextFormatSelected.value)
        )
      )
    }

    override fun onItalicTextFormatSelected() {
      chatViewModel.updateChatTextFormat(
        chatViewModel.chatTextFormatUiStateFlow.value.copy(
          isItalicTextFormatSelected = mutableStateOf(!chatFormatScreenState.value.isItalicTextFormatSelected.value)
        )
      )
    }

    override fun onStrikeThroughTextFormatSelected() {
      chatViewModel.updateChatTextFormat(
        chatViewModel.chatTextFormatUiStateFlow.value.copy(
          isStrikeThroughTextFormatSelected = mutableStateOf(!chatFormatScreenState.value.isStrikeThroughTextFormatSelected.value)
        )
      )
    }
  }

  // The toolbar shows the selected private user's name, unless that name equals the localized
  // "all" label, in which case the generic chat title is used.
  val title = if (chatViewModel.privateChatUserState.value.username != stringResource(
      R.string.all
    )
  ) {
    chatViewModel.privateChatUserState.value.username
  } else {
    "${stringResource(R.string.chat)}"
  }
  // imePadding keeps the input above the soft keyboard. SpaceBetween pushes the toolbar to the top
  // and the send area to the bottom.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .focusable()
      .imePadding()
      .verticalScroll(rememberScrollState())
      .background(Color.Black),
    verticalArrangement = Arrangement.SpaceBetween
  ) {
    ToolbarKt.ToolbarView(
      title,
      {
        // The back action is forwarded only while a chat user is marked selected. The view model
        // gets the screen state so it can decide how to leave.
        if (chatViewModel.privateChatUserState.value.isUserSelectedForChat) {
          chatViewModel.onChatBackClick(onBackButtonClick, chatScreenState)
        }
      }, false, currentComposer, 0, 4
    )

    // weight(1f) lets the message area take whatever height the toolbar and the send area leave
    // free.
    Box(modifier = Modifier.weight(1f)) {
      // Check if chat list is empty
      val chatMessagesState = chatState.displayChatList
      // The empty check uses displayChatList, not mainMessageList, so a filtered view with no
      // entries also shows the empty-state hint.
      if (chatMessagesState.isEmpty()) {
        Column(
          modifier = Modifier
            .fillMaxSize(),
          verticalArrangement = Arrangement.Center,
          horizontalAlignment = Alignment.CenterHorizontally
        ) {
          Image(
            painterResource(R.drawable.ic_icon_no_msg),
            "no message",
            modifier = Modifier.size(35.dp),
          )
          Text(
            text = stringResource(R.string.chat_no_message),
            fontSize = 12.sp,
            color = colorResource(id = R.color.color_chat_message_name),
            modifier = Modifier.padding(10.dp),
            fontFamily = FontFamily(Font(R.font.jio_type_medium))
          )
          Text(
            text = stringResource(R.string.chat_get_started_message),
            fontSize = 14.sp,
            color = colorResource(id = R.color.color_chat_message),
            modifier = Modifier.padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
            fontFamily = FontFamily(Font(R.font.jio_type_light))
          )
        }
      } else {
        val chatList = chatScreenState.value.displayChatList
        // A non-empty userId means a private conversation is active, so the indicator banner is
        // drawn above the list inside this Box.
        if (chatViewModel.privateChatUserState.value.userId.isNotEmpty()) {
          PrivateChatIndicator(chatViewModel.privateChatUserState.value.username)
          Spacer(Modifier.height(10.dp))
        }
        // reverseLayout puts item 0 at the bottom, so the first entry of displayChatList appears
        // as the newest message next to the input.
        LazyColumn(
          modifier = Modifier
            .padding(bottom = 6.dp)
            .fillMaxSize(),
          state = listState,
          contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
          reverseLayout = true,
        ) {
          items(
            chatList.size
          ) {
            // A message counts as the local user's when its senderId is in chatThreadUserIdSet.
            ChatMessageItemData(
              chatMessage = chatList[it],
              isLocalUser = chatViewModel.chatThreadUserIdSet.contains(chatList[it].senderId),
              chatViewModel = chatViewModel
            )
          }
        }
      }
    }

    Column {
      // The participant count comes from the user list of the video helper on
      // coreTemplateViewModel.
      val numOfUser =
        coreTemplateViewModel.videoScreenHelper?.value?.agoraUserManager?.agoraUsers?.size
      // The private-chat picker is offered only when more than two users are present.
      if (numOfUser!! > 2) {
        RedirectToPrivteChatKt.RedirectToPrivateChatUser(chatViewModel, currentComposer, 8)
      }
      ChatSendEditTextKt.ChatSendEditTextView(
        {
          // Blank or whitespace-only input is ignored, and nothing is logged or sent for it.
          if (it.trim().isNotEmpty()) {
            watchPartyListener.onAnalyticsEvent(AnalyticsEvent("sent_message", "chat_page"))
            val privateChatUserState = chatViewModel.privateChatUserState.value
            // A message goes privately only when a user is selected and their uid is non-empty.
            // Otherwise it is sent to the group chat.
            if (privateChatUserState.isUserSelectedForChat && privateChatUserState.uid != "") {
              chatViewModel.sendPrivateChatMessage(it)
            } else {
              // Group messages are first converted by ChatHelper using the markdown options
              // currently selected in the view model. Private messages are sent as typed.
              chatViewModel.sendChatMessage(ChatHelper.INSTANCE.getMarkDownMessage(it, chatViewModel.selectedMarkdownList))
            }
          }
        },
        chatViewModel.sendMessageText,
        chatViewModel.sendButtonVisibleState,
        chatTextFormatListener,
        chatFormatScreenState.value,
        chatViewModel, currentComposer, 0
      )
    }
  }
  // The private-user picker is drawn after the main Column, so it sits on top of the chat while
  // its flag is set.
  if (chatScreenState.value.isVisiblePrivateUserScreen.value) {
    // The empty clickable absorbs taps, so they don't reach the chat controls underneath the
    // overlay.
    Box(
      modifier = Modifier
        .fillMaxSize()
        .clickable {},
    ) {
      PrivateChatListView(chatViewModel, {
        // Closing the picker clears the shared mutable flag held in the screen state, which
        // removes this overlay on the next recomposition.
        chatScreenState.value.isVisiblePrivateUserScreen.value = false
      }, coreTemplateViewModel)
    }
  }
}

/**
 * Right-aligned row for the local user's own messages: the bubble plus a small trailing gap, with
 * no avatar.
 */
@Composable
private fun LocalUserMessageView(
  modifier: Modifier,
  titleName: String,
  participantName: String,
  message: String,
  timeStamp: String,
  isLocalUserHostOrCoHost: Boolean
) {
  Row(
    modifier = modifier,
    verticalAlignment = Alignment.CenterVertically
  ) {
    MessageView(participantName, message, true, timeStamp, isLocalUserHostOrCoHost)
    Spacer(Modifier.width(4.dp))
  }
}

/**
 * Circular 30dp avatar that shows the sender's short name text centred on the chat-name background
 * colour.
 */
@Composable
private fun MessageSenderShortNameView(titleName: String) {
  Box(
    modifier = Modifier
      .size(30.dp)
      .background(Color(ColorKt.getChatNameBackground().toULong()), CircleShape),
    contentAlignment = Alignment.Center
  ) {
    Text(
      text = titleName,
      color = Color(ColorKt.getCoreBackground().toULong()),
      fontSize = 13.sp,
      fontWeight = FontWeight.Bold,
      fontFamily = FontFamily(Font(R.font.jio_type_bold)),
    )
  }
}

/**
 * Draws one chat bubble of fixed 250dp width, with a header row of sender label and time above the
 * message body rendered as markdown.
 */
@Composable
private fun MessageView(
  participantName: String,
  message: String,
  isLocal: Boolean,
  timeStamp: String,
  isLocalUserHostOrCoHost: Boolean
) {
  // These two values set the top corners: RoundedCornerShape takes topStart, topEnd, bottomEnd,
  // bottomStart. For local messages topStart is 12dp and topEnd is 0dp, giving a square top-right
  // corner. Remote messages get the reverse, a square top-left corner next to the avatar.
  val start: Dp = if (isLocal) 0.dp else 12.dp
  val end: Dp = if (isLocal) 12.dp else 0.dp
  Column(
    modifier = Modifier
      .width(250.dp)
      .clip(RoundedCornerShape(end, start, 12.dp, 12.dp))
      .background(if (isLocal) Color(ColorKt.getChatTileBackground().toULong()) else Color(ColorKt.getTileBackground().toULong()))
      .padding(horizontal = 15.dp, vertical = 9.dp)
  ) {
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween
    ) {
      // The label comes from resources for the local user: one form marks a host or co-host and
      // another is used otherwise. Remote messages show the participant name passed in.
      val titleNam: String = if (isLocal && isLocalUserHostOrCoHost) {
        stringResource(
          R.string.host_cohost_selfname,
          stringResource(R.string.co_host)
        )
      } else if (isLocal) {
        stringResource(R.string.jc_selfname)
      } else {
        participantName
      }
      Text(
        text = titleNam,
        fontSize = 12.sp,
        fontFamily = TypeKt.getJioFontFamily(),
        color = colorResource(id = R.color.color_chat_message_name)
      )
      Text(
        text = timeStamp,
        fontSize = 12.sp,
        fontFamily = FontFamily(Font(R.font.jio_type_medium)),
        color = colorResource(id = R.color.color_chat_message_name)
      )
    }
    Spacer(modifier = Modifier.height(5.dp))
    // Links inside the message body use the theme's primary colour, while the rest of the text is
    // white.
    MarkdownText(message, color = Color.White, linkColor = Color(ColorKt.getColorPrimary().toULong()))
  }
}


/**
 * Centred banner naming the user of the current private chat. zIndex(2f) draws it above the
 * message list it overlaps inside the same Box.
 */
@Composable
fun PrivateChatIndicator(privateChatUserName: String) {
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .zIndex(2f)
      .padding(8.dp),
    contentAlignment = Alignment.Center
  ) {
    Row(
      modifier = Modifier
        .wrapContentSize()
        .background(Color(ColorKt.getTileBackground().toULong()), RoundedCornerShape(5.dp))
        .padding(5.dp)
    ) {
      Image(
        painter = painterResource(R.drawable.ic_private_chat),
        contentDescription = "Private Chat Icon"
      )
      Spacer(Modifier.width(5.dp))
      Text(
        text = stringResource(
          R.string.private_chat_indicator,
          privateChatUserName
        ),
        color = Color(ColorKt.getDarkGray().toULong()),
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold
      )
    }
  }
}


/**
 * Left-aligned row for other participants: the short-name avatar, an 8dp gap, then the bubble with
 * the sender's full name.
 */
@Composable
private fun RemoteUserMessageView(
  modifier: Modifier,
  titleName: String,
  participantName: String,
  message: String,
  timeStamp: String,
  isLocalUserHostOrCoHost: Boolean
) {
  Row(
    modifier = modifier.fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically
  ) {
    MessageSenderShortNameView(titleName)
    Spacer(Modifier.width(8.dp))
    MessageView(participantName, message, false, timeStamp, isLocalUserHostOrCoHost)
  }
}
