/*
 * Declares three OkHttp interceptors; HostSelectionInterceptor needs no import because it resolves
 * from this same package.
 */
package com.lorlania.core.di

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

interface InterceptorModule {
    val headerInterceptor: Interceptor
    val hostSelectionInterceptor: HostSelectionInterceptor
    val httpLoggingInterceptor: HttpLoggingInterceptor
}
