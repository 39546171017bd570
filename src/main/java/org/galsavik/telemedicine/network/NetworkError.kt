/*
 * Describes a failed request by code and message; kind defaults to HTTP.
 */
package org.galsavik.telemedicine.network

data class NetworkError(
    val errorCode: Int,
    val errorMessage: String,
    val errorKind: NetworkErrorKind = NetworkErrorKind.HTTP
)
