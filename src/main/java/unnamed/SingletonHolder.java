/*
 * A stateless class exposing one shared instance through INSTANCE.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SingletonHolder {
	@NotNull
	public static final SingletonHolder INSTANCE = new SingletonHolder();
}
