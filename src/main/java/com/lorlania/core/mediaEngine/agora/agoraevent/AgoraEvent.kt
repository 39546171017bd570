package com.lorlania.core.mediaEngine.agora.agoraevent

/**
 * What the Agora engine's handler reports.
 */
interface AgoraEvent

/** The RTC engine has been created and can be used. */
object RTCEngineSetUp : AgoraEvent

/** The Agora connection was lost. */
object ConnectionLost : AgoraEvent
