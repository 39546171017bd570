/*
 * Forwards every emitted value as a remote-join notice for the uid of the stored joined event. The
 * value's content is ignored.
 */
package com.lorlania.core.main

import com.lorlania.core.mediaEngine.agora.agoraevent.UserJoined
import kotlinx.coroutines.flow.FlowCollector

internal class RemoteUserJoinCollector<T>(
    private val client: JMClient,
    private val agoraEvent: UserJoined
) : FlowCollector<T>
{
    override suspend fun emit(value: T) {
        client.sendOnRemoteUserJoin(agoraEvent.uid)
    }
}
