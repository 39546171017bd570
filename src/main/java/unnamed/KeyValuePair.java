/*
 * Modifier listener that also exposes a FactoryBackedLazy key and a value of type T.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface KeyValuePair<T> extends Modifier.Listener {

    @NotNull
    FactoryBackedLazy<T> getKey();

    T getValue();

}
