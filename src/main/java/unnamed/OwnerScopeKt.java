package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Creates {@link ou0} instances for an optional {@link qs3}.
 *
 * @see ou0
 * @see qs3
 */
public final class OwnerScopeKt {
	@NotNull
	public static final ou0 createScope(@Nullable qs3 job) {
		// A null job is passed to mz7 unchanged.
		return new mz7(job);
	}

	// Default-argument form: bit 0 of the mask replaces the job with null.
	public static ou0 createScope$default(qs3 job, int mask, Object marker) {
		if ((mask & 1) != 0) {
			job = null;
		}

		// Mask bits other than bit 0, and the marker, are ignored.
		return createScope(job);
	}
}
