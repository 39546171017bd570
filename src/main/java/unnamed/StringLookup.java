/*
 * Finds strings for a query string and registers a listener.
 */
package unnamed;

import java.util.List;

public interface StringLookup {
    List<String> find(String str);

    void register(LookupListener lookupListener);
}
