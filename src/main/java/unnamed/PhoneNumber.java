package unnamed;

import java.io.Serializable;

/** A contact number of a listed service, with its label and whether it is the main number. */
public class PhoneNumber implements Serializable {
    private String number;
    private String label;
    private boolean primary;

    public PhoneNumber() {
    }

    public PhoneNumber(String number, String label, boolean primary) {
        this.number = number;
        this.label = label;
        this.primary = primary;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }
}
