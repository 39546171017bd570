/*
 * Outcome of a call: data, a NetworkError, or loading; the Nothing-typed cases fit any Result<T>
 * through out variance.
 */
package org.galsavik.sdk.network

sealed class Result<out T> {
    data class Success<out R>(val data: R) : Result<R>()

    data class Failure(val networkError: NetworkError) : Result<Nothing>()

    object Loading : Result<Nothing>()
}
