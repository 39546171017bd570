package unnamed;

/**
 * A row of the shared folders lists (SharedFolderCommonFragment): one shared folder.
 */
public class SharedFolderItem {

    private final VersionedRecord folder;

    public SharedFolderItem(VersionedRecord folder) {
        this.folder = folder;
    }

    public VersionedRecord getFolder() {
        return folder;
    }
}
