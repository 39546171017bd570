/*
 * Carries one captured frame's raw bytes with its width and height to the listeners that take a
 * FrameHolder. The constructor keeps the caller's array itself, so later writes to that array show
 * through getByteArray. A null array is rejected with an exception.
 */
package org.galsavik.sdk.screenShare;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class FrameHolder {
    @NotNull
    private final byte[] byteArray;
    private final int height;
    private final int width;

    public FrameHolder(@NotNull byte[] byteArray, int width, int height) {
        Intrinsics.checkNotNullParameter(byteArray, "byteArray");
        this.byteArray = byteArray;
        this.width = width;
        this.height = height;
    }

    @NotNull
    public final byte[] getByteArray() {
        return this.byteArray;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }
}
