/*
 * Turns network calls into Result values. Each variant that takes a block first checks
 * connectivity and fails fast when offline, then runs the call and turns any Exception into a
 * Failure through parseNetworkError from FailureHandler. One variant adds a mapping from the
 * network model to a domain model. Another converts an already received Retrofit Response by its
 * HTTP status instead of running a call.
 */
package org.galsavik.sdk.participants

import android.content.Context
import org.galsavik.sdk.network.FailureHandler
import org.galsavik.sdk.network.NetworkError
import org.galsavik.sdk.network.NetworkErrorKind
import org.galsavik.sdk.network.NetworkManager
import org.galsavik.sdk.network.Result
import retrofit2.Response
import unnamed.StringResources

internal interface RemoteDataSource : FailureHandler {
    @Suppress("TooGenericExceptionCaught")
    suspend fun <NetworkModel, DomainModel> getResult(
        context: Context,
        block: suspend () -> NetworkModel,
        transform: (NetworkModel) -> DomainModel,
    ): Result<DomainModel> {
        // No request is made when offline; the failure carries code 100 and the poor-internet
        // message.
        if (!NetworkManager.isInternetAvailable(context)) {
            return Result.Failure(
                NetworkError(
                    errorCode = 100,
                    errorMessage = context.getString(StringResources.network_error_poor_internet),
                    errorKind = NetworkErrorKind.INTERNET
                )
            )
        }

        return try {
            // transform runs inside the try too, so an exception while mapping also becomes a
            // Failure rather than escaping.
            val input = block()
            Result.Success(
                transform(
                    input,
                ),
            )
        } catch (e: Exception) {
            Result.Failure(parseNetworkError(context, e))
        }
    }

    /**
     * Same flow without a mapping step; T is bound to non-null types.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun <T : Any> getResult(
        context: Context,
        block: suspend () -> T
    ): Result<T> {

        if (!NetworkManager.isInternetAvailable(context)) {
            return Result.Failure(
                NetworkError(
                    errorCode = 100,
                    errorMessage = context.getString(StringResources.network_error_poor_internet),
                    errorKind = NetworkErrorKind.INTERNET
                )
            )
        }

        return try {
            Result.Success(block())
        } catch (e: Exception) {
            Result.Failure(parseNetworkError(context, e))
        }
    }

    /**
     * isSuccessful means a status code from 200 to 299; the body is cast to T unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> getResult(response: Response<T>): Result<T> = if (response.isSuccessful) {
        Result.Success(response.body() as T)
    } else {
        // Any other status keeps the HTTP code and message, still tagged as an INTERNET error
        // kind.
        Result.Failure(
            NetworkError(
                errorCode = response.code(),
                errorMessage = response.message(),
                errorKind = NetworkErrorKind.INTERNET
            )
        )
    }

    /**
     * Unlike the non-null getResult, T may be nullable here, so a block returning null yields
     * Success(null).
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun <T : Any?> getResults(
        context: Context,
        block: suspend () -> T
    ): Result<T> {
        if (!NetworkManager.isInternetAvailable(context)) {
            return Result.Failure(
                NetworkError(
                    errorCode = 100,
                    errorMessage = context.getString(StringResources.network_error_poor_internet),
                    errorKind = NetworkErrorKind.INTERNET
                )
            )
        }

        return try {
            Result.Success(block())
        } catch (e: Exception) {
            Result.Failure(parseNetworkError(context, e))
        }
    }
}
