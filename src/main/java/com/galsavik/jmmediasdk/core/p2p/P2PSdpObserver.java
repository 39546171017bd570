/*
 * Implements SdpObserver with empty bodies, so created descriptions and set results, including
 * failure messages, are ignored unless a subclass overrides them.
 */
package com.galsavik.jmmediasdk.core.p2p;

import org.jetbrains.annotations.NotNull;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public class P2PSdpObserver implements SdpObserver {
    @Override
    public void onCreateSuccess(@NotNull SessionDescription sessionDescription) {

    }

    @Override
    public void onSetSuccess() {

    }

    @Override
    public void onCreateFailure(@NotNull String s) {

    }

    @Override
    public void onSetFailure(@NotNull String s) {

    }
}
