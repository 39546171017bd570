/*
 * A mutable, serializable holder for a sequence number, label, time, unit and value type. Its
 * setters fill it, and its fields are also public for direct reads.
 */
package unnamed;

import java.io.Serializable;

public class HealthValueRecord implements Serializable {
    public int sequence;
    public String label;
    public String time;
    public String unit;
    public int valueType;

    public void setValueType(int i) {
        valueType = i;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSequence(int currentSequence) {
        sequence = currentSequence;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
