/*
 * Wraps a non-null NetworkInfoStats value so it can be passed as an AgoraEvent.
 */
package com.lorlania.core.mediaEngine.agora.agoraevent

import com.lorlania.core.utils.NetworkInfoStats

data class OnRtcStats(val rtcStats: NetworkInfoStats) : AgoraEvent
