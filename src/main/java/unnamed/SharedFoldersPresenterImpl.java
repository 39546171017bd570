package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the shared folder list (SharedFolderLoader.fetchSharedFolders) and gives each tab its part:
 * folders the signed-in user owns are "shared by me", the others "shared with me". An empty part
 * shows that tab's empty state; a failure shows the server's message.
 */
public class SharedFoldersPresenterImpl implements SharedFoldersPresenter {

    private final SharedFoldersView view;

    public SharedFoldersPresenterImpl(SharedFoldersView view) {
        this.view = view;
    }

    @Override
    public void loadSharedByMe(Context context) {
        load(true);
    }

    @Override
    public void loadSharedWithMe(Context context) {
        load(false);
    }

    private void load(final boolean byMe) {
        SharedFolderLoader.fetchSharedFolders(new ListLoadCallback() {
            @Override
            public void onSuccess(List items) {
                view.dismissLoading();
                List<Object> rows = split(items, byMe);
                if (byMe) {
                    view.onSharedByMeListLoaded(rows);
                    if (rows.isEmpty()) {
                        view.showSharedByMeTab();
                    }
                } else {
                    view.onSharedWithMeListLoaded(rows);
                    if (rows.isEmpty()) {
                        view.showSharedWithMeTab();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                view.dismissLoading();
                view.showMessage(error);
            }
        });
    }

    /** The rows of one tab: folders owned by the user when byMe, the others otherwise. */
    static List<Object> split(List<?> folders, boolean byMe) {
        List<Object> rows = new ArrayList<>();
        if (folders != null) {
            for (Object item : folders) {
                if (item instanceof VersionedRecord && ((VersionedRecord) item).hasStatusFlag() == byMe) {
                    rows.add(new SharedFolderItem((VersionedRecord) item));
                }
            }
        }
        return rows;
    }
}
