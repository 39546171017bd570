package org.galsavik.telemedicine.network

/** What kind of failure a NetworkError reports. */
enum class NetworkErrorKind {
    HTTP, SERVER, INTERNET, SOCKET_TIMEOUT, IO, RESPONSE_PARSING, UNKNOWN
}
