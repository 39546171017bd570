/*
 * OkHttp interceptor that redirects each outgoing request to a selected server by replacing its
 * scheme, host and port while keeping path, query and headers. The target comes from
 * setHostBaseUrl, unless the lorlania.core.host system property is present, which wins on every
 * request.
 */
package com.lorlania.core.di;

import com.lorlania.core.constant.Constant;

import java.io.IOException;
import java.net.URISyntaxException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class HostSelectionInterceptor implements Interceptor {

    @Nullable
    private HttpUrl host = HttpUrl.Companion.parse("https://jiomeetpro.galsavik.com/");

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        // The setting lorlania.core.host ("host:port" of this machine) points every request at the
        // stand-in meeting server over plain http (stubs/com/lorlania/core/testserver).
        String standIn = System.getProperty("lorlania.core.host");
        // The property is read per request, so setting or clearing it acts at once. A malformed
        // value makes parse return null, and the request then passes unchanged instead of falling
        // back to the field.
        HttpUrl host = standIn != null ? HttpUrl.Companion.parse("http://" + standIn + "/") : this.host;

        if (host != null) {
            HttpUrl newUrl = null;
            try {
                // uri() declares no checked exception; this keeps the catch below legal
                if (false) {
                    throw (URISyntaxException) null;
                }
                // With property value box:9000, a request for /v1/x?y=1 keeps that path and query
                // but gets scheme http, host box and port 9000; port() yields the scheme default
                // when none is given, so a plain https base sets 443.
                newUrl =
                        request.url()
                                .newBuilder()
                                .scheme(host.scheme())
                                .host(host.uri().getHost())
                                .port(host.port())
                                .build();
            } catch (URISyntaxException exception) {
                exception.printStackTrace();
            }

            if (newUrl != null) {
                request = request.newBuilder().url(newUrl).build();
            }
        }
        return chain.proceed(request);
    }

    public final void setHostBaseUrl(@NotNull Constant.Environment environment) {
        Intrinsics.checkNotNullParameter(environment, "environment");
        HttpUrl newUrl = null;
        switch (environment) {
            case PROD:
                newUrl = HttpUrl.Companion.parse("https://jiomeetpro.galsavik.com/");
                break;
            case RC:
                newUrl = HttpUrl.Companion.parse("https://rc.lorlania.galsavik.com/");
                break;
            case PRESTAGE:
                newUrl = HttpUrl.Companion.parse("https://prestage.lorlania.com/");
                break;
            case VirginGroups:
                newUrl = HttpUrl.Companion.parse("https://virgin.lorlania.com/");
                break;
            default:
                // Raised for any enum constant not listed above.
                throw new NoWhenBranchMatchedException();
        }
        // Applies to all later requests through this instance, but is ignored while the system
        // property is set.
        host = newUrl;
    }
}
