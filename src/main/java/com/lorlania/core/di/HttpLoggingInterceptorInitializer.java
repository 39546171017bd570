package com.lorlania.core.di;

import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import unnamed.hz3;
import unnamed.nn2;

final class HttpLoggingInterceptorInitializer extends hz3<HttpLoggingInterceptor>
        implements nn2<HttpLoggingInterceptor> {
    public static final HttpLoggingInterceptorInitializer INSTANCE =
            new HttpLoggingInterceptorInitializer();

    @NotNull
    @Override
    public final HttpLoggingInterceptor invoke() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs request and response lines, headers and bodies for every call that passes
        // through this interceptor.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    public HttpLoggingInterceptorInitializer() {
        super(0);
    }
}
