/*
 * Single-method interface mapping an HttpRequest to the HttpRequest intercept returns.
 */
package unnamed;

public interface RequestInterceptor {
    HttpRequest intercept(HttpRequest request);
}
