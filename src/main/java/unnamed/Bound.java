/*
 * Two bounds, Min and Max; copyValues returns a fresh array on each call.
 */
package unnamed;

public enum Bound {

    Min, Max;

    public static final Bound[] copyValues() {

        return new Bound[]{Min, Max};
    }
}
