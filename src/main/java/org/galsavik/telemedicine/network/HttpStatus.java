/*
 * Integer status codes: OK mirrors HTTP 200, while 100 to 105 are app-defined codes that
 * FailureHandler puts in NetworkError when no server status applies.
 */
package org.galsavik.telemedicine.network;

import org.jetbrains.annotations.NotNull;

public final class HttpStatus {

    public static final int $stable = 0;

    public static final int OK = 200;

    public static final int NO_INTERNET = 100;

    public static final int NO_RESPONSE = 101;

    public static final int BLANK_RESPONSE = 102;

    public static final int SOCKET_TIMEOUT = 103;

    public static final int IO_EXCEPTION = 104;

    public static final int UNKNOWN = 105;

    @NotNull
    public static final HttpStatus INSTANCE = new HttpStatus();

    private HttpStatus() {
    }

}
