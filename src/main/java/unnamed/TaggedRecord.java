/*
 * Entity with a label, a nullable Long timestamp, an insertion-ordered set of tags and a
 * description. All are public fields with getters and setters, except tags, which has neither.
 */
package unnamed;

import java.util.LinkedHashSet;

public class TaggedRecord extends Entity {

    public String label;

    public Long timestamp;

    public LinkedHashSet<String> tags;

    public String description;

    public boolean hasTags() {
        // A null set counts the same as an empty one.
        return tags != null && !tags.isEmpty();
    }

    public String getLabel() {
        return label;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getDescription() {
        return description;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
