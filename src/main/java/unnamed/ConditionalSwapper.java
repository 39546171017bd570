package unnamed;

/**
 * enabled is fixed at construction, so an instance always swaps or never does.
 */
public final class ConditionalSwapper {
    public final boolean enabled;

    public ConditionalSwapper(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Меняет местами первую и третью точки, если перестановка включена и точек не меньше трёх.
     *
     * @param pointsFromSource - исходный массив точек
     */
    public void swapFirstAndThird(final Point2D[] pointsFromSource) {
        // Changes the caller's array in place; null or shorter arrays pass without error.
        if (enabled && pointsFromSource != null && pointsFromSource.length >= 3) {
            // переставляем местами
            Point2D temp = pointsFromSource[0];
            pointsFromSource[0] = pointsFromSource[2];
            pointsFromSource[2] = temp;
        }
    }
}
