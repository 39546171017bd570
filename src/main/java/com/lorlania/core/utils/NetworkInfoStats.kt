/*
 * Mutable holder for latency and transmit/receive packet loss, all defaulting to 0.
 */
package com.lorlania.core.utils

data class NetworkInfoStats(
    var Latency: Int = 0,
    var txPacketLoss: Int = 0,
    var rxPacketLoss: Int = 0
)
