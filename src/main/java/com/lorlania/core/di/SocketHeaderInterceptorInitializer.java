/*
 * Zero-argument Kotlin function that builds the websocket header interceptor from the preference
 * helper of CoreApplication's preferences module. The socket module's lazy delegate calls it once,
 * on the first getSocketHeaderInterceptor or getSocketOkHttp call, so the preferences module must
 * be ready by then.
 */
package com.lorlania.core.di;

import com.lorlania.core.CoreApplication;
import com.lorlania.core.websocket.WebSocketHeaderInterceptor;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class SocketHeaderInterceptorInitializer extends Lambda<WebSocketHeaderInterceptor>
        implements Function0<WebSocketHeaderInterceptor> {
    public static final SocketHeaderInterceptorInitializer INSTANCE =
            new SocketHeaderInterceptorInitializer();

    @NotNull
    @Override
    public final WebSocketHeaderInterceptor invoke() {
        return new WebSocketHeaderInterceptor(
                CoreApplication.Companion.getPreferencesModule().getPreferenceHelper());
    }

    public SocketHeaderInterceptorInitializer() {
        super(0);
    }
}
