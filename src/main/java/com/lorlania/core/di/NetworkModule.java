package com.lorlania.core.di;

import com.lorlania.core.main.JMClientNetwork;
import com.lorlania.core.network.InternetHelper;
import com.lorlania.core.network.NetworkCall;
import com.lorlania.core.network.NetworkConnectivityObserver;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

import unnamed.ux6;
import unnamed.vt2;
import unnamed.xt2;

/**
 * Accessors for shared network objects, each declared non-null. getJmClientNetwork supplies the
 * kind of network CoreMainModuleImpl takes.
 */
public interface NetworkModule {
    @NotNull
    vt2 getGson();

    @NotNull
    OkHttpClient getOkHttpClient();

    @NotNull
    xt2 getGsonConverterFactory();

    @NotNull
    ux6 getRetrofit();

    @NotNull
    NetworkCall getNetworkCall();

    @NotNull
    InternetHelper getInternetHelper();

    @NotNull
    NetworkConnectivityObserver getNetworkConnectivityObserver();

    @NotNull
    JMClientNetwork getJmClientNetwork();
}
