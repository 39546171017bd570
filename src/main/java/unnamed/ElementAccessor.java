/*
 * Interface returning a non-null FloatValueSource for an integer index.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ElementAccessor {

    @NotNull
    FloatValueSource get(int index);
}
