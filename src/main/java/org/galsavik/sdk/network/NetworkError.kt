/*
 * Failed request details: code, message, and a kind defaulting to HTTP.
 */
package org.galsavik.sdk.network

data class NetworkError(
        val errorCode: Int,
        val errorMessage: String,
        val errorKind: NetworkErrorKind = NetworkErrorKind.HTTP
)
