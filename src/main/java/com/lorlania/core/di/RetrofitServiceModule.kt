/*
 * Declares seven API service types as read-only properties, one for each network.api feature
 * package: authentication, chat, live streaming, host controls, participants, recording and screen
 * share. The type names follow no single pattern, so pair each with its RepositoryModule
 * counterpart by package rather than by name.
 */
package com.lorlania.core.di

import com.lorlania.core.network.api.authentication.AuthenticationService
import com.lorlania.core.network.api.chat.ChatMessageService
import com.lorlania.core.network.api.hostcontroller.ParticipantControlsApiService
import com.lorlania.core.network.api.livestreaming.LiveStreamApiService
import com.lorlania.core.network.api.participants.ParticipantService
import com.lorlania.core.network.api.recording.RecordingService
import com.lorlania.core.network.api.screenshare.ScreenShareControlApiService

interface RetrofitServiceModule {
    val authenticationService: AuthenticationService
    val chatMessageService: ChatMessageService
    val liveStreamApiService: LiveStreamApiService
    val participantControlsApiService: ParticipantControlsApiService
    val participantService: ParticipantService
    val recordingService: RecordingService
    val screenShareControlApiService: ScreenShareControlApiService
}
