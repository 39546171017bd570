/*
 * Carries the current local JMNetworkQuality value as a single-field AgoraEvent.
 */
package com.lorlania.core.mediaEngine.agora.agoraevent

import com.lorlania.core.utils.JMNetworkQuality

data class LocalNetworkQualityEvent(val currentNetworkQuality: JMNetworkQuality) : AgoraEvent
