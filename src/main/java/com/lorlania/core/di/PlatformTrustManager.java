/*
 * X509 trust manager that forwards every check to the trust manager the platform supplies by
 * default, so certificates are judged against the system trust store. The lookup runs once per
 * instance, when the field is initialised, and its failures surface then as IllegalStateException
 * rather than during a handshake.
 */
package com.lorlania.core.di;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/** Validates certificates against the platform's default trust store. */
public final class PlatformTrustManager implements X509TrustManager {
    private final X509TrustManager platformTrustManager = findPlatformTrustManager();

    private static X509TrustManager findPlatformTrustManager() {
        try {
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the default trust store.
            factory.init((KeyStore) null);
            // The factory may return several managers; the first X509TrustManager is taken and the
            // rest are ignored.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException exception) {
            throw new IllegalStateException(exception);
        }
        // Reached only when the loop finds no X509TrustManager.
        throw new IllegalStateException("No default X509TrustManager");
    }

    @Override
    public void checkClientTrusted(@org.jetbrains.annotations.NotNull X509Certificate[] chain,
                                   @org.jetbrains.annotations.NotNull String authType)
            throws CertificateException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(authType, "authType");
        // A rejected chain raises the delegate's CertificateException unchanged.
        platformTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(@org.jetbrains.annotations.NotNull X509Certificate[] chain,
                                   @org.jetbrains.annotations.NotNull String authType)
            throws CertificateException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(authType, "authType");
        platformTrustManager.checkServerTrusted(chain, authType);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platformTrustManager.getAcceptedIssuers();
    }
}
