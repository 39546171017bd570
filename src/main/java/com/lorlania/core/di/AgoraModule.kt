/*
 * Declares the Agora-side dependencies an implementation must provide: the channel-message and
 * message-client callbacks, the conference MessageService, the ScreenShareManager and a
 * DownloadManager, whose one shown operation is checkOrInitDownloadFile.
 */
package com.lorlania.core.di

import com.lorlania.core.downloadmanager.DownloadManager
import com.lorlania.core.mediaEngine.agora.AgoraChannelMessageCallback
import com.lorlania.core.mediaEngine.agora.ScreenShareManager
import com.lorlania.core.mediaEngine.agora.message.AgoraMessageClientCallback
import com.lorlania.core.mediaEngine.conference.message.MessageService

interface AgoraModule {
    val agoraChannelMessageCallback: AgoraChannelMessageCallback
    val agoraMessageClientCallback: AgoraMessageClientCallback
    val messageService: MessageService
    val screenShareManager: ScreenShareManager
    val agoraDownloadManager: DownloadManager
}
