/*
 * Fetches chat message pages from the repository whenever the paged list hits an edge: on an empty
 * list, at the end, or at the front. Each fetch goes through getChatMessagesByOffSet with an
 * offset, and its PaginationAPIFeedback writes the returned flags into the shared fields. Those
 * fields then decide whether later edge events fetch again. End and front loads run on an IO
 * coroutine in the given scope.
 */
package org.galsavik.sdk.chat.data

import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.galsavik.sdk.chat.model.ChatMessage

class ChatBoundaryCallBack (
    private val chatRepository: ChatRepository,
    private val conversationId: String,
    isMeetingChatParam : Boolean,
    private val isGuest : Boolean,
    private val meetingId : String,
    private val groupId: String,
    isOneToOne: Boolean,
    private val scope: CoroutineScope
) : PagedList.BoundaryCallback<ChatMessage>() {

    var offsetForFront = 0
    var isPreviousMsgPresentInDB = false
    var isUnreadLoaded = false
    var isMoreAvailable = true
    private var isMeetingChat : Boolean = false

    init {
        // A one-to-one chat is never treated as a meeting chat, whatever isMeetingChatParam says.
        isMeetingChat = if(isOneToOne){
            false
        }else{
            isMeetingChatParam
        }
    }

    override fun onZeroItemsLoaded() {
        super.onZeroItemsLoaded()
        chatRepository.getChatMessagesByOffSet(
            conversationId,isMeetingChat,meetingId,isGuest, groupId,
            0, object : PaginationAPIFeedback {
                override fun onSuccess(moreAvailable: Boolean, previousPresent: Boolean) {
                    // These flags gate the end loads below, so an empty list seeds them from the
                    // first page.
                    isMoreAvailable = moreAvailable
                    isPreviousMsgPresentInDB = previousPresent
                }

                // On failure the flags keep their previous values.
                override fun onFailure(errorCode: Int) {
                }
            })

    }

    override fun onItemAtEndLoaded(itemAtEnd: ChatMessage) {
        super.onItemAtEndLoaded(itemAtEnd)
        scope.launch(Dispatchers.IO)
        {
            val chatCount = chatRepository.getChatCount(conversationId)
            // A count from 1 to 19 skips the fetch, for example 12 stored messages. Zero or 20 and
            // above goes on, and the count becomes the offset, for example 40.
            if (chatCount != 0 && chatCount < 20) {
                return@launch
            }
            if (!isPreviousMsgPresentInDB && isMoreAvailable) {
                chatRepository.getChatMessagesByOffSet(conversationId,isMeetingChat,meetingId,isGuest, groupId, chatCount,
                    object : PaginationAPIFeedback {
                        override fun onSuccess(moreAvailable: Boolean, previousPresent: Boolean) {
                            isMoreAvailable = moreAvailable
                            isPreviousMsgPresentInDB = previousPresent
                        }

                        override fun onFailure(errorCode: Int) {
                        }
                    })
            }
        }
    }

    override fun onItemAtFrontLoaded(itemAtFront: ChatMessage) {
        super.onItemAtFrontLoaded(itemAtFront)
        scope.launch(Dispatchers.IO) {
            if (!isUnreadLoaded && isMoreAvailable) {
                // Capturing the offset means the step of 20 builds on the value actually sent, for
                // example 0 then 20.
                val offset = offsetForFront
                chatRepository.getChatMessagesByOffSet(
                    conversationId,isMeetingChat,meetingId,isGuest, groupId,
                    offset, object : PaginationAPIFeedback {
                        override fun onSuccess(
                            moreAvailable: Boolean, unreadLoaded: Boolean
                        ) {
                            isMoreAvailable = moreAvailable
                            // Here the feedback's second flag is read as the unread-loaded state.
                            isUnreadLoaded = unreadLoaded
                            offsetForFront = offset + 20
                            // Keep loading towards the front until the unread messages are loaded
                            if (!isUnreadLoaded && moreAvailable) {
                                // This re-enters the method, which launches another fetch at the
                                // new offset.
                                onItemAtFrontLoaded(itemAtFront)
                            }
                        }

                        override fun onFailure(errorCode: Int) {
                        }
                    })
            }
        }
    }
}
