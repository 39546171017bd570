package unnamed;

import java.lang.reflect.Type;

/**
 * Generic interface that maps a reflective Type to a value of T.
 */
public interface TypeResolver<T> {
    T resolve(Type type);
}
