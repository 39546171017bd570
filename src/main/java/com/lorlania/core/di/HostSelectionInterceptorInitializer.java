package com.lorlania.core.di;

import org.jetbrains.annotations.NotNull;

import unnamed.hz3;
import unnamed.nn2;

/**
 * Each invoke() returns a new HostSelectionInterceptor, which starts on the PROD base URL.
 */
final class HostSelectionInterceptorInitializer extends hz3<HostSelectionInterceptor>
        implements nn2<HostSelectionInterceptor> {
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
