/*
 * Builds and inspects result values: a failure is a Result.Failure holding its exception, and
 * throwOnFailure rethrows that exception while letting any other object pass.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ResultUtils
{
	@NotNull
	public static final Object createFailure(@NotNull final Throwable exception)
	{
		NullChecks.checkNotNullParameter(exception, "exception");
		return new Result.Failure(exception);
	}

	public static final void throwOnFailure(@NotNull final Object obj)
	{
		// The outer throw is never reached because rethrowUnchecked throws itself; it only lets
		// the compiler treat this as a throw.
		if (obj instanceof Result.Failure)
			throw rethrowUnchecked(((Result.Failure) obj).exception);
	}

	// Rethrows any Throwable without it having to be declared
	private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable exception) throws T
	{
		throw (T) exception;
	}
}
