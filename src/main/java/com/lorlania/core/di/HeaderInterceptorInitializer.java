/*
 * Zero-argument Kotlin function that builds an APIHeaderInterceptor around the preference helper
 * from CoreApplication's preferences module; its shared INSTANCE is passed to a lazy delegate,
 * which calls it once per module.
 */
package com.lorlania.core.di;

import com.lorlania.core.CoreApplication;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class HeaderInterceptorInitializer extends Lambda<APIHeaderInterceptor>
        implements Function0<APIHeaderInterceptor> {
    public static final HeaderInterceptorInitializer INSTANCE = new HeaderInterceptorInitializer();

    @NotNull
    @Override
    public final APIHeaderInterceptor invoke() {
        return new APIHeaderInterceptor(
                CoreApplication.Companion.getPreferencesModule().getPreferenceHelper());
    }

    public HeaderInterceptorInitializer() {
        super(0);
    }
}
