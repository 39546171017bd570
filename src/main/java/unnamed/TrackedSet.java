/*
 * Set type that also takes on the ReadOnlyCollection and Identifiable contracts and adds no
 * members of its own.
 */
package unnamed;

import java.util.Set;

public interface TrackedSet<E> extends Set<E>, ReadOnlyCollection<E>, Identifiable {
}
