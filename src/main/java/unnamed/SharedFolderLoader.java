/*
 * Loads shared folders from the server and turns JSON responses into VersionedRecord lists,
 * reporting through an optional ListLoadCallback. The success handler of fetchSharedFolders and
 * updateSharedRecords both parse inside an AccountRepository transaction: begin, parse, mark
 * successful, notify, and endTransaction always runs in finally. A parse exception skips the
 * success mark and reaches the callback as onFailure with its message. Both parsers are static
 * synchronized, so they share the class lock and never run concurrently.
 */
package unnamed;

import com.hh.healthhub.HealthHubApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SharedFolderLoader {

    public static void fetchSharedFolders(final ListLoadCallback listLoadCallback) {
        String url = ApiUrls.sharedFoldersUrl;
        HashMap<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);

        Consent callback = new Consent() {
            @Override
            public void onSuccess(Object result) {
                Logger3.info("this is shared folder response received");

                AccountRepository currentInstance = AccountRepository.getCurrentInstance();
                try {
                    Logger3.info("ShatedFolderWS");
                    currentInstance.beginTransaction();
                    List parseSharedFolders = SharedFolderLoader.parseSharedFolders((JSONObject) result);
                    currentInstance.setTransactionSuccessful();
                    // Success is reported before endTransaction runs, and an exception thrown by
                    // the callback's onSuccess is caught below and reported again as onFailure.
                    if (listLoadCallback != null) {
                        listLoadCallback.onSuccess(parseSharedFolders);
                    }
                } catch (Exception e) {
                    Logger3.error(e);
                    if (listLoadCallback != null) {
                        listLoadCallback.onFailure(e.getMessage());
                    }
                } finally {
                    currentInstance.endTransaction();
                }
            }

            @Override
            public void onError(String message, Exception e) {
                Logger3.info("this is shared folder exception");
                if (listLoadCallback != null) {
                    listLoadCallback.onFailure(message);
                }
                Logger3.error(e);
            }

            @Override
            public void onStatus(String message, Object result) {
                Logger3.info("this is shared folder error");
                if (listLoadCallback != null) {
                    listLoadCallback.onFailure(message);
                }
            }
        };

        new ApiRequest2(callback).execute(new AuthRequest(url, params));
    }

    public static void updateSharedRecords(ListLoadCallback listLoadCallback, JSONObject response) {
        AccountRepository currentInstance = AccountRepository.getCurrentInstance();
        try {
            Logger3.info("updateSharedRecords");
            currentInstance.beginTransaction();
            List<VersionedRecord> parseFolderData = SharedFolderLoader.parseFolderData(response);
            currentInstance.setTransactionSuccessful();
            if (listLoadCallback != null) {
                listLoadCallback.onSuccess(parseFolderData);
            }
        } catch (Exception e) {
            Logger3.error(e);
            if (listLoadCallback != null) {
                listLoadCallback.onFailure(e.getMessage());
            }
        } finally {
            currentInstance.endTransaction();
        }
    }

    public static synchronized List<VersionedRecord> parseFolderData(JSONObject response) throws Exception {
        List<VersionedRecord> records = new ArrayList<>();
        // The response must hold contents.folder_data as an array; a missing key throws
        // JSONException, which updateSharedRecords reports as a failure.
        JSONArray folders = response.getJSONObject("contents").getJSONArray("folder_data");
        for (int i = 0; i < folders.length(); i++) {
            JSONObject folder = folders.getJSONObject(i);
            // optInt yields 0 when id is absent or not numeric, whereas details and image_ids are
            // required and throw if missing.
            int folderId = folder.optInt("id");
            JSONArray imageIds = folder.getJSONObject("details").getJSONArray("image_ids");
            // removeUser is called once per image id, using the folder id and UserSession.userId,
            // before the folder is parsed; image_ids [7, 9] means two calls.
            for (int j = 0; j < imageIds.length(); j++) {
                AccountRepository.getInstance(HealthHubApplication.getAppContext()).removeUser(folderId, imageIds.getInt(j), UserSession.userId);
            }
            records.add(ProbableAccountsHandler.parseRecord(folders.getJSONObject(i)));
        }
        return records;
    }

    public static List parseSharedFolders(JSONObject response) throws Exception {
        return parseFolderList(response);
    }

    public static synchronized List<VersionedRecord> parseFolderList(JSONObject response) throws Exception {
        // The session is cleared before any parsing, so the clear has already happened even when
        // contents is absent and getJSONArray throws.
        AccountRepository.getInstance(HealthHubApplication.getAppContext()).clearSession();
        List<VersionedRecord> records = new ArrayList<>();
        // Here contents itself is the folder array, unlike contents.folder_data in
        // parseFolderData.
        JSONArray folders = response.getJSONArray("contents");
        for (int i = 0; i < folders.length(); i++) {
            records.add(ProbableAccountsHandler.parseRecord(folders.getJSONObject(i)));
        }
        return records;
    }
}
