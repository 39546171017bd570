package com.lorlania.core.network;

import org.jetbrains.annotations.NotNull;

import unnamed.cg2;

public interface ConnectivityObserver {

    public enum Status {
        AVAILABLE,
        LOST
    }

    /**
     * Reports connectivity changes as a cg2 of Status values, either AVAILABLE or LOST.
     */
    @NotNull
    cg2<Status> observe();
}
