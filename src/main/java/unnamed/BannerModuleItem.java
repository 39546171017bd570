package unnamed;

/** The banner that heads a dynamic screen's page: a module item (title, url, action). */
public class BannerModuleItem extends DashboardModuleItem {
}
