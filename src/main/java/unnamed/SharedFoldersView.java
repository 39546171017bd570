package unnamed;

import java.util.List;

/**
 * The shared-records screen (SharedFoldersListActivity, tabs shared by me / with me) as its presenter drives it.
 */
public interface SharedFoldersView {

    void dismissLoading();

    void onSharedByMeListLoaded(List<Object> list);

    void onSharedWithMeListLoaded(List<Object> list);

    void refreshSharedByMeFragment();

    void refreshSharedWithMeFragment();

    void showMessage(String message);

    void showSharedByMeTab();

    void showSharedWithMeTab();

}
