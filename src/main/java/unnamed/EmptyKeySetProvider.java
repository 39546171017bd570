package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * Returns an empty set of keys.
 */
public final class EmptyKeySetProvider implements KeySetSource {
    /**
     * Collections.emptySet is immutable, so callers cannot add keys to it.
     */
    @Override
    public Set<KeyInfo> getKeys() {
        return Collections.emptySet();
    }
}
