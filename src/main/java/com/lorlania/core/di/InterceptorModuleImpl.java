package com.lorlania.core.di;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import unnamed.f44;
import unnamed.p24;

/**
 * Holds the shared interceptors, each made by its initializer's invoke(). The host selection
 * interceptor is returned as its own type so callers can reach setHostBaseUrl.
 */
public final class InterceptorModuleImpl implements InterceptorModule {
    private final p24 httpLoggingInterceptor$delegate =
            f44.a(HttpLoggingInterceptorInitializer.INSTANCE);

    private final p24 headerInterceptor$delegate =
            f44.a(HeaderInterceptorInitializer.INSTANCE);

    private final p24 hostSelectionInterceptor$delegate =
            f44.a(HostSelectionInterceptorInitializer.INSTANCE);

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
        return (HostSelectionInterceptor) hostSelectionInterceptor$delegate.getValue();
    }

    @NotNull
    @Override
    public HttpLoggingInterceptor getHttpLoggingInterceptor() {
        return (HttpLoggingInterceptor) httpLoggingInterceptor$delegate.getValue();
    }
}
