/*
 * Receives each socket message as raw data along with its event name.
 */
package com.lorlania.core.websocket

import kotlinx.coroutines.CoroutineScope

interface ISocketMessage {
    fun onSocketMessage(data: String, eventName: String, coroutineScope: CoroutineScope?)
}
