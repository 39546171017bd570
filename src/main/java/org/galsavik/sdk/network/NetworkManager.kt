package org.galsavik.sdk.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import org.galsavik.sdk.common.Utilities.NetworkBaseUrl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Singleton holding the HTTP client, the Gson instance and the Retrofit
 * based [ApiService] used for REST API calls.
 */
object NetworkManager {
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
                .followRedirects(false)
                .addInterceptor {
                    // Runs for every request; header() replaces any value already set for these
                    // names.
                    val request = it.request()
                            .newBuilder()
                            .header("content-type", "application/json")
                            .header("User-Agent", "AndroidSDK")
                            .build()
                    it.proceed(request)
                }
                .build()
    }

    var gson = GsonBuilder().setLenient()
            .create()

    /**
     * The base URL is read once, when apiService is first used; later changes are not picked up.
     */
    private val retrofit by lazy {
        Retrofit.Builder()
                .baseUrl(NetworkBaseUrl.INSTANCE.baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build()
    }

    @get:JvmName("apiService")
    val apiService: ApiService by lazy {
        retrofit.create(ApiService::class.java)
    }

    /** The same service, under the name its callers in Java and Kotlin use. */
    @JvmStatic
    fun getApiService(): ApiService = apiService

    /**
     * Method for checking if app is connecting to network currently
     * through WiFi, cellular data or Ethernet.
     *
     * @param context: Application context in which component is using.
     * @return true: If the active network has a WiFi, cellular or Ethernet transport.
     *
     * @return false: If there is no active network, it has none of these transports,
     * or the API level is below 23.
     */
    fun isInternetAvailable(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // Below API 23 this reports no connection even when one exists.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            false
        } else {
            // With no active network there is nothing to inspect, so report offline.
            val network = cm.activeNetwork ?: return false
            val capabilities = cm.getNetworkCapabilities(network)
            capabilities?.let {
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false  // No capabilities for the active network.
        }
    }
}
