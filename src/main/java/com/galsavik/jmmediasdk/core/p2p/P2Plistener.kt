package com.galsavik.jmmediasdk.core.p2p

/**
 * Told when a peer shows up in the P2P user list.
 */
interface P2Plistener {
    fun onUserJoined(userId: String)
}
