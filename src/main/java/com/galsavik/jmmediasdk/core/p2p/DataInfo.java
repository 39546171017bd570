/*
 * Holds one immutable data message: who sent it, who it is for, its DataType, an optional text
 * payload and a timestamp. All fields are set once in the constructor.
 */
package com.galsavik.jmmediasdk.core.p2p;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DataInfo {
    /**
     * Only sender and data are annotated as nullable; target and type are expected to be present.
     */
    private final @Nullable String sender;
    private final @NotNull String target;
    private final @NotNull DataType type;
    private final @Nullable String data;
    private final long timeStamp;

    public DataInfo(@Nullable String sender, @NotNull String target, @NotNull DataType type, @Nullable String data, long timeStamp) {
        this.sender = sender;
        this.target = target;
        this.type = type;
        this.data = data;
        this.timeStamp = timeStamp;
    }

    @Nullable
    public String getData() {
        return data;
    }

    @Nullable
    public String getSender() {
        return sender;
    }

    @NotNull
    public String getTarget() {
        return target;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    @NotNull
    public DataType getType() {
        return type;
    }
}
