/*
 * Handles a jx3 response and a RequestPayload; either may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface PayloadHandler {

    void handleResponse(jx3 keyset) throws IOException;

    void handleRequest(RequestPayload request) throws IOException;
}
