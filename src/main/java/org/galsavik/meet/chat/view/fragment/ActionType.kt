package org.galsavik.meet.chat.view.fragment

import org.galsavik.sdk.chat.model.ChatMessage

/***These are the actions which we perform on conversations 
currently 1 menuItemClick action is added which can be modified or added more to perform additional actions*/
sealed class ActionType {
    /**
     * Carries the message acted on and the id of the clicked menu view.
     */
    data class OnConversationClicked(var message: ChatMessage, val menuViewId: Int) : ActionType()
}
