/*
 * IOException that carries an HTTP status code. Every constructor chains into the three-argument
 * one, which appends the code to the message.
 */
package unnamed;

import java.io.IOException;

public final class HttpException extends IOException {
    private static final long serialVersionUID = 1;
    public final int statusCode;

    public HttpException(int i) {
        this("Http request failed", i);
    }

    public HttpException(String str, int i) {
        this(str, i, null);
    }

    public HttpException(String str, int i, Throwable th) {
        // For example, new HttpException(404) has the message "Http request failed, status code:
        // 404".
        super(str + ", status code: " + i, th);
        this.statusCode = i;
    }
}
