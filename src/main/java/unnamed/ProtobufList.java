/*
 * Declares a random-access List that can be frozen, checked for mutability and copied with
 * capacity.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface ProtobufList extends List, RandomAccess {
    void makeImmutable();

    boolean isMutable();

    ProtobufList mutableCopyWithCapacity(int i);
}
