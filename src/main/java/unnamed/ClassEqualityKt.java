/*
 * Tells whether two objects share the exact runtime class; a subclass never matches its
 * superclass.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ClassEqualityKt {
    public static final boolean isSameClass(@NotNull Object x, @NotNull Object y) {
        yo3.j(x, "");
        yo3.j(y, "");
        return x.getClass() == y.getClass();
    }
}
