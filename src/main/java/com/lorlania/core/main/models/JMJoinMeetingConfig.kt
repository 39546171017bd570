/*
 * Join-meeting settings: user role, initial audio and video, and screen or whiteboard sharing,
 * both off by default.
 */
package com.lorlania.core.main.models

data class JMJoinMeetingConfig(
    val userRole: JMUserRole,
    val isInitialAudioOn: Boolean,
    val isInitialVideoOn: Boolean,
    val isShareScreen: Boolean = false,
    val isShareWhiteBoard: Boolean = false)
