/*
 * Exposes one getter that returns an IntentDispatcher source.
 */
package unnamed;

public interface SourceProvider {
    IntentDispatcher getSource();
}
