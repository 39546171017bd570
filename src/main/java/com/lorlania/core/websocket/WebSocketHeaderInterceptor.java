/*
 * OkHttp interceptor that rebuilds each outgoing request with fixed JSON Accept and content-type
 * headers, a fixed User-Agent, and an Authorization header taken from the stored guest JWT.
 * intercept sends the rebuilt request on down the chain, so the token is read from the preference
 * helper again on every call.
 */
package com.lorlania.core.websocket;

import com.lorlania.core.utils.preferences.PreferenceHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class WebSocketHeaderInterceptor implements Interceptor {
    @NotNull
    private final PreferenceHelper preferenceHelper;

    public WebSocketHeaderInterceptor(@NotNull PreferenceHelper preferenceHelper) {
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        this.preferenceHelper = preferenceHelper;
    }

    private final Request.Builder requestBuilderWithDefaultHeaders(Request request) {
        String authorization;
        Request.Builder addHeader = request.newBuilder().header("Accept", "application/json").header("content-type", "application/json").header("User-Agent", "AndroidSDK");
        // When the stored token is empty, the Authorization header is still sent, with an empty
        // value, and header() replaces any value the caller had already set.
        authorization = "";
        String jwtGuestToken = this.preferenceHelper.getJwtGuestToken();
        if (jwtGuestToken.length() != 0) {
            authorization = jwtGuestToken;
        }
        // Copying the original method and body keeps the request the same apart from its headers.
        return addHeader.header("Authorization", authorization).method(request.method(), request.body());
    }

    @Override // okhttp3.Interceptor
    @NotNull
    public Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        return chain.proceed(requestBuilderWithDefaultHeaders(chain.request()).build());
    }
}
