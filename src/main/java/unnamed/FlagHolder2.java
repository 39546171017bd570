/*
 * Holds two public boolean flags, with getters for both and a setter only for selected.
 */
package unnamed;

public final class FlagHolder2 {
    public boolean selected;
    public boolean enabled;

    public final boolean getSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}
