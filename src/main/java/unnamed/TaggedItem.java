/*
 * Serializable bean holding a name, a count and a list of tag strings. tags starts as an empty
 * list, but setTags stores whatever reference it is given, including null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaggedItem implements Serializable {
    public String name;
    public int count;
    public List<String> tags = new ArrayList<>();

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
