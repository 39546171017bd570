package unnamed;

/** Answer of the folder-name dialog (FolderDialog): the name typed (trimmed), or that it was cancelled. */
public interface FolderDialogCallback {

    void onFolderNameEntered(String folderName);

    default void onCancel() {
    }
}
