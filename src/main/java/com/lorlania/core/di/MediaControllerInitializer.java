/*
 * Zero-argument Kotlin function used as the lazy initializer for the media controller; super(0)
 * records its arity, and each invoke returns a new MediaControllerManager built with no arguments.
 */
package com.lorlania.core.di;

import com.lorlania.core.mediaEngine.mediacontroller.MediaControllerManager;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class MediaControllerInitializer extends Lambda<MediaControllerManager>
        implements Function0<MediaControllerManager> {
    public static final MediaControllerInitializer INSTANCE = new MediaControllerInitializer();

    @NotNull
    @Override
    public final MediaControllerManager invoke() {
        return new MediaControllerManager();
    }

    public MediaControllerInitializer() {
        super(0);
    }
}
