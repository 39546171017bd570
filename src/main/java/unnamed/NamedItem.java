/*
 * Contract for items that expose a non-null name through getName.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface NamedItem {

    @NotNull
    String getName();
}
