/*
 * Declares a store that exposes a map from long ids to jb7 values, adds and replaces eb7 sources,
 * tracks a current id, commits or conditionally advances between ids, and can be cleared.
 */
package unnamed;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface SnapshotStore {
    @NotNull
    Map<Long, jb7> getEntries();

    void removeEntry(long id);

    void addEntry(@NotNull eb7 source);

    void selectEntry(long id);

    @NotNull
    eb7 replaceEntry(@NotNull eb7 newSource);

    long getCurrentId();

    void commitSnapshot(@NotNull y04 coordinates, long newId, @NotNull kb7 activeSink);

    void discardBefore(long fallbackId);

    boolean tryAdvance(@NotNull y04 coordinates, long fromId, long toId, boolean coordinatesChanged, @NotNull kb7 activeSink);

    void clear();

}
