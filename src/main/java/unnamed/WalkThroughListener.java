package unnamed;

/** Listener the start-up walk-through keeps for its page changes. */
public interface WalkThroughListener {
}
