/*
 * Zero-argument Kotlin function used by the socket module's lazy delegate to create one
 * PlatformTrustManager, and with it the platform trust lookup, on first use.
 */
package com.lorlania.core.di;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class TrustManagerInitializer extends Lambda<PlatformTrustManager>
        implements Function0<PlatformTrustManager> {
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
