/*
 * Assembles the websocket stack on demand: a trust manager and SSL socket factory feed an OkHttp
 * client, which is handed to the websocket manager together with a header interceptor, the
 * handshake request and a push dispatcher. Every piece sits behind its own Kotlin lazy delegate
 * and the getters call each other, so the first getCoreWebSocketManager call builds the whole
 * chain in dependency order. The socket URL is read when the module is constructed and can be
 * replaced with setSocketUrl, but only until the request is first built.
 */
package com.lorlania.core.di;

import com.lorlania.core.CoreApplication;
import com.lorlania.core.main.event.ParticipantUpdateEvent;
import com.lorlania.core.shareevent.SharedEventFlow;
import com.lorlania.core.utils.BaseUrl;
import com.lorlania.core.websocket.CoreWebSocketManager;
import com.lorlania.core.websocket.ISocketMessage;
import com.lorlania.core.websocket.SocketPushCentral;
import com.lorlania.core.websocket.WebSocketManager;
import com.lorlania.core.websocket.model.SocketMessageEvent;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

public final class CoreSocketModuleImpl implements CoreSocketModule {

    private final SharedEventFlow<SocketMessageEvent> socketSharedFlowEvent;
    private final SharedEventFlow<ParticipantUpdateEvent> participantUpdateEventFlow;
    /**
     * Starts as the base-URL singleton's socket URL and is only consulted when getSocketRequest
     * first runs.
     */
    @NotNull
    private String socketUrl;

    private final Lazy trustManager$delegate =
            LazyKt.lazy(TrustManagerInitializer.INSTANCE);

    private final Lazy sslSocketFactory$delegate =
            LazyKt.lazy(new Function0<SSLSocketFactory>() {
                @Override
                public SSLSocketFactory invoke() {
                    try {
                        // Takes the trust manager from the getter, so the socket factory and the
                        // trust manager later handed to OkHttp next to it are the same object.
                        TrustManager[] trustManagers = new TrustManager[]{getTrustManager()};

                        SSLContext sslContext = SSLContext.getInstance("SSL");
                        Intrinsics.checkNotNullExpressionValue(sslContext, "getInstance(\"SSL\")");

                        // A null key-manager argument leaves key management to the provider's
                        // default; SecureRandom supplies the context's randomness.
                        sslContext.init(null, trustManagers, new SecureRandom());
                        return sslContext.getSocketFactory();
                    } catch (GeneralSecurityException exception) {
                        // sneakyThrow never returns; the throw in front of it only tells the
                        // compiler this branch ends, while the checked exception itself leaves the
                        // lazy initializer unwrapped.
                        throw sneakyThrow(exception);
                    }
                }
            });

    private final Lazy socketHeaderInterceptor$delegate =
            LazyKt.lazy(SocketHeaderInterceptorInitializer.INSTANCE);

    private final Lazy socketOkHttp$delegate =
            LazyKt.lazy(new Function0<OkHttpClient>() {
                @NotNull
                @Override
                public OkHttpClient invoke() {
                    // Read, write and connect timeouts are one minute each, and a ping interval of
                    // zero turns off OkHttp's automatic websocket pings.
                    return new OkHttpClient.Builder()
                            .sslSocketFactory(getSslSocketFactory(),
                                    getTrustManager())
                            .readTimeout(1, TimeUnit.MINUTES)
                            .writeTimeout(1, TimeUnit.MINUTES)
                            .connectTimeout(1, TimeUnit.MINUTES)
                            .pingInterval(0, TimeUnit.MILLISECONDS)
                            .addInterceptor(getSocketHeaderInterceptor())
                            .build();
                }
            });

    private final Lazy socketRequest$delegate = LazyKt.lazy(new Function0<Request>() {
        @NotNull
        @Override
        public Request invoke() {
            // The setting lorlania.core.host points the socket at the stand-in meeting server too.
            String standIn = System.getProperty("lorlania.core.host");
            return new Request.Builder().url(standIn != null ? "ws://" + standIn + "/ws" : socketUrl).build();
        }
    });

    private final Lazy socketPushCentral$delegate =
            LazyKt.lazy(new Function0<SocketPushCentral>() {
                @NotNull
                @Override
                public SocketPushCentral invoke() {
                    // Each push dispatcher gets its own Gson with default settings.
                    return new SocketPushCentral(CoreApplication.Companion.getPreferencesModule().getPreferenceHelper(),
                            new Gson(), socketSharedFlowEvent);
                }
            });

    private final Lazy coreWebSocketManager$delegate =
            LazyKt.lazy(new Function0<CoreWebSocketManager>() {
                @NotNull
                @Override
                public CoreWebSocketManager invoke() {
                    // Passes socketSharedFlowEvent here as well as to the push dispatcher, so both
                    // receive the same flow object.
                    return new CoreWebSocketManager(CoreApplication.Companion.getPreferencesModule().getPreferenceHelper(),
                            getSocketPushCentral(), getSocketOkHttp(),
                            getSocketRequest(), socketSharedFlowEvent, participantUpdateEventFlow);
                }
            });

    public CoreSocketModuleImpl(@NotNull SharedEventFlow<SocketMessageEvent> socketSharedFlowEvent,
                                @NotNull SharedEventFlow<ParticipantUpdateEvent> participantUpdateEventFlow) {
        Intrinsics.checkNotNullParameter(socketSharedFlowEvent, "socketSharedFlowEvent");
        Intrinsics.checkNotNullParameter(participantUpdateEventFlow, "participantUpdateEventFlow");
        this.socketSharedFlowEvent = socketSharedFlowEvent;
        this.participantUpdateEventFlow = participantUpdateEventFlow;
        // BaseUrl is consulted only here; a later change to it is not seen unless setSocketUrl is
        // called.
        this.socketUrl = BaseUrl.Companion.getInstance().getSocketUrl();
    }

    // Rethrows a checked exception unchanged from a lazy initializer that cannot declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @NotNull
    @Override
    public WebSocketManager getCoreWebSocketManager() {
        return (WebSocketManager) coreWebSocketManager$delegate.getValue();
    }

    @NotNull
    @Override
    public Interceptor getSocketHeaderInterceptor() {
        return (Interceptor) socketHeaderInterceptor$delegate.getValue();
    }

    @NotNull
    @Override
    public OkHttpClient getSocketOkHttp() {
        return (OkHttpClient) socketOkHttp$delegate.getValue();
    }

    @NotNull
    @Override
    public ISocketMessage getSocketPushCentral() {
        return (ISocketMessage) socketPushCentral$delegate.getValue();
    }

    @NotNull
    @Override
    public Request getSocketRequest() {
        return (Request) socketRequest$delegate.getValue();
    }

    @NotNull
    @Override
    public SSLSocketFactory getSslSocketFactory() {
        Object value = sslSocketFactory$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-sslSocketFactory>(...)");
        return (SSLSocketFactory) value;
    }

    @NotNull
    @Override
    public X509TrustManager getTrustManager() {
        return (X509TrustManager) trustManager$delegate.getValue();
    }

    @Override
    public void setSocketUrl(@org.jetbrains.annotations.NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Takes effect only if getSocketRequest has not run yet, including indirectly through
        // getCoreWebSocketManager, since the built Request is cached.
        this.socketUrl = url;
    }
}
