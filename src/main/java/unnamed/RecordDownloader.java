package unnamed;

import com.hh.healthhub.data.dto.UserDto;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Server operations on records chosen in a record screen: their ids, deleting them (from a
 * folder too), and sharing them with users. Requests carry the user's auth details; answers come
 * on the main thread.
 */
public final class RecordDownloader {

    /** The download link of a record's content (a video report's link). */
    private static final String RECORD_LINK_URL = StringDecoder.decode("");

    private RecordDownloader() {
    }

    /** Asks for the record's content link; the reply's "contents" holds it. */
    public static void downloadRecord(int recordId, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("record_id", recordId);
        UserSession.addAuthDetails(params);
        new ApiRequest2(callback).execute(new AuthRequest(RECORD_LINK_URL, params));
    }

    /** The server ids of the records (records without one are left out). */
    public static List<Integer> getRecordIds(List<Record2> records) {
        List<Integer> ids = new ArrayList<>();
        for (Record2 record : records) {
            if (record != null && record.getId() != null) {
                ids.add(record.getId().intValue());
            }
        }
        return ids;
    }

    public static void deleteRecords(List<Record2> records, ResponseCallback callback) {
        deleteRecords(records, -1, callback);
    }

    /** Deletes the records; with a folder id (not -1) they are removed from that folder. */
    public static void deleteRecords(List<Record2> records, int folderId, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("record_ids", new JSONArray(getRecordIds(records)).toString());
        if (folderId != -1) {
            params.put("folder_id", folderId);
        }
        UserSession.addAuthDetails(params);
        new ApiRequest2(callback).execute(new AuthRequest(ApiUrls.RECORDS_DELETE_URL, params));
    }

    /** Shares the records with the users. */
    public static void shareRecords(List<Record2> records, ArrayList<UserDto> users, ShareCallback callback) {
        // The first commit's share request, which reads each contact's number where the contact
        // lists keep it (the email field).
        RecordRequests.shareRecords(records, users, new TextAndJsonCallback() {
            @Override
            public void onJsonReceived(JSONObject jsonObject) {
                callback.onShareResponse(jsonObject);
            }

            @Override
            public void onTextReceived(String message) {
                callback.onShareFailure(message);
            }
        });
    }

    /** Stops sharing the records in the folder the user shared (they leave that folder). */
    public static void unshareRecords(List<Record2> records, int folderId, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("record_ids", new JSONArray(getRecordIds(records)).toString());
        params.put("folder_id", folderId);
        UserSession.addAuthDetails(params);
        new ApiRequest2(callback).execute(new AuthRequest(ApiUrls.UNSHARE_URL, params));
    }
}
