package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The template of a text row in the health-tips list: its style data ("cellwithtext" of the
 * section), empty when the section has none.
 */
public class ListItemData {

    private Map<String, Object> data = new HashMap<>();

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data == null ? new HashMap<>() : data;
    }
}
