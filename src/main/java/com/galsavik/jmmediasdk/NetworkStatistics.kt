/*
 * Immutable integer snapshot of network quality, local and remote packet loss, and jitter.
 */
package com.galsavik.jmmediasdk

data class NetworkStatistics(
        val networkQuality: Int,
        val remotePacketLoss: Int,
        val localPacketLoss: Int,
        val jitter: Int
)
