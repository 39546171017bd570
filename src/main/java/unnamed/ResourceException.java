/*
 * Unchecked Android runtime exception that carries only a detail message.
 */
package unnamed;

import android.util.AndroidRuntimeException;

public final class ResourceException extends AndroidRuntimeException {
    public ResourceException(final String detailMessage) {
        super(detailMessage);
    }
}
