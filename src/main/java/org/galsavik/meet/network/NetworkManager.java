/*
 * Holds one process-wide HTTP stack built on demand: an OkHttp client, a Retrofit instance on that
 * client, and the ApiService generated from Retrofit. Each is wrapped in a Kotlin lazy, so a call
 * to getApiService creates Retrofit, which in turn creates the client, and later calls reuse the
 * same objects. The default Kotlin lazy synchronizes its initializer, so concurrent first calls
 * still build each object once. The base URL is read only when Retrofit is first built, so later
 * changes to NetworkBaseUrl do not affect it.
 */
package org.galsavik.meet.network;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.galsavik.meet.common.Utilities.NetworkBaseUrl;

import kotlin.jvm.functions.Function0;
import retrofit2.converter.gson.GsonConverterFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;

import java.io.IOException;

public final class NetworkManager {
    @NotNull
    public static final NetworkManager INSTANCE = new NetworkManager();

    /**
     * The three lazies are assigned in the static block below. Their order there does not matter,
     * because no initializer runs until the first getValue call.
     */
    private static final Lazy okHttpClientLazy;
    private static final Lazy apiServiceLazy;
    private static final Lazy retrofitLazy;

    private NetworkManager() {}

    final OkHttpClient getOkHttpClient() {
        return (OkHttpClient)okHttpClientLazy.getValue();
    }

    final Retrofit getRetrofit() {
        return (Retrofit)retrofitLazy.getValue();
    }

    public final ApiService getApiService() {
        return (ApiService)apiServiceLazy.getValue();
    }

    static {
        okHttpClientLazy = LazyKt.lazy((Function0) (new Function0<OkHttpClient>() {
            @NotNull
            public final OkHttpClient invoke() {
                // The interceptor uses header(), which replaces any existing value, so every
                // request carries content-type application/json and User-Agent "android" whatever
                // the ApiService annotations say.
                return new OkHttpClient.Builder()
                        .addInterceptor((Interceptor) (new Interceptor() {
                            @NotNull
                            public final Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
                                Intrinsics.checkNotNullParameter(chain, "chain");
                                return chain.proceed(
                                        chain.request().newBuilder()
                                                .header("content-type", "application/json")
                                                .header("User-Agent", "android")
                                                .build());
                            }
                        })).build();
            }
        }));
        apiServiceLazy = LazyKt.lazy((Function0) (new Function0<ApiService>() {
            public final ApiService invoke() {
                NetworkManager networkManager = NetworkManager.INSTANCE;
                // Calls getRetrofit, which forces retrofitLazy, and through it okHttpClientLazy,
                // to initialize first.
                ApiService it = networkManager.getRetrofit().create(ApiService.class);
                return it;
            }
        }));
        retrofitLazy = LazyKt.lazy((Function0) (new Function0<Retrofit>() {
            public final Retrofit invoke() {
                return new Retrofit.Builder()
                        .baseUrl(NetworkBaseUrl.INSTANCE.getBaseUrl())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(NetworkManager.INSTANCE.getOkHttpClient())
                        .build();
            }
        }));
    }
}
