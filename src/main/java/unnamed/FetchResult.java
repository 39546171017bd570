package unnamed;

import java.util.List;

/**
 * A stored settings entry: its key, the settings JSON and its version, plus the timer items
 * parsed from the JSON once it is read.
 */
public class FetchResult {
    public String key;
    public String json;
    public String version;
    public List<PinTimerItem> timerItems;

    public String getKey() {
        return key;
    }

    public String getJson() {
        return json;
    }

    public String getVersion() {
        return version;
    }

    public void setTimerItems(List<PinTimerItem> timerItems) {
        this.timerItems = timerItems;
    }

    public List<PinTimerItem> getItems() {
        return timerItems;
    }
}
