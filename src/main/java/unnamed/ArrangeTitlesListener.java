package unnamed;

/**
 * Told when a removable input row (the care-team form's ComponentCustomView) has taken itself out
 * of its parent layout, so the screen can arrange the titles of the rows left.
 */
public interface ArrangeTitlesListener {
    void onComponentRemoved();
}
