package unnamed;

/**
 * Told which dashboard module item was tapped.
 */
public interface DashboardItemListener {

    void onModuleItemClicked(DashboardModuleItem item);

}
