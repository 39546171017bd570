/*
 * Creates one Dispatcher when the class loads and returns that same instance to every caller.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SharedDispatchers {
	@NotNull
	public static final Dispatcher dispatcher = DispatcherFactory.create(1008);

	@NotNull
	public static final Dispatcher getDispatcher() {
		return dispatcher;
	}
}
