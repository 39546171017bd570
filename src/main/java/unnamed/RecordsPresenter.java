package unnamed;

import android.content.Context;

/**
 * Presenter of a section-driven tab (My Records; Services through ServicesPresenter): the tab's
 * page, the data of each section, and the pages the user has handled.
 */
public interface RecordsPresenter {

    /** The answer of one section load: the data or the error, then completion. */
    interface LoadCallback {
        void onSuccess(CollectionItemData section);

        void onError(Exception e);

        void onFinished();
    }

    /** Loads the tab's page again; the view receives it through onPageDataReceived. */
    void reset(Context context);

    void loadSection(Context context, RecordsPageData page, CollectionItemData section, LoadCallback callback);

    void handlePage(PageData page);
}
