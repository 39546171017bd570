package com.lorlania.core.di;

import org.jetbrains.annotations.NotNull;

import unnamed.hz3;
import unnamed.nn2;

/**
 * Each invoke() builds a new PlatformTrustManager, which throws IllegalStateException if no
 * default trust manager exists.
 */
final class TrustManagerInitializer extends hz3<PlatformTrustManager>
        implements nn2<PlatformTrustManager> {
    public static final TrustManagerInitializer INSTANCE = new TrustManagerInitializer();

    @NotNull
    @Override
    public final PlatformTrustManager invoke() {
        return new PlatformTrustManager();
    }

    public TrustManagerInitializer() {
        super(0);
    }
}
