/*
 * Declares the JMClient, MediaController and ParticipantControlManager; it is marked internal, so
 * only code in the same Kotlin module can see it.
 */
package com.lorlania.core.di

import com.lorlania.core.main.JMClient
import com.lorlania.core.mediaEngine.hostcontroller.ParticipantControlManager
import com.lorlania.core.mediaEngine.mediacontroller.MediaController

internal interface CoreMainModule {
    val jmClient: JMClient
    val mediaController: MediaController
    val participantControlManager: ParticipantControlManager
}
