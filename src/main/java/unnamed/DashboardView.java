/*
 * Callbacks a presenter calls on the home tab once its work is done: screen and page data on first
 * load and on refresh, prompts and messages, and the family list; the tab decides how each one is
 * shown.
 */
package unnamed;

import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel;
import java.util.ArrayList;

/**
 * The home tab (DashboardHomeFragment) as its presenter drives it.
 */
public interface DashboardView {

    void onDismiss();

    void onRefresh();

    void onRetry();

    void onMessage(String msg);

    void onActionClick(String status, String message, String actionUrl, boolean canViewProfile, int actions);

    void onScreenDataLoaded(ScreenData screenData);

    void onPageLoaded(PageData page);

    void onPageRefreshed(PageData page);

    void onFeedbackClosed();

    void onFamilyListLoaded(ArrayList<FamilyRelationshipModel> familyRelationshipModelList);

}
