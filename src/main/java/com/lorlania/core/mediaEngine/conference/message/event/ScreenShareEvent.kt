package com.lorlania.core.mediaEngine.conference.message.event

/**
 * What a screen share manager reports about the local share.
 */
interface ScreenShareEvent
