package unnamed;

/** The actions offered on a My Reports item (record or folder). */
public enum ReportAction {
    RENAME, DELETE, SHARE, MOVE, EDIT, DOWNLOAD, DETAILS
}
