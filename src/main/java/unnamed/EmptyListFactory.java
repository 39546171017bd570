/*
 * Singleton that supplies a new, empty, mutable ArrayList on each get or apply call; apply ignores
 * its argument. emptyListSupplier casts the same instance to any element type, which works because
 * each list it returns is new and empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public enum EmptyListFactory implements Supplier<List<Object>>, Function<Object, List<Object>> {
    INSTANCE;

    @Override
    public List<Object> get() {
        return new ArrayList();
    }

    @Override
    public List<Object> apply(Object t) {
        return new ArrayList();
    }

    public static <T> Supplier<List<T>> emptyListSupplier() {
        return (Supplier) INSTANCE;
    }
}
