/*
 * Mutable holder of a title, subtitle and priority, whose natural order puts higher priorities
 * first.
 */
package unnamed;

public class PrioritizedItem implements Comparable<PrioritizedItem> {
    public String title;
    public String subtitle;
    public int priority;


    @Override
    public int compareTo(PrioritizedItem otherItem) {
        // Negating the difference reverses ascending order: priorities 5 and 2 give -(5 - 2) = -3,
        // so 5 sorts first.
        return -(this.priority - otherItem.getPriority());
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
