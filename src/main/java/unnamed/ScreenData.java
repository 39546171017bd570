package unnamed;

import java.util.Map;

/** A dynamic screen of the home tab: its page name (for tracking) and its sections by key. */
public class ScreenData extends CollectionItemData {

    private String pageName;
    private Map<String, CollectionItemData> sections;

    public String getPageName() { return pageName; }
    public void setPageName(String pageName) { this.pageName = pageName; }
    public Map<String, CollectionItemData> getSections() { return sections; }
    public void setSections(Map<String, CollectionItemData> sections) { this.sections = sections; }
}
