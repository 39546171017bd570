package unnamed;

import android.content.Context;

/**
 * Presenter of the shared records screen (SharedFoldersListActivity): loads the folders the user
 * shared and those shared with the user.
 */
public interface SharedFoldersPresenter {

    void loadSharedByMe(Context context);

    void loadSharedWithMe(Context context);
}
