/*
 * Declares what the socket connection is built from: an OkHttpClient, a header Interceptor, an
 * SSLSocketFactory and X509TrustManager, a prebuilt okhttp3 Request, the WebSocketManager and an
 * ISocketMessage.
 */
package com.lorlania.core.di

import com.lorlania.core.websocket.ISocketMessage
import com.lorlania.core.websocket.WebSocketManager
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request

interface CoreSocketModule {
    val coreWebSocketManager: WebSocketManager
    val socketHeaderInterceptor: Interceptor
    val socketOkHttp: OkHttpClient
    val socketPushCentral: ISocketMessage
    val socketRequest: Request
    val sslSocketFactory: SSLSocketFactory
    val trustManager: X509TrustManager
    /**
     * The only member that is a function, so the socket URL is set by a call rather than read as a
     * property.
     */
    fun setSocketUrl(url: String)
}
