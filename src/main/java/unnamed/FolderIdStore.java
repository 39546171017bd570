/*
 * Turns the folder id array from the folders config into an ordered set. It also writes such a set
 * to preferences as one comma-separated string.
 */
package unnamed;

import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/** The ids of the folders of "My folders" ("list_my_folders" of the folders config). */
public final class FolderIdStore {

    private FolderIdStore() {
    }

    /**
     * getInt throws JSONException for an entry that is not a number, so no partial set is
     * returned.
     */
    public static Set<Integer> parseFolderIds(JSONArray folderIds) throws JSONException {
        // LinkedHashSet keeps first-seen order and drops repeats. For example, [5, 3, 5] gives {5,
        // 3}, saved as "5,3".
        Set<Integer> ids = new LinkedHashSet<>();
        for (int i = 0; i < folderIds.length(); i++) {
            ids.add(folderIds.getInt(i));
        }
        return ids;
    }

    public static void saveFolderIds(Set<Integer> folderIds) {
        AppPrefs.putStringInPrefs("list_my_folders", TextUtils.join(",", folderIds));
    }
}
