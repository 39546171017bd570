/*
 * Builds OkHttp client builders for socket connections from the platform's default trust store.
 * getSafeOkHttpClient picks the first X509 trust manager and prepares a TLSv1.2 context. It also
 * installs a hostname check that requires the host to contain the base socket URL.
 * getUnsafeOkHttpClient installs a default-trust socket factory with standard hostname
 * verification. A private helper appends certificate pins, and one shared INSTANCE serves all
 * callers.
 */
package org.galsavik.sdk.socket;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.common.Utilities.NetworkBaseUrl;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WebSocketClientUtils {

    @NotNull
    public static final WebSocketClientUtils INSTANCE = new WebSocketClientUtils();

    private WebSocketClientUtils() {
    }

    private static final String CERTIFICATE_PIN_PREFIX = "sha256/";

    // Adds a pin per hash, prefixing "sha256/" where it is missing
    private final CertificatePinner.Builder add(CertificatePinner.Builder builder, String pattern, String... hashes) {
        for (String pin : hashes) {
            // The prefix check is case-sensitive: a pin "abc" becomes "sha256/abc", while
            // "sha256/abc" is kept as given, and pins go straight into the builder's list in
            // argument order.
            builder.getPins().add(new CertificatePinner.Pin(pattern,
                    !StringsKt.startsWith(pin, CERTIFICATE_PIN_PREFIX, false) ?
                            CERTIFICATE_PIN_PREFIX + pin : pin));
        }
        return builder;
    }

    @NotNull
    public final OkHttpClient.Builder getSafeOkHttpClient() throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trusted certificates.
        tmf.init((KeyStore) null);

        X509TrustManager trustManager = null;
        TrustManager[] trustManagers = tmf.getTrustManagers();
        Intrinsics.checkNotNullExpressionValue(trustManagers, "tmf.trustManagers");

        int length = trustManagers.length;
        int i = 0;

        // The loop stops at the first X509TrustManager; if there is none, trustManager stays null.
        for (int end = length; i < end; ++i) {
            TrustManager tm = trustManagers[i];
            if (tm instanceof X509TrustManager) {
                trustManager = (X509TrustManager) tm;
                break;
            }
        }

        SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
        // Null key managers mean no client certificate is offered, and a null SecureRandom lets
        // the context use its default source.
        sslContext.init((KeyManager[]) null, new TrustManager[]{trustManager}, (SecureRandom) null);

        // Only hosts that the certificate names and that contain the socket base URL are accepted
        builder.hostnameVerifier((hostname, session) -> {
            Intrinsics.checkNotNullExpressionValue(hostname, "hostname");
            // Both tests must pass: the certificate must cover the host, and the host string must
            // contain the base socket URL as a case-sensitive substring.
            return OkHostnameVerifier.INSTANCE.verify(hostname, session)
                    && StringsKt.contains(hostname, NetworkBaseUrl.INSTANCE.getBaseSocketUrl(), false);
        });
        return builder;
    }

    // Trusts the certificates that the platform trusts, for the host names they carry
    @NotNull
    public final OkHttpClient.Builder getUnsafeOkHttpClient() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init((KeyManager[]) null, trustManagers, new SecureRandom());
            javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            Intrinsics.checkNotNullExpressionValue(sslSocketFactory, "sslSocketFactory");
            // The first trust manager is cast to X509TrustManager; if it is another type the cast
            // throws, and that failure is wrapped below.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            builder.hostnameVerifier(OkHostnameVerifier.INSTANCE);
            return builder;
        } catch (Exception e) {
            // Any checked lookup or initialisation exception is rethrown unchecked, so this method
            // declares no throws clause.
            throw new RuntimeException(e);
        }

    }

}
