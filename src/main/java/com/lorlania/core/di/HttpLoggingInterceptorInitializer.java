/*
 * Builds the OkHttp logging interceptor for a lazy delegate; the shared INSTANCE creates a new
 * interceptor on each invoke, but the delegate invokes it only once.
 */
package com.lorlania.core.di;

import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class HttpLoggingInterceptorInitializer extends Lambda<HttpLoggingInterceptor>
        implements Function0<HttpLoggingInterceptor> {
    public static final HttpLoggingInterceptorInitializer INSTANCE =
            new HttpLoggingInterceptorInitializer();

    @NotNull
    @Override
    public final HttpLoggingInterceptor invoke() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY is the most verbose level, logging request and response lines, headers and bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    public HttpLoggingInterceptorInitializer() {
        super(0);
    }
}
