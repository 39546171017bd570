package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The records of one shared folder (shared with me or by me) for a record screen, page by page
 * from the stored records filed in that folder.
 */
public class FolderDataSource implements RecordDataSource {

    /** Records per page; a page shorter than this is the last. */
    public static final int PAGE_SIZE = 20;

    public final int folderId;

    public FolderDataSource(int folderId) {
        this.folderId = folderId;
    }

    @Override
    public List<Record2> loadPage(Context context, int page) {
        return AccountRepository.getInstance(context).getFolderRecordsPage(folderId, page, PAGE_SIZE);
    }
}
