/*
 * Mutable entity that pairs a display label with a string value through plain getters and setters.
 */
package unnamed;

public class LabeledValue extends Entity {
    public String label;
    public String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
