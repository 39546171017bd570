package unnamed;

import java.util.Map;

/** The page of a dynamic tab (records, services, health tips): its id, title, header style entries (extras) and sections by key. */
public class RecordsPageData {

    private String pageId;
    private String title;
    private Map<String, Object> extras;
    private Map<String, CollectionItemData> sections;

    public String getPageId() { return pageId; }
    public void setPageId(String pageId) { this.pageId = pageId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public Map<String, Object> getExtras() { return extras; }
    public void setExtras(Map<String, Object> extras) { this.extras = extras; }
    public Map<String, CollectionItemData> getSections() { return sections; }
    public void setSections(Map<String, CollectionItemData> sections) { this.sections = sections; }
}
