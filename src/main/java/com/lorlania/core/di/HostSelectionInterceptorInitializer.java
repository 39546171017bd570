/*
 * Zero-argument Kotlin function whose shared INSTANCE is handed to a lazy delegate, giving each
 * interceptor module one HostSelectionInterceptor that starts at its default base URL.
 */
package com.lorlania.core.di;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class HostSelectionInterceptorInitializer extends Lambda<HostSelectionInterceptor>
        implements Function0<HostSelectionInterceptor> {
    public static final HostSelectionInterceptorInitializer INSTANCE =
            new HostSelectionInterceptorInitializer();

    @NotNull
    @Override
    public final HostSelectionInterceptor invoke() {
        return new HostSelectionInterceptor();
    }

    public HostSelectionInterceptorInitializer() {
        super(0);
    }
}
