package unnamed;

import java.util.List;

/** A page of a dynamic tab as its presenter hands it over: the page's items (read directly by the tabs). */
public class PageData {

    public List<DashboardModuleItem> items;

    public PageData() {
    }

    public PageData(List<DashboardModuleItem> items) {
        this.items = items;
    }
}
