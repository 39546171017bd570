/*
 * Builds the networking objects for the core module on first use and hands out the same instance
 * on every later call. Each one is held in a Kotlin lazy, whose initializer runs under a lock and
 * whose result is stored after its first successful run. Initializers fetch their own dependencies
 * through this class's getters, so the first getRetrofit call builds the OkHttpClient, the Gson
 * converter and the Gson in one chain. The HTTP client takes its interceptors from the
 * application's shared interceptor module, which must be ready before the client is first
 * requested.
 */
package com.lorlania.core.di;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorlania.core.CoreApplication;
import com.lorlania.core.main.JMClientNetwork;
import com.lorlania.core.main.event.JmClientEvent;
import com.lorlania.core.network.InternetHelper;
import com.lorlania.core.network.NetworkCall;
import com.lorlania.core.network.NetworkConnectivityObserver;
import com.lorlania.core.shareevent.SharedEventFlow;
import com.lorlania.core.utils.BaseUrl;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModuleImpl implements NetworkModule {

    /**
     * Kept for the life of this module and passed to the connectivity observer and internet helper
     * when they are first built.
     */
    @NotNull
    private final Context context;
    @NotNull
    private final SharedEventFlow<JmClientEvent> jmClientNetworkFlow;

    @NotNull
    private final Lazy<Gson> gson;
    @NotNull
    private final Lazy<GsonConverterFactory> gsonConverterFactory;
    @NotNull
    private final Lazy<OkHttpClient> okHttpClient;
    @NotNull
    private final Lazy<Retrofit> retrofit;
    @NotNull
    private final Lazy<NetworkConnectivityObserver> networkConnectivityObserver;
    @NotNull
    private final Lazy<InternetHelper> internetHelper;
    @NotNull
    private final Lazy<NetworkCall> networkCall;
    @NotNull
    private final Lazy<JMClientNetwork> jmClientNetwork;

    public NetworkModuleImpl(@NotNull Context context, @NotNull SharedEventFlow<JmClientEvent> jmClientNetworkFlow) {
        this.context = context;
        this.jmClientNetworkFlow = jmClientNetworkFlow;

        // Lenient mode lets this Gson accept JSON that strict parsing rejects, such as unquoted
        // names or single-quoted strings.
        gson = LazyKt.lazy(() -> new GsonBuilder().setLenient().create());

        // Goes through getGson rather than making a new Gson, so the converter and direct Gson
        // users share one configuration.
        gsonConverterFactory = LazyKt.lazy(() -> GsonConverterFactory.create(getGson()));

        // Interceptors run in the order added, so headers are set before the logging interceptor
        // sees the request, and host selection runs last.
        okHttpClient = LazyKt.lazy(() -> {
            CoreApplication.Companion companion = CoreApplication.Companion;
            return new OkHttpClient()
                    .newBuilder()
                    .addInterceptor(companion.getInterceptorModule().getHeaderInterceptor())
                    .addInterceptor(companion.getInterceptorModule().getHttpLoggingInterceptor())
                    .addInterceptor(companion.getInterceptorModule().getHostSelectionInterceptor())
                    .build();
        });

        // The base URL is read only once, when the first getRetrofit call builds this instance, so
        // later changes to BaseUrl do not reach it.
        retrofit = LazyKt.lazy(() -> new Retrofit.Builder()
                .client(getOkHttpClient())
                .baseUrl(BaseUrl.Companion.getInstance().getBaseUrl())
                .addConverterFactory(getGsonConverterFactory())
                .build());

        networkConnectivityObserver = LazyKt.lazy(() -> new NetworkConnectivityObserver(this.context));

        internetHelper = LazyKt.lazy(() -> new InternetHelper(this.context));

        // Goes through getInternetHelper, so the NetworkCall and any other caller share one
        // InternetHelper.
        networkCall = LazyKt.lazy(() -> new NetworkCall(getInternetHelper()));

        jmClientNetwork = LazyKt.lazy(() -> new JMClientNetwork(this.jmClientNetworkFlow));
    }

    @Override
    @NotNull
    public Gson getGson() {
        return gson.getValue();
    }

    @Override
    @NotNull
    public GsonConverterFactory getGsonConverterFactory() {
        return gsonConverterFactory.getValue();
    }

    @Override
    @NotNull
    public InternetHelper getInternetHelper() {
        return internetHelper.getValue();
    }

    @Override
    @NotNull
    public JMClientNetwork getJmClientNetwork() {
        return jmClientNetwork.getValue();
    }

    @Override
    @NotNull
    public NetworkCall getNetworkCall() {
        return networkCall.getValue();
    }

    @Override
    @NotNull
    public NetworkConnectivityObserver getNetworkConnectivityObserver() {
        return networkConnectivityObserver.getValue();
    }

    @Override
    @NotNull
    public OkHttpClient getOkHttpClient() {
        return okHttpClient.getValue();
    }

    @Override
    @NotNull
    public Retrofit getRetrofit() {
        return retrofit.getValue();
    }
}
