/*
 * Mutable holder of a label, priority and position. Position has a setter but no getter here, so
 * reading it goes through the public field.
 */
package unnamed;

public class RecordHolder {
    public int priority;
    public int position;
    public String label;

    public String getLabel() {
        return label;
    }

    public int getPriority() {
        return priority;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
