/*
 * Wraps the Agora SDK's RtcStats, which may be null, together with a uid as an AgoraEvent.
 */
package com.lorlania.core.mediaEngine.agora.agoraevent

import io.agora.rtc.IRtcEngineEventHandler

data class LeaveChannel(val stats: IRtcEngineEventHandler.RtcStats?, val uid: Int) : AgoraEvent
