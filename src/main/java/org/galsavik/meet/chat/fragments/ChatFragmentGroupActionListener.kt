/*
 * Turns a leave-or-exit-group callback from the group contact info dialog into a request to close
 * the chat activity.
 */
package org.galsavik.meet.chat.fragments

import org.galsavik.meet.chat.ui.GroupContactInfoDialogFragment
import org.galsavik.sdk.chat.data.OnCloseChatActivity

/**
 * Listener for group action events (leave/exit).
 */
internal class ChatFragmentGroupActionListener(
    private val fragment: ChatFragment
) : GroupContactInfoDialogFragment.GroupActionListener {
    override fun onLeaveOrExitGroup() {
        val activity: OnCloseChatActivity? = fragment.closeChatActivity
        // Skipped silently when closeChatActivity is null.
        activity?.closeChatActivity(true)
    }
}
