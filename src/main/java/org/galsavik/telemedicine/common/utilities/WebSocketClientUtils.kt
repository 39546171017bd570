/*
 * Produces an OkHttpClient.Builder whose TLS sockets come from an SSLContext holding one
 * X509TrustManager that forwards client checks, server checks and accepted issuers to the
 * platform's default trust manager. The factory and that manager are installed together, and
 * callers configure and build the rest.
 */
package org.galsavik.telemedicine.common.utilities

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

object WebSocketClientUtils {
    fun getUnsafeOkHttpClient(): OkHttpClient.Builder {
        return try {
            // Certificates are checked against the platform's default trust store
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory load the system's default CA certificates.
            trustManagerFactory.init(null as KeyStore?)
            // first throws NoSuchElementException if no X509 manager exists; the catch below wraps
            // it.
            val defaultTrustManager =
                trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
            val trustManagers = arrayOf<TrustManager>(object : X509TrustManager {
                override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
                    defaultTrustManager.checkClientTrusted(chain, authType)
                }
                override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
                    defaultTrustManager.checkServerTrusted(chain, authType)
                }
                override fun getAcceptedIssuers(): Array<X509Certificate> {
                    return defaultTrustManager.acceptedIssuers
                }
            })

            val sslContext = SSLContext.getInstance("SSL")
            // Null key managers mean the client presents no certificate of its own.
            sslContext.init(null, trustManagers, SecureRandom())

            val sslSocketFactory = sslContext.socketFactory

            val builder = OkHttpClient.Builder()
            // Passing the same wrapper keeps OkHttp's checks consistent with those of the
            // SSLContext.
            builder.sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)

            builder
        } catch (e: Exception) {
            // Every setup failure reaches callers as an unchecked exception carrying the original
            // cause.
            throw RuntimeException(e)
        }
    }
}
