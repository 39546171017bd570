/*
 * Supplies one audio manager wrapper: a DefaultAudioWrapper built from the given context the first
 * time getAudioManagerWrapper is called and returned unchanged on every later call.
 */
package com.lorlania.core.di;

import android.content.Context;

import com.lorlania.core.audio.AudioManagerWrapper;
import com.lorlania.core.audio.DefaultAudioWrapper;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AudioModuleImpl implements AudioModule {

    public AudioModuleImpl(@NotNull Context context){
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Creation is deferred, so constructing this module does not run the DefaultAudioWrapper
        // constructor until the getter is first called.
        audioManagerWrapper$delegate = LazyKt.lazy(new Function0<DefaultAudioWrapper>() {
            public final DefaultAudioWrapper invoke() {
                return new DefaultAudioWrapper(context);
            }
        });
    }

    @Override
    @NotNull
    public AudioManagerWrapper getAudioManagerWrapper() {
        return (AudioManagerWrapper)this.audioManagerWrapper$delegate.getValue();
    }

    private final Context context;
    private final Lazy audioManagerWrapper$delegate;
}
