/*
 * Plain state holder that satisfies SessionController by returning its public fields. isActive
 * reports enabled, getHandle returns format, and getConfig returns layout.
 */
package unnamed;

public final class ResultHolder implements SessionController {
    public boolean enabled;
    public LayoutConfig layout;
    public FormatConfig format;
    public int[] indices;
    public TargetSpec[] targets;

    @Override
    public boolean isActive() {
        return enabled;
    }


    @Override
    public FormatConfig getHandle() {
        return format;
    }

    @Override
    public LayoutConfig getConfig() {
        return layout;
    }

    /**
     * Returns the field array itself, so writes by callers change this holder's state.
     */
    public TargetSpec[] getTargets() {
        return targets;
    }

    public int[] getIndices() {
        return indices;
    }

}
