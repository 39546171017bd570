/*
 * Serializable holder for a code and four strings; the fields are public, so callers can read
 * label, subtitle and note directly even though only code and title have getters.
 */
package unnamed;

import java.io.Serializable;

public class Payload implements Serializable {

    public int code;
    public String title;
    public String label;
    public String subtitle;
    public String note;

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
