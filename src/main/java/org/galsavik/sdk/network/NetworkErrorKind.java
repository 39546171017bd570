/*
 * Lists seven kinds of network error; the enum holds no data or behavior.
 */
package org.galsavik.sdk.network;

public enum NetworkErrorKind {
    SERVER,
    INTERNET,
    HTTP,
    IO,
    SOCKET_TIMEOUT,
    RESPONSE_PARSING,
    UNKNOWN;

    private NetworkErrorKind() {
    }

}
