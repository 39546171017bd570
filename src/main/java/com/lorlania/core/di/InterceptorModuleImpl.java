/*
 * Supplies the three HTTP interceptors, each created on its first getter call by a shared
 * initializer object and then returned unchanged by every later call on this module instance.
 */
package com.lorlania.core.di;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import kotlin.LazyKt;
import kotlin.Lazy;

public final class InterceptorModuleImpl implements InterceptorModule {
    private final Lazy httpLoggingInterceptor$delegate =
            LazyKt.lazy(HttpLoggingInterceptorInitializer.INSTANCE);

    private final Lazy headerInterceptor$delegate =
            LazyKt.lazy(HeaderInterceptorInitializer.INSTANCE);

    private final Lazy hostSelectionInterceptor$delegate =
            LazyKt.lazy(HostSelectionInterceptorInitializer.INSTANCE);

    public InterceptorModuleImpl() {
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public Interceptor getHeaderInterceptor() {
        return (Interceptor) headerInterceptor$delegate.getValue();
    }

    @NotNull
    @Override
    public HostSelectionInterceptor getHostSelectionInterceptor() {
        // Returned as the concrete type so callers can reach setHostBaseUrl; the environment they
        // set applies to every client holding this same instance.
        return (HostSelectionInterceptor) hostSelectionInterceptor$delegate.getValue();
    }

    @NotNull
    @Override
    public HttpLoggingInterceptor getHttpLoggingInterceptor() {
        return (HttpLoggingInterceptor) httpLoggingInterceptor$delegate.getValue();
    }
}
