package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Forwards errors to the error reporter.
 */
public final class FlowErrors {
    /**
     * Reports {@code error} for {@code target}.
     *
     * @param target the handle the error belongs to
     * @param error  the error to report
     */
    public static final void handleError(@NotNull FlowHandle<?> target, @Nullable Throwable error) {
        // error may be null and is passed on unchanged.
        ErrorReporter.report(target, error);
    }

}
