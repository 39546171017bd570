package unnamed;

/**
 * Navigation requests to the home screen: open a module item (at its position in the bottom bar), show or hide the consultation card.
 */
public interface DashboardNavigator {

    void onModuleItemSelected(DashboardModuleItem item, int position);

    void onConsultationToggle(boolean addConsultation);

}
