/*
 * Declares seven repositories as read-only properties, one per network.api feature package. These
 * are the same seven packages that hold the services in RetrofitServiceModule. This interface only
 * names the repositories, and how each one gets its service is left to the implementing class.
 */
package com.lorlania.core.di

import com.lorlania.core.network.api.authentication.AuthenticationRepository
import com.lorlania.core.network.api.chat.ChatMessageRepository
import com.lorlania.core.network.api.hostcontroller.ParticipantControlsRepository
import com.lorlania.core.network.api.livestreaming.LiveStreamingRepository
import com.lorlania.core.network.api.participants.ParticipantRepository
import com.lorlania.core.network.api.recording.RecordingRepository
import com.lorlania.core.network.api.screenshare.ScreenShareRepository

interface RepositoryModule {
    val authenticationRepository: AuthenticationRepository
    val chatMessageRepository: ChatMessageRepository
    val liveStreamingRepository: LiveStreamingRepository
    val participantControlsRepository: ParticipantControlsRepository
    val participantRepository: ParticipantRepository
    val recordingRepository: RecordingRepository
    val screenShareRepository: ScreenShareRepository
}
