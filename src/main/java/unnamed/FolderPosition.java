package unnamed;

/**
 * One level of the My Reports folder path (ReportsPresenter's stack): the folder shown, its
 * parent, and the list's view mode (0 list, 1 grid) when the folder was opened. Folder id -1 is
 * the top level.
 */
public class FolderPosition {

    private final int folderId;
    private final int parentId;
    private final int viewMode;

    public FolderPosition(int folderId, int parentId, int viewMode) {
        this.folderId = folderId;
        this.parentId = parentId;
        this.viewMode = viewMode;
    }

    /** The directory this position shows (its folder id). */
    public int getDirectoryId() {
        return folderId;
    }

    public int getFolderId() {
        return folderId;
    }

    public int getParentId() {
        return parentId;
    }

    public int getViewMode() {
        return viewMode;
    }
}
