/*
 * BaseModel subclass that holds a public title and subtitle and returns them through plain
 * getters.
 */
package unnamed;

public class NamedValue extends BaseModel {
    public String title;
    public String subtitle;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

}
