package unnamed;

/** The first item of a home-tab page: the module item whose action the page opens with. */
public class PageItem extends DashboardModuleItem {
}
