package unnamed;

import android.content.Context;

import java.util.List;

/** Takes records out of a folder the user shared (stops sharing them) and tells the screen. */
public interface UnshareHelper {

    void unshare(Context context, List<Record2> records, int folderId);
}
