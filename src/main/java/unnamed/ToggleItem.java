package unnamed;

/**
 * A list item holding a label, description, and enabled state.
 */
public class ToggleItem extends ListItemBase {

    /** The label text for the toggle item. */
    public boolean enabled;

    /** The description text for the toggle item. */
    public String label;

    /** Whether the toggle is currently enabled. */
    public String description;

    /**
     * Returns the label text.
     *
     * @return the label
     */
    public String getLabel() {
        // Nothing here sets this field, so it is null until assigned.
        return label;
    }

    /**
     * Returns the description text.
     *
     * @return the description
     */
    public String getDescription() {
        // Nothing here sets this field, so it is null until assigned.
        return description;
    }

    /**
     * Returns whether the toggle is enabled.
     *
     * @return true if enabled, false otherwise
     */
    public boolean isEnabled() {
        // The field defaults to false until assigned.
        return enabled;
    }

    /** The field's input type (e.g. textDropdown, textNoEdit). */
    public String type;

    /** The field's name, its key in the submitted user details. */
    public String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
