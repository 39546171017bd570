/*
 * One shared exception object signalling no connection; the private constructor leaves INSTANCE as
 * the only instance.
 */
package org.galsavik.telemedicine.network;

import org.jetbrains.annotations.NotNull;

public final class NoInternetException extends Exception {
    public static final int $stable = 0;
    @NotNull
    public static final NoInternetException INSTANCE = new NoInternetException();

    private NoInternetException() {
    }
}
