/*
 * Fans each batch out to every registered BatchListener in the order they were added, passing the
 * same JSONArray and end flag to each.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

public final class CompositeBatchListener implements BatchListener {

    @NotNull
    public final List<BatchListener> listeners = new ArrayList<BatchListener>();

    @Override
    public void dispatchBatch(@NotNull JSONArray batch, boolean atEnd) {
        yo3.j(batch, "batch");
        // The ArrayList iterator is fail-fast, so adding a listener from inside a dispatch throws
        // ConcurrentModificationException.
        Iterator<BatchListener> iterator = listeners.iterator();

        while (iterator.hasNext()) {
            BatchListener listener = iterator.next();
            listener.dispatchBatch(batch, atEnd);
        }
    }

    public final void addListener(@NotNull BatchListener listener) {
        yo3.j(listener, "listener");
        // Duplicates are not filtered out; a listener added twice receives every batch twice.
        listeners.add(listener);
    }
}
