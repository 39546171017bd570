/*
 * Groups integer status constants: OK is 200 and the rest run from 100 to 105. One INSTANCE is
 * built in the static block, and the private constructor prevents any other instance.
 */
package org.galsavik.sdk.network;

import org.jetbrains.annotations.NotNull;

public final class HttpStatus {
    public static final int OK = 200;
    public static final int NO_INTERNET = 100;
    public static final int NO_RESPONSE = 101;
    public static final int BLANK_RESPONSE = 102;
    public static final int SOCKET_TIMEOUT = 103;
    public static final int IO_EXCEPTION = 104;
    public static final int UNKNOWN = 105;
    @NotNull
    public static final HttpStatus INSTANCE;

    private HttpStatus() {
    }

    static {
        INSTANCE = new HttpStatus();
    }
}
