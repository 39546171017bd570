/*
 * Network call state: loading, success with nullable data, or failure with NetworkError.
 */
package org.galsavik.telemedicine.network

sealed class Result<out R> {
    data class Success<out T>(val data: T?) : Result<T>()
    data class Failure(val networkError: NetworkError) : Result<Nothing>()
    object Loading : Result<Nothing>()
}
