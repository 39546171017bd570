/*
 * Turns an exception from a network call into a NetworkError that carries a numeric code, a
 * user-facing message from string resources, and a kind. Non-HTTP failures are sorted by exception
 * type. Retrofit HttpExceptions go to a private overload that checks, in order, a zero status, a
 * missing response, an unreadable or blank error body, and then the JSON shape of the body. Codes
 * come from HttpStatus constants, or from the response's own status once a server response exists.
 */
package org.galsavik.telemedicine.network;

import android.content.Context;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.galsavik.telemedicine.common.utilities.LorlaNiaExceptionHandler;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import kotlin.jvm.internal.Intrinsics;
import unnamed.R;
import retrofit2.Response;
import kotlin.text.StringsKt;

public interface FailureHandler {
    @NotNull
    NetworkError parseNetworkError(@NotNull Context applicationContext, @NotNull Exception error);

    public final class DefaultImpls {
        @NotNull
        public static NetworkError parseNetworkError(@NotNull FailureHandler failureHandler, @NotNull Context applicationContext, @NotNull Exception error) throws IOException {
            Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
            Intrinsics.checkNotNullParameter(error, "error");
            if (error instanceof HttpException) {
                return parseNetworkError(failureHandler, applicationContext, (HttpException) error);
            }
            // Placeholders only; every branch below overwrites all three.
            String s$ = "";
            NetworkErrorKind kind$ = NetworkErrorKind.UNKNOWN;
            int code$ = HttpStatus.UNKNOWN;
            // SocketTimeoutException is itself an IOException, so this test must come before the
            // IOException branch, or timeouts would be reported as IO (104) instead of 103.
            if (error instanceof SocketTimeoutException) {
                s$ = applicationContext.getString(R.string.network_error_socket_connection_failure);
                Intrinsics.checkNotNullExpressionValue(s$, "applicationContext.getSt…ocket_connection_failure)");
                kind$ = NetworkErrorKind.SOCKET_TIMEOUT;
                code$ = HttpStatus.SOCKET_TIMEOUT;
            } else if (error instanceof IOException) {
                s$ = applicationContext.getString(R.string.network_error_io_exception);
                Intrinsics.checkNotNullExpressionValue(s$, "applicationContext.getSt…twork_error_io_exception)");
                kind$ = NetworkErrorKind.IO;
                code$ = HttpStatus.IO_EXCEPTION;
            } else {
                s$ = applicationContext.getString(R.string.network_error_unknown);
                Intrinsics.checkNotNullExpressionValue(s$, "applicationContext.getSt…ng.network_error_unknown)");
                kind$ = NetworkErrorKind.UNKNOWN;
                code$ = HttpStatus.UNKNOWN;
            }
            return new NetworkError(code$, s$, kind$);
        }

        private static NetworkError parseNetworkError(FailureHandler failureHandler, Context applicationContext, HttpException error) throws IOException {
            // A status of 0 is treated as no connectivity and returns NO_INTERNET (100) without
            // looking at the response.
            if (error.code() == 0) {
                String message = applicationContext.getString(R.string.network_error_poor_internet);
                Intrinsics.checkNotNullExpressionValue(message, "applicationContext.getSt…work_error_poor_internet)");
                return new NetworkError(HttpStatus.NO_INTERNET, message, NetworkErrorKind.INTERNET);
            }
            Response errorResponse = error.response();
            if (errorResponse == null) {
                String message = applicationContext.getString(R.string.network_error_no_response);
                Intrinsics.checkNotNullExpressionValue(message, "applicationContext.getSt…etwork_error_no_response)");
                return new NetworkError(HttpStatus.NO_RESPONSE, message, NetworkErrorKind.HTTP);
            }
            ResponseBody errorBody = errorResponse.errorBody();
            // string() reads the whole body in one go; an IOException is reported as IO (104).
            // The body cannot be read a second time.
            String body;
            try {
                body = errorBody != null ? errorBody.string() : null;
            } catch (IOException ioException) {
                String ioMessage = applicationContext.getString(R.string.network_error_io_exception);
                Intrinsics.checkNotNullExpressionValue(ioMessage, "applicationContext.getSt…twork_error_io_exception)");
                return new NetworkError(HttpStatus.IO_EXCEPTION, ioMessage, NetworkErrorKind.IO);
            }
            // Null covers a response with no error body; whitespace-only bodies also count as
            // blank, giving BLANK_RESPONSE (102).
            if (body == null || StringsKt.isBlank(body)) {
                String message = applicationContext.getString(R.string.network_error_no_error_body);
                Intrinsics.checkNotNullExpressionValue(message, "applicationContext.getSt…work_error_no_error_body)");
                return new NetworkError(HttpStatus.BLANK_RESPONSE, message, NetworkErrorKind.HTTP);
            }
            try {
                JSONObject errorObject = new JSONObject(body);
                // When "errors" exists but is not a string, for example an array, the "message"
                // key is never consulted and control falls to the generic wrong-body result below.
                if (errorObject.has("errors")) {
                    if (errorObject.opt("errors") instanceof String) {
                        // Example: status 422 with body {"errors":"Invalid PIN"} yields
                        // NetworkError(422, "Invalid PIN", SERVER).
                        int code = error.code();
                        String message = errorObject.optString("errors");
                        Intrinsics.checkNotNullExpressionValue(message, "errorObject.optString(\"errors\")");
                        return new NetworkError(code, message, NetworkErrorKind.SERVER);
                    }
                } else if (errorObject.has("message")) {
                    int code = error.code();
                    String message = errorObject.optString("message");
                    Intrinsics.checkNotNullExpressionValue(message, "errorObject.optString(\"message\")");
                    return new NetworkError(code, message, NetworkErrorKind.SERVER);
                }
                // Reached when the JSON has no usable key; it keeps the real HTTP status but shows
                // a generic message with kind HTTP.
                int code = error.code();
                String message = applicationContext.getString(R.string.network_error_wrong_error_body);
                Intrinsics.checkNotNullExpressionValue(message, "applicationContext.getSt…k_error_wrong_error_body)");
                return new NetworkError(code, message, NetworkErrorKind.HTTP);
            } catch (JSONException jsonException) {
                // A body that is not a JSON object, such as an HTML page, is passed to the shared
                // exception handler and mapped to RESPONSE_PARSING with the HTTP status.
                LorlaNiaExceptionHandler.INSTANCE.handle(jsonException);
                int code = error.code();
                String message = applicationContext.getString(R.string.network_error_response_parsing);
                Intrinsics.checkNotNullExpressionValue(message, "applicationContext.getSt…k_error_response_parsing)");
                return new NetworkError(code, message, NetworkErrorKind.RESPONSE_PARSING);
            }
        }
    }
}
