package unnamed;

/**
 * Collapses or expands the stacked steps of the order tracker. Implemented by {@link TrackAdapter}.
 */
public interface StackToggleListener {
    void toggleExpanded();
}
