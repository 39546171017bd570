/*
 * Contract for a source of connectivity changes, emitted as a Flow of AVAILABLE or LOST.
 */
package com.lorlania.core.network;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.flow.Flow;

public interface ConnectivityObserver {

    public enum Status {
        AVAILABLE,
        LOST
    }

    @NotNull
    Flow<Status> observe();
}
