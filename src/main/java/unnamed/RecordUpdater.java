/*
 * Sends one mark or unmark request for a set of records. Their server ids go as a JSON array
 * string, records without an id are left out, and the reply reaches the callback.
 */
package unnamed;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/** Marks or unmarks records on the server (with the user's auth details). */
public final class RecordUpdater {

    private RecordUpdater() {
    }

    public static void updateMarkStatus(Set<Record2> records, boolean mark, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("record_ids", new JSONArray(RecordDownloader.getRecordIds(new ArrayList<>(records))).toString());
        params.put("mark", mark);
        UserSession.addAuthDetails(params);
        new ApiRequest2(callback).execute(new AuthRequest(ApiUrls.RECORDS_MARK_URL, params));
    }
}
