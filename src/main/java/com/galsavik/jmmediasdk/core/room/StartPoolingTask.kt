package com.galsavik.jmmediasdk.core.room

import kotlinx.coroutines.launch

//Schedule pooling event to fetch transport stats
class StartPoolingTask (private val core: RoomCore): () -> Unit {
    override operator fun invoke() {
        // Returns immediately; the stats fetch runs later in the core's coroutine scope.
        core.coroutineScope.launch {
            core.getTransportStats()
        }
    }
}
