package unnamed;

/** The tip that heads a records or services tab page: a module item (title, url, tracking name). */
public class DashboardTipItem extends DashboardModuleItem {
}
