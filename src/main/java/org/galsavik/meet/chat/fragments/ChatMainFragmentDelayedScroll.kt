package org.galsavik.meet.chat.fragments

import kotlinx.coroutines.delay

/**
 * Scrolls the chat list to the first position after a short delay.
 */
internal class ChatMainFragmentDelayedScroll(
    private val fragment: ChatMainFragment
) {
    suspend fun scrollToTopAfterDelay() {
        // Waits 300 ms first; cancelling the coroutine during the wait skips the scroll.
        delay(300)
        fragment.binding.recyclerChat.smoothScrollToPosition(0)
    }
}
