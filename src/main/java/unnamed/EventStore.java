/*
 * Declares a Closeable store of persisted events grouped by TransportContext. It persists, lists,
 * deletes and marks failed events, reports pending work and backends, keeps a next call time per
 * context, and returns an int from cleanUp.
 */
package unnamed;

import java.io.Closeable;

public interface EventStore extends Closeable {

    long getNextCallTime(TransportContext transportContext);

    void recordNextCallTime(TransportContext transportContext, long nextCallTime);

    boolean hasPendingEvents(TransportContext transportContext);

    Iterable<TransportContext> getBackends();

    PersistedEvent persist(TransportContext transportContext,
                           AbstractMetadata metadata);

    void deleteEvents(Iterable<PersistedEvent> events);

    void recordFailure(Iterable<PersistedEvent> iterable);

    int cleanUp();

    Iterable<PersistedEvent> getEvents(TransportContext transportContext);
}
