package unnamed;

import com.hh.healthhub.dynamic.ui.dashboard.ServicesFragment;

/**
 * The Services tab (ServicesFragment) as its presenter feeds it: the page, its refreshes and
 * events.
 */
public interface ServicesCallback {

    void onPageLoaded(PageData page);

    void onPageRefreshed(PageData pageResponse);

    void onPageDataReceived(RecordsPageData data);

    void onEventReceived(EventMessage event);

    void onToggleRequested(ServicesFragment.ToggleCallback callback);

}
