package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Presenter of the home tab (DashboardHomeFragment): the tab's screen data, the data of each of
 * its sections, the action buttons and the dismissible pages.
 */
public interface SectionPresenter {

    /** The answer of one section load: the loaded data or the error, then completion. */
    interface Callback {
        void onLoaded(CollectionItemData result);

        void onError(Exception e);

        void onComplete();
    }

    void loadScreen(Context context);

    void fetchSection(Context context, ScreenData screen, CollectionItemData section, Callback callback);

    void loadActionItems(List<DashboardModuleItem> actionItems);

    boolean shouldShowPage(CollectionItemData page);

    void markPageHandled(PageData page);
}
