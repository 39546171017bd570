/*
 * Plain mutable holder: each public field can be read or written directly or through its getter
 * and setter, which add no checks.
 */
package unnamed;

import java.util.List;

/**
 * Source block of an info tip: title, description and other sources.
 */
public class SourceInfo {
    public String title;
    public String description;
    public List<SourceReference> otherSources;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored list itself, so a caller's changes show here; null until a list is set.
     */
    public List<SourceReference> getOtherSources() {
        return otherSources;
    }

    public void setOtherSources(List<SourceReference> otherSources) {
        this.otherSources = otherSources;
    }
}
