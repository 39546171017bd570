/*
 * Public event carrying the current JMNetworkQuality; equality compares that value only.
 */
package com.lorlania.core.main.event

import com.lorlania.core.utils.JMNetworkQuality

data class OnNetworkQualityChanges(
    val currentNetworkQuality: JMNetworkQuality
): JmClientEvent
