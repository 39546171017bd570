/*
 * Unchecked exception carrying a fixed message about absent required fields; toProtoError wraps
 * getMessage() in a new ProtoError.
 */
package unnamed;

import java.util.List;

public class MissingFieldsException extends RuntimeException {
  private static final long serialVersionUID = -7466929953374883507L;

  public MissingFieldsException(final bp4 partial) {
    super("Message was missing required fields.  "
        + "(Lite runtime could not determine which fields were missing).");
  }

  public ProtoError toProtoError() {
    return new ProtoError(getMessage());
  }

  public final List<String> missingFieldNames = null;
}
