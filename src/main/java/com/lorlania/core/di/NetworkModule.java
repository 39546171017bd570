/*
 * Lists the network objects an implementation must supply: JSON handling, the HTTP client and
 * Retrofit pieces, call and connectivity helpers, and a JMClientNetwork, the same type
 * CoreMainModuleImpl takes in its constructor. Every getter is declared non-null.
 */
package com.lorlania.core.di;

import com.lorlania.core.main.JMClientNetwork;
import com.lorlania.core.network.InternetHelper;
import com.lorlania.core.network.NetworkCall;
import com.lorlania.core.network.NetworkConnectivityObserver;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import com.google.gson.Gson;
import retrofit2.converter.gson.GsonConverterFactory;

public interface NetworkModule {
    @NotNull
    Gson getGson();

    @NotNull
    OkHttpClient getOkHttpClient();

    @NotNull
    GsonConverterFactory getGsonConverterFactory();

    @NotNull
    Retrofit getRetrofit();

    @NotNull
    NetworkCall getNetworkCall();

    @NotNull
    InternetHelper getInternetHelper();

    @NotNull
    NetworkConnectivityObserver getNetworkConnectivityObserver();

    @NotNull
    JMClientNetwork getJmClientNetwork();
}
