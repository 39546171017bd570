/*
 * Hands out a single, lazily created ScreenShareClient, a new AgoraScreenShareClient that is
 * separate from the instance kept by that class's own getInstance.
 */
package com.lorlania.core.mediaEngine.agora.screenshare;

import com.lorlania.core.mediaEngine.agora.ScreenShareClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;



public final class ScreenShareClientCreator {

    @Nullable
    private static ScreenShareClient instance;

    @NotNull
    public static final ScreenShareClientCreator INSTANCE = new ScreenShareClientCreator();

    /**
     * Reading the field into a local and then re-reading it under the class lock means only the
     * first caller constructs the client, and every later call returns the same one.
     */
    @NotNull
    public static final ScreenShareClient getInstance() {
        ScreenShareClient client = instance;
        if (client == null) {
            synchronized (ScreenShareClientCreator.class) {
                client = instance;
                if (client == null) {
                    client = new AgoraScreenShareClient();
                    instance = client;
                }
            }
        }
        return client;
    }

    private ScreenShareClientCreator() {
    }
}
