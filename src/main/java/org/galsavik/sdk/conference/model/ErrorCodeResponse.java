/*
 * Mutable pair of an integer error code and an optional message.
 */
package org.galsavik.sdk.conference.model;

import org.jetbrains.annotations.Nullable;

public final class ErrorCodeResponse {

    /**
     * A primitive, so it is never null; the constructor requires a value.
     */
    private int errorCode;

    @Nullable
    private String errorMessage;

    public ErrorCodeResponse(int errorCode, @Nullable String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    @Nullable
    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public final void setErrorMessage(@Nullable String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
