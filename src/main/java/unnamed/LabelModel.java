/*
 * Mutable holder of a title and subtitle; the title can be set but has no getter here.
 */
package unnamed;

public class LabelModel {
    public String title;
    public String subtitle;

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
