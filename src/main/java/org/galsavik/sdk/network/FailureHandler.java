/*
 * Turns an exception thrown by a network call into a NetworkError holding a code, a localized
 * message from string resources and a NetworkErrorKind. The default method forwards to the static
 * DefaultImpls.parseNetworkError, so implementers inherit it without overriding. That method sorts
 * by exception type, and an HttpException goes on to a private overload. The overload checks the
 * status code, the response and the error body, and finally looks in the body's JSON for an errors
 * or message field. Codes 100 to 105 are local, while server-described errors keep the HTTP
 * status.
 */
package org.galsavik.sdk.network;

import android.content.Context;

import java.io.IOException;
import java.net.SocketTimeoutException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.common.Utilities.LorlaNiaExceptionHandler;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

import unnamed.R;

public interface FailureHandler {
    public static final Companion COMPANION = Companion.$$INSTANCE;

    @NotNull
    default NetworkError parseNetworkError(@NotNull Context applicationContext, @NotNull Exception error) {
        return DefaultImpls.parseNetworkError(this, applicationContext, error);
    }

    public static final class Companion {
        @NotNull
        private static final String TAG = "FailureHandler";
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }

    public static final class DefaultImpls {
        @NotNull
        public static NetworkError parseNetworkError(@NotNull FailureHandler handler, @NotNull Context applicationContext, @NotNull Exception error) {
            NetworkError parseHttpError;
            Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
            Intrinsics.checkNotNullParameter(error, "error");
            // The order matters: SocketTimeoutException is a subclass of IOException, so testing
            // IOException first would report timeouts as code 104 instead of 103.
            if (error instanceof HttpException) {
                parseHttpError = parseNetworkError(handler, applicationContext, (HttpException) error);
            } else if (error instanceof SocketTimeoutException) {
                String message = applicationContext.getString(R.string.network_error_socket_connection_failure);
                Intrinsics.checkNotNullExpressionValue(message, "applicationContext.getSt\u2026ocket_connection_failure)");
                parseHttpError = new NetworkError(103, message, NetworkErrorKind.SOCKET_TIMEOUT);
            } else if (error instanceof IOException) {
                String message = applicationContext.getString(R.string.network_error_io_exception);
                Intrinsics.checkNotNullExpressionValue(message, "applicationContext.getSt\u2026twork_error_io_exception)");
                parseHttpError = new NetworkError(104, message, NetworkErrorKind.IO);
            } else {
                // Any exception that is neither an HttpException nor an IOException becomes code
                // 105 with kind UNKNOWN.
                String message = applicationContext.getString(R.string.network_error_unknown);
                Intrinsics.checkNotNullExpressionValue(message, "applicationContext.getSt\u2026ng.network_error_unknown)");
                parseHttpError = new NetworkError(105, message, NetworkErrorKind.UNKNOWN);
            }
            return parseHttpError;
        }

        /**
         * Returns at the first check that fails; only a readable, non-blank JSON object body can
         * supply a server message.
         */
        private static NetworkError parseNetworkError(FailureHandler handler, Context context, HttpException e) {
            String errorBodyString;
            // A status code of 0 is treated as a connectivity problem: code 100 with kind
            // INTERNET.
            if (e.code() == 0) {
                String message = context.getString(R.string.network_error_poor_internet);
                Intrinsics.checkNotNullExpressionValue(message, "applicationContext.getSt\u2026work_error_poor_internet)");
                return new NetworkError(100, message, NetworkErrorKind.INTERNET);
            }
            Response<?> response = e.response();
            // Without a Response there is no body to read, so code 101 is returned.
            if (response == null) {
                String message = context.getString(R.string.network_error_no_response);
                Intrinsics.checkNotNullExpressionValue(message, "applicationContext.getSt\u2026etwork_error_no_response)");
                return new NetworkError(101, message, NetworkErrorKind.HTTP);
            }
            ResponseBody errorBody = response.errorBody();
            if (errorBody == null) {
                errorBodyString = null;
            } else {
                try {
                    // string() reads and closes the body, so it can be read only once. An
                    // IOException here is reported as an IO NetworkError with code 104.
                    errorBodyString = errorBody.string();
                } catch (IOException ioException) {
                    String message = context.getString(R.string.network_error_io_exception);
                    Intrinsics.checkNotNullExpressionValue(message, "applicationContext.getSt\u2026twork_error_io_exception)");
                    return new NetworkError(104, message, NetworkErrorKind.IO);
                }
            }
            // A missing body and a blank body both end here; for example, a 500 whose body is only
            // spaces yields code 102, not 500.
            if (errorBodyString == null || StringsKt.isBlank(errorBodyString)) {
                String message = context.getString(R.string.network_error_no_error_body);
                Intrinsics.checkNotNullExpressionValue(message, "applicationContext.getSt\u2026work_error_no_error_body)");
                return new NetworkError(102, message, NetworkErrorKind.HTTP);
            }
            try {
                // A body that is not a JSON object, such as [] or plain text, makes this
                // constructor throw JSONException and lands in the RESPONSE_PARSING branch.
                JSONObject errorObject = new JSONObject(errorBodyString);
                // errors takes precedence over message: when errors is present but is not a
                // string, such as an object or array, message is never consulted and control falls
                // through to the wrong-error-body result.
                if (errorObject.has("errors")) {
                    Object opt = errorObject.opt("errors");
                    if (opt instanceof String) {
                        int code = e.code();
                        String message = errorObject.optString("errors");
                        Intrinsics.checkNotNullExpressionValue(message, "errorObject.optString(\"errors\")");
                        return new NetworkError(code, message, NetworkErrorKind.SERVER);
                    }
                } else if (errorObject.has("message")) {
                    // Example: status 404 with body {"message":"Not found"} yields
                    // NetworkError(404, "Not found", SERVER).
                    int code = e.code();
                    String message = errorObject.optString("message");
                    Intrinsics.checkNotNullExpressionValue(message, "errorObject.optString(\"message\")");
                    return new NetworkError(code, message, NetworkErrorKind.SERVER);
                }
                // Reached when errors is not a string or when neither key exists; the HTTP status
                // is kept, but the message is the local wrong-error-body text.
                int code = e.code();
                String message = context.getString(R.string.network_error_wrong_error_body);
                Intrinsics.checkNotNullExpressionValue(message, "applicationContext.getSt\u2026k_error_wrong_error_body)");
                return new NetworkError(code, message, NetworkErrorKind.HTTP);
            } catch (JSONException jsonException) {
                // The parse failure goes to LorlaNiaExceptionHandler before the fallback error is
                // built, and the HTTP status is still returned as the code.
                LorlaNiaExceptionHandler.INSTANCE.handle(jsonException);
                int code = e.code();
                String message = context.getString(R.string.network_error_response_parsing);
                Intrinsics.checkNotNullExpressionValue(message, "applicationContext.getSt\u2026k_error_response_parsing)");
                return new NetworkError(code, message, NetworkErrorKind.RESPONSE_PARSING);
            }
        }
    }
}
