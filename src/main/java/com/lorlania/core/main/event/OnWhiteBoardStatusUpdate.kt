/*
 * Reports whiteboard started state with its sharing participant; whiteboardModel is nullable,
 * while sharingParticipant is not.
 */
package com.lorlania.core.main.event

import com.lorlania.core.main.models.WhiteBoardSharingParticipant
import com.lorlania.core.network.WhiteboardModel

data class OnWhiteBoardStatusUpdate(
    val isStarted: Boolean,
    val whiteboardModel: WhiteboardModel?,
    val sharingParticipant: WhiteBoardSharingParticipant
) : JmClientEvent
