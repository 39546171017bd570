package unnamed;

import java.util.Map;

/** Configuration of the tip-of-the-day component: its tip item and the header settings by key (extrasMap). */
public class TipOfTheDayData extends CollectionItemData {

    private Map<String, Object> extrasMap;

    public Map<String, Object> getExtrasMap() { return extrasMap; }
    public void setExtrasMap(Map<String, Object> extrasMap) { this.extrasMap = extrasMap; }
}
