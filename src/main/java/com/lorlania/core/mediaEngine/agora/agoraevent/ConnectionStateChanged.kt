/*
 * Pairs an integer connection state with its integer reason as an AgoraEvent.
 */
package com.lorlania.core.mediaEngine.agora.agoraevent

data class ConnectionStateChanged(val state: Int, val reason: Int) : AgoraEvent
