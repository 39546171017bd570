package unnamed;

import com.hh.healthhub.HealthHubApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SharedFolderLoader {

    /**
     * Requests the shared folder list with the session's auth details; listLoadCallback may be
     * null on every path.
     */
    public static void fetchSharedFolders(final ListLoadCallback listLoadCallback) {
        String str = ApiUrls.sharedFoldersUrl;
        HashMap<String, String> hashMap = new HashMap<>();
        UserSession.addAuthDetails(hashMap);

        Consent callback = new Consent() {
            @Override
            public void onSuccess(Object obj) {
                Logger3.info("this is shared folder response received");

                AccountRepository currentInstance = AccountRepository.getCurrentInstance();
                try {
                    Logger3.info("ShatedFolderWS");
                    currentInstance.beginTransaction();
                    List parseSharedFolders = SharedFolderLoader.parseSharedFolders((JSONObject) obj);
                    // Reached only when parsing completes; endTransaction in finally runs whether
                    // or not this line was reached.
                    currentInstance.setTransactionSuccessful();
                    if (listLoadCallback != null) {
                        // Called inside the transaction, before endTransaction runs.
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
            public void onError(String str, Exception e) {
                Logger3.info("this is shared folder exception");
                ListLoadCallback listLoadCallback2 = listLoadCallback;
                if (listLoadCallback2 != null) {
                    listLoadCallback2.onFailure(str);
                }
                Logger3.error(e);
            }

            @Override
            public void onStatus(String str, Object obj) {
                Logger3.info("this is shared folder error");
                ListLoadCallback listLoadCallback2 = listLoadCallback;
                if (listLoadCallback2 != null) {
                    listLoadCallback2.onFailure(str);
                }
            }
        };

        new ApiRequest2(callback).execute(new AuthRequest(str, hashMap));
    }

    public static void updateSharedRecords(ListLoadCallback listLoadCallback, JSONObject jSONObject) {
        AccountRepository currentInstance = AccountRepository.getCurrentInstance();
        try {
            Logger3.info("updateSharedRecords");
            currentInstance.beginTransaction();
            List<VersionedRecord> parseFolderData = SharedFolderLoader.parseFolderData(jSONObject);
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

    /**
     * Expects contents.folder_data as an array of objects, each with details.image_ids; a missing
     * key throws JSONException. optInt gives 0 when id is absent. Synchronized on the class
     * together with parseFolderList.
     */
    public static synchronized List<VersionedRecord> parseFolderData(JSONObject jSONObject) throws Exception {
        List<VersionedRecord> arrayList = new ArrayList<>();
        JSONArray jSONArray = jSONObject.getJSONObject("contents").getJSONArray("folder_data");
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject optJSONObject = jSONArray.getJSONObject(i);
            int optInt = optJSONObject.optInt("id");
            JSONArray jSONArray2 = optJSONObject.getJSONObject("details").getJSONArray("image_ids");
            for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                // Runs once per image id of this entry, before the entry itself is parsed.
                AccountRepository.getInstance(HealthHubApplication.getAppContext()).removeUser(optInt, jSONArray2.getInt(i2), UserSession.userId);
            }
            arrayList.add(ProbableAccountsHandler.parseRecord(jSONArray.getJSONObject(i)));
        }
        return arrayList;
    }

    public static List parseSharedFolders(JSONObject jSONObject) throws Exception {
        List<VersionedRecord> parseFolderList;
        parseFolderList = parseFolderList(jSONObject);
        return parseFolderList;
    }

    public static synchronized List<VersionedRecord> parseFolderList(JSONObject jSONObject) throws Exception {
        // Runs before any parsing, so the session stays cleared even if parsing then throws.
        AccountRepository.getInstance(HealthHubApplication.getAppContext()).clearSession();
        List<VersionedRecord> arrayList = new ArrayList<>();
        // Here contents must be an array, whereas parseFolderData expects an object.
        JSONArray jSONArray = jSONObject.getJSONArray("contents");
        for (int i = 0; i < jSONArray.length(); i++) {
            arrayList.add(ProbableAccountsHandler.parseRecord(jSONArray.getJSONObject(i)));
        }
        return arrayList;
    }
}
