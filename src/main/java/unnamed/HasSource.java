/*
 * Owner that also exposes a non-null Source.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface HasSource extends Owner {

    @NotNull
    Source getSource();
}
