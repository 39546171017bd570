package org.galsavik.sdk.screenShare.screenshare.impl

import android.app.NotificationManager
import android.content.Context
import org.galsavik.sdk.chat.common.PrefHelper

/** Clears the chat's notifications once its screen opens. */
object NotificationHelper {
    /** Cancels every notification shown on the chat channel that the preferences name. */
    @JvmStatic
    fun cancelChatNotification(context: Context, pre: PrefHelper) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.activeNotifications
            .filter { it.notification.channelId == pre.chatNotificationChannelID }
            .forEach { manager.cancel(it.tag, it.id) }
    }
}
