/*
 * Wraps another params validator: validate forwards to the delegate, and validateAll throws
 * InvalidJobParametersException for any non-null error list. Only a null list passes, so an empty
 * list also counts as invalid.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

public class JobValidator implements ParamsValidator {

  public JobValidator(final ParamsValidator delegate) {
    this.delegate = delegate;
  }

  @Override
  public List<String> validate(final JobParams params) {
    return delegate.validate(params);
  }

  // A non-null error list means the parameters are invalid.
  public static void throwIfInvalid(final List<String> errors) {
    if (errors != null) {
      throw new InvalidJobParametersException("JobParameters is invalid", errors);
    }
  }

  public final void validateAll(final JobParams params) {
    final List<String> errors = validate(params);

    throwIfInvalid(errors);
  }

  public static final class InvalidJobParametersException extends RuntimeException {
    public InvalidJobParametersException(
        final String message,
        final List<String> errors) {
      // The first error follows the colon directly, and each later error starts a new line
      // prefixed with a dash.
      super(message + ": " + TextUtils.join("\n  - ", errors));
      this.errors = errors;
    }

    public final List<String> errors;
  }

  public final ParamsValidator delegate;
}
