/*
 * Mutable pair of flags, checked and expanded, set together by the constructor and changed one at
 * a time by the setters. The fields are public, so they can also be written directly.
 */
package unnamed;

public final class ToggleState {
    public boolean checked;
    public boolean expanded;

    public ToggleState(boolean checked, boolean expanded) {
        this.checked = checked;
        this.expanded = expanded;
    }


    public final boolean getExpanded() {
        return this.expanded;
    }

    public final boolean getChecked() {
        return this.checked;
    }


    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }


}
