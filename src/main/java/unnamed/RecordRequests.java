/*
 * Sends record and folder operations to the server. Each method copies the session's auth details
 * into a header map, adds its parameters as headers and executes an ApiRequest2 against a fixed
 * endpoint. Some methods hand the caller's Consent straight to the request. Others wrap it so
 * that, before the result is forwarded, they can update the local AccountRepository, refresh the
 * shared records or send an analytics event. Lists of record ids are joined with '~' into a single
 * header value.
 */
package unnamed;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.data.dto.UserDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

public class RecordRequests {

    /**
     * idsToDelete is sent as given in the record_ids header, so the caller must format it, and the
     * callback receives the response unchanged.
     */
    public static void deleteRecords(String idsToDelete, Consent callback){
        String url = ApiEndpoints.healthRecordsPath;
        Map<String, String> headers = new HashMap<>();
        UserSession.addAuthDetails(headers);
        headers.put("record_ids", idsToDelete);
        new ApiRequest2(callback)
                .execute(new HttpRequest(url, headers));
    }

    /**
     * Builds one JSON entry per user with name, number and country_code and joins the record ids.
     * It then posts both, and the given UserDto objects are changed by the setMobile calls.
     */
    public static void sendRecordsToUsers(List<Integer> recordIds, List<UserDto> users, TextAndJsonCallback callback){
        JSONArray usersInfo = new JSONArray(); PhoneNumberUtil phoneNumberHelper = PhoneNumberUtil.createInstance(HealthHubApplication.getAppContext());
        for(UserDto user : users){
            try {
                String email = user.getEmail();
                // A value starting with '+' is treated as an international phone number. When a
                // positive calling code is found, the value is reduced to its national number and
                // the code is stored in the mobile field; a code of 44, for example, stores "+44".
                if(email.startsWith("+")) {
                    int countryCode = AppUtils2.getCountryCallingCode(email, phoneNumberHelper);
                    if(countryCode > 0){
                        email = AppUtils2.formatNationalNumber(email, phoneNumberHelper);
                        user.setMobile("+" + countryCode);
                    }
                }
                // Users who still have no code fall back to UserSession.countryCode.
                if(StringUtils.isEmptyOrNull(user.getMobile())){
                    user.setMobile(UserSession.countryCode);
                }
                JSONObject object = new JSONObject();
                object.put("name", user.getName());
                object.put("number", email);
                object.put("country_code", user.getMobile());
                usersInfo.put(object);
            }catch (JSONException ex){
                Logger3.logError(ex);
            }
        }

        StringBuilder allRecordIds = new StringBuilder();
        for(Integer id : recordIds){
            allRecordIds.append(id).append("~");
        }
        // Trims the trailing '~': ids 3 and 7 give "3~7~" and then "3~7". An empty list leaves an
        // empty string.
        if(allRecordIds.length() > 0){
            allRecordIds = new StringBuilder(allRecordIds.substring(0, allRecordIds.length() - 1));
        }

        String url = ApiEndpoints.appPath20;
        Map<String, String> headers = new HashMap<>();
        UserSession.addAuthDetails(headers);
        headers.put("users_info", usersInfo.toString());
        headers.put("id", allRecordIds.toString());

        new ApiRequest2(new Consent() {
            @Override
            public void onSuccess(Object response) {
                // The success response goes to SharedFolderLoader first. The callback hears of
                // success only after that refresh succeeds; if the refresh fails, it gets the
                // generic error text instead.
                SharedFolderLoader.updateSharedRecords(new ListLoadCallback() {
                    @Override
                    public void onSuccess(List list) {
                        callback.onJsonReceived((JSONObject) response);

                        // The event needs the category of the first record, looked up in the local
                        // repository, so it is skipped when the id list is empty.
                        if(!recordIds.isEmpty()){
                            logRecordEventDetail(recordIds.size(), AccountRepository.getInstance(HealthHubApplication.getAppContext()).getDocumentById(recordIds.get(0)).getCategoryId());
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        callback.onTextReceived(ErrorMessages.GENERIC);
                    }
                }, (JSONObject) response);
            }

            // A non-success status is reported to the caller as text carrying the server's
            // message.
            @Override
            public void onStatus(String errorMessage, Object response) {
                callback.onTextReceived(errorMessage);
            }

            @Override
            public void onError(String errorMessage, Exception exception) {
                callback.onTextReceived(ErrorMessages.GENERIC);
            }
        }).execute(new HttpRequest(url, headers));

    }



    /**
     * Keeps only ids above zero and converts them to int; for example, ids 5, 0 and 9 yield [5,
     * 9].
     */
    public static List<Integer> collectRecordIds(List<Record2> records){
        List<Integer> recordIds = new ArrayList<>();
        for(Record2 record : records){
            if(record.getId() > 0) {
                recordIds.add(record.getId().intValue());
            }
        }
        return recordIds;
    }


    /**
     * Values for which StringUtils.hasText is false are sent as empty strings, so the title,
     * description and uploaded_on headers are always present.
     */
    public static void updateRecord(int id, String title, String remarks, int categoryId, String uploadedOn, Consent callback){
        String url = ApiEndpoints.appPath38;
        Map<String, String> headers = new HashMap<>();
        UserSession.addAuthDetails(headers);
        headers.put("id", id + "");
        headers.put("category_id", categoryId + "");
        headers.put("title", !StringUtils.hasText(title) ? "" : title);
        headers.put("description", !StringUtils.hasText(remarks) ? "" : remarks);
        headers.put("uploaded_on", !StringUtils.hasText(uploadedOn) ? "" : uploadedOn);
        new ApiRequest2(callback)
                .execute(new HttpRequest(url, headers));
    }


    public static void fetchRecord(Record2 record, Consent callback){
        String url = ApiEndpoints.appPath17;
        Map<String, String> headers = new HashMap<>();
        UserSession.addAuthDetails(headers);
        headers.put("id", record.getId() + "");

        new ApiRequest2(callback)
                .execute(new HttpRequest(url, headers));
    }


    public static void fetchFolder(int id, Consent callback){
        String url = ApiEndpoints.appPath47;
        Map<String, String> headers = new HashMap<>();
        UserSession.addAuthDetails(headers);
        headers.put("id", id + "");

        new ApiRequest2(callback)
                .execute(new HttpRequest(url, headers));
    }




    /**
     * Sends the positive ids joined with '~'. On success it updates the local store for each
     * record passed in, then reports success.
     */
    public static void moveImagesToFolder(List<Record2> movingImages, int folderId, Consent callback){
        StringBuilder allRecordIds = new StringBuilder();
        for(Record2 record : movingImages){
            if(record.getId() > 0) {
                allRecordIds.append(record.getId()).append("~");
            }
        }
        if(allRecordIds.length() > 0){
            allRecordIds = new StringBuilder(allRecordIds.substring(0, allRecordIds.length() - 1));
        }

        String url = ApiEndpoints.appPath05;
        // Untyped map: the folder id goes in as an Integer.
        Map headers = new HashMap<>();
        UserSession.addAuthDetails(headers);
        headers.put("folder_id", folderId);
        headers.put("image_ids", allRecordIds.toString());

        new ApiRequest2(new Consent() {
            @Override
            public void onSuccess(Object response) {
                // Image records are linked to the folder in the repository and then either
                // retagged or resynced, depending on the tagging state in AppPrefs. Any other
                // record has its document data deleted locally.
                for(Record2 record : movingImages) {
                    if(record.isImage()) {
                        AccountRepository.getInstance(HealthHubApplication.getAppContext()).updateAssociation(folderId, record.getId());
                        if (AppPrefs.isCompleted()) {
                            TagDao.updateTagsForRecord(record);
                        } else if(AppPrefs.isTaggingInProgress()){
                            RecordSync.syncRecord(record);
                        }
                    }else{
                        AccountRepository.getInstance(HealthHubApplication.getAppContext()).deleteDocumentData(record);
                    }
                }
                // Callers receive null here, not the server response.
                callback.onSuccess(null);
            }

            @Override
            public void onStatus(String errorMessage, Object response) {
                callback.onStatus(errorMessage, response);
            }

            @Override
            public void onError(String errorMessage, Exception exception) {
                callback.onError(errorMessage, exception);
            }
        }).execute(new HttpRequest(url, headers));
    }





    public static void moveRecordsToDirectory(List<Record2> selectedRecords, int folderId, Consent callback){
        String url = ApiEndpoints.appPath154;
        StringBuilder allRecordIds = new StringBuilder();
        for(Record2 record : selectedRecords){
            if(record.getId() > 0) {
                allRecordIds.append(record.getId()).append("~");
            }
        }
        if(allRecordIds.length() > 0){
            allRecordIds = new StringBuilder(allRecordIds.substring(0, allRecordIds.length() - 1));
        }
        Map<String, String> headers = new HashMap<>();
        UserSession.addAuthDetails(headers);
        headers.put("ids", allRecordIds.toString());
        // directory_ids is sent only for a positive folderId; with 0 or less the request carries
        // just the ids.
        if(folderId > 0) {
            headers.put("directory_ids", folderId + "");
        }
        new ApiRequest2(new Consent() {
            @Override
            public void onSuccess(Object response) {
                // The analytics event uses the list size and the category of the first record, so
                // it is skipped for an empty list.
                if(!selectedRecords.isEmpty()){
                    logRecordEvent(selectedRecords.size(), selectedRecords.get(0).getCategoryId());
                }
                callback.onSuccess(response);
            }

            @Override
            public void onStatus(String errorMessage, Object response) {
                callback.onStatus(errorMessage, response);
            }

            @Override
            public void onError(String errorMessage, Exception exception) {
                callback.onError(errorMessage, exception);
            }
        }).execute(new HttpRequest(url, headers));
    }

    /**
     * logRecordEvent and logRecordEventDetail each forward to their send counterpart, which tracks
     * one Analytics event with fixed labels.
     */
    public static void logRecordEvent(int size, int categoryId){
        sendRecordEvent(size, categoryId);
    }

    public static void sendRecordEvent(int size, int categoryId) {
        Analytics.trackEvent(DownloadMessages.ACTION_OPEN_CHART, "Record Action", null, 0);
    }

    public static void logRecordEventDetail(int size, int categoryId){
        sendRecordEventDetail(size, categoryId);
    }

    public static void sendRecordEventDetail(int size, int categoryId) {
        Analytics.trackEvent(DownloadMessages.ACTION_OPEN_CARE_WEB_ALIAS, "Record Action", DownloadMessages.ACTION_CLICK_COUNT, 0);
    }


    /**
     * Records without a positive id are dropped before sharing, and the rest follow the same path
     * as sendRecordsToUsers.
     */
    public static void shareRecords(List<Record2> selectedRecords, List<UserDto> usersList, TextAndJsonCallback callback){
        List<Integer> recordIds = collectRecordIds(selectedRecords);
        sendRecordsToUsers(recordIds, usersList, callback);
    }

}
