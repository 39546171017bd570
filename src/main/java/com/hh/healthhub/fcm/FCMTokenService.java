/*
 * Turns the push token into a server registration and a local sync. storeToken, reached from the
 * token refresh methods, records the token, saves it through AppPaths and posts the device details
 * to registerDeviceUrl. The reply fills static AppPaths fields and then either starts a sync
 * queue, linked profile load and cleanup, or calls fetchAllDataFromServer, which saves the full
 * fetch response inside one LocalDatabase transaction. All of this shares static state: the
 * AppPaths fields and the one-shot callback, which finishCallbackSuccess or finishCallbackError
 * fires once and then clears. Callers should call setCallback before starting a request, because
 * the last outcome reports to whatever callback is set at that moment.
 */
package com.hh.healthhub.fcm;

import android.content.Context;
import android.os.Build;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.familyprofile.model.LinkedProfileModel;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.ApiFetchTask;
import unnamed.ApiRegisterTask;
import unnamed.ApiRequest;
import unnamed.ApiUrls;
import unnamed.AppDataCleaner;
import unnamed.AppLogger;
import unnamed.AppPaths;
import unnamed.AppUtils;
import unnamed.DeviceNotifier;
import unnamed.DeviceUtils;
import unnamed.FolderStore;
import unnamed.HealthParameterStore;
import unnamed.ImageSearchSaver;
import unnamed.ImageSearchStore;
import unnamed.JsonUtils;
import unnamed.LinkedProfileCallback;
import unnamed.LinkedProfileCache;
import unnamed.LinkedProfileLoader;
import unnamed.LinkedProfileRepository;
import unnamed.ListFolderStore;
import unnamed.LocalDatabase;
import unnamed.LocalizedStrings;
import unnamed.NotificationStore;
import unnamed.ParserConfig;
import unnamed.ParserOptions;
import unnamed.PrefKeys;
import unnamed.ProfileHelper;
import unnamed.PushTopicManager;
import unnamed.ResponseCache;
import unnamed.ResponseParser;
import unnamed.SavedFolderStore;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.SharedPrefs;
import unnamed.SharingPasscodeStore;
import unnamed.StringHelper;
import unnamed.StringUtils;
import unnamed.SyncManager;
import unnamed.SyncPayload;
import unnamed.SyncTimer;
import unnamed.TokenCallback;
import unnamed.ProfileRequest;

/**
 * Registers the device's push token with the server.
 */
public class FCMTokenService extends FirebaseInstanceIdService {
    /**
     * Listener for the result of the current request. It is shared by every caller because it is
     * static. The finish methods report to it once and then set it to null, so a second outcome
     * has no one to report to.
     */
    public static TokenCallback callback;
    public static final String TAG = StringHelper.getTag("");
    /**
     * Set to true by onTokenRefreshRequest when Firebase has no token yet. Nothing in this class
     * sets it back to false.
     */
    public static boolean isTokenRequestPending = false;

    /**
     * Registers with the token already held in AppPaths.regId. Unlike registerDeviceOnServer, a
     * successful reply here also works out the JIO_MISMATCH flag. It does not start a sync, and
     * its onError and onFailure report to the callback without clearing app data.
     */
    public static void registerDevice(final Context context) {

        final String regId = AppPaths.regId;
        AppLogger.log("Device registered: regId = " + regId);

        AppLogger.log("Device Registered");

        final String url = ApiUrls.registerDeviceUrl;

        Map<String, String> params = new HashMap<>();
        AppPaths.addCommonParams(params);
        params.put("unique_id", DeviceUtils.getUniqueId(context));
        params.put("sync_id", regId);
        params.put("version_number", DeviceUtils.getVersionCode(context) + "");
        params.put("device_os", Build.VERSION.RELEASE);
        params.put("device_model", Build.MANUFACTURER + "-" + Build.MODEL);
        String deviceName = DeviceUtils.getDeviceName();
        // device_name is always sent, as an empty string when no name is available. The three ID
        // keys below are omitted entirely when empty.
        if (StringUtils.isEmpty(deviceName)) {
            params.put("device_name", "");
        } else {
            params.put("device_name", deviceName);
        }
        if (StringUtils.isNotEmpty(AppPaths.deviceUserId)) {
            params.put("device_user_id", AppPaths.deviceUserId);
        }
        if (StringUtils.isNotEmpty(AppPaths.deviceJioId)) {
            params.put("device_jio_id", AppPaths.deviceJioId);
        }
        AppPaths.deviceJioId.equals(AppPaths.primaryJioId);
        if (StringUtils.isNotEmpty(AppPaths.primaryUserId)) {
            params.put("primary_user_id", AppPaths.primaryUserId);
        }

        new ApiRegisterTask(new ApiCallback() {
            @Override
            public void onSuccess(final Object data) {
                AppLogger.log("Registered on server successfully" + data.toString());
                try {
                    // getJSONObject and getString throw when "contents", "device" or "hhub_id" is
                    // missing, which sends control to the catch and notifyError.
                    JSONObject contentObject = ((JSONObject) data).getJSONObject("contents");
                    JSONObject jsonUserObject = contentObject.getJSONObject("device");
                    AppPaths.hhubId = contentObject.getString("hhub_id");
                    AppPaths.deviceId = "" + JsonUtils.toInt(contentObject.getJSONObject("device").get("id"), 0);

                    // The primary IDs change only when the reply marks this user as primary and
                    // also carries a primary_user_id. For example, is_primary_user true with
                    // primary_user_id 42 sets primaryUserId to "42" and primaryJioId to the new
                    // hhubId.
                    boolean isPrimary = JsonUtils.optBoolean(contentObject, "is_primary_user", false);
                    if (isPrimary) {
                        int primaryuserId = JsonUtils.optInt(contentObject, "primary_user_id", -1);
                        if (primaryuserId != -1) {
                            AppPaths.primaryUserId = "" + primaryuserId;
                            AppLogger.log("-------primary user is in fcm token service-----" + AppPaths.primaryUserId);
                            AppPaths.primaryJioId = AppPaths.hhubId;
                            AppLogger.log("-------primary user JIO Id  in fcm token service-----" + AppPaths.primaryJioId);
                            AppPaths.previousJioId = AppPaths.jioId;
                        }
                    }
                    // user_id is read from the nested "device" object, not from "contents". The -1
                    // default means userId is left unchanged when the key is missing.
                    int deviceUserId = JsonUtils.optInt(jsonUserObject, "user_id", -1);
                    if (deviceUserId != -1) {
                        AppPaths.userId = "" + deviceUserId;
                    }

                    AppPaths.mpinMaxAttempts = JsonUtils.optInt(contentObject, "mpin_max_attempts", 2);

                    // The mismatch flag is kept both in SharedPrefs and in AppPaths.jioMismatch.
                    // If deviceJioId is null, equals throws and the catch reports an error.
                    if (AppPaths.deviceJioId.equals(AppPaths.primaryJioId)) {
                        SharedPrefs.putBoolean(HealthHubApplication.getAppContext(), PrefKeys.JIO_MISMATCH, false);
                        AppPaths.jioMismatch = false;
                    } else {
                        SharedPrefs.putBoolean(HealthHubApplication.getAppContext(), PrefKeys.JIO_MISMATCH, true);
                        AppPaths.jioMismatch = true;
                    }

                    // Saves the AppPaths fields changed above before the branch below reads the
                    // registration state.
                    AppPaths.save(context);
                    // When neither branch matches (not registered but a registration is pending),
                    // nothing is reported, so the callback stays set.
                    if (AppPaths.isRegistered()) {
                        deleteAppDataSafely(context);
                        notifySuccess();
                    } else if (!AppPaths.hasPendingRegistration()) {
                        notifySuccess();
                    }
                } catch (Exception e) {
                    notifyError(e.getMessage());
                    AppLogger.logError(e);
                }
            }

            @Override
            public void onError(final String message, final Object data) {
                if (getCallback() != null) {
                    getCallback().onFailure(message);
                }
            }

            @Override
            public void onFailure(final String message, final Exception e) {
                if (getCallback() != null) {
                    getCallback().onFailure(message);
                }
            }
        }).execute(new ApiRequest(url, params));
    }

    public static void setCallback(TokenCallback tokenCallback) {
        callback = tokenCallback;
    }

    /**
     * Fetches the current Firebase token synchronously. An empty or null token only marks the
     * request as pending, and nothing is sent.
     */
    static public void onTokenRefreshRequest(Context context, String... args) {
        final String newToken = FirebaseInstanceId.getInstance().getToken();
        if (StringUtils.isNotEmpty(newToken)) {
            storeToken(context, newToken);
        } else {
            isTokenRequestPending = true;
        }
    }

    /**
     * The order matters: the token reaches PushTopicManager and storage before the server call, so
     * it is already saved even if registration fails.
     */
    public static void storeToken(Context context, final String regId) {
        PushTopicManager.getInstance().setRegId(regId);
        saveRegId(context, regId);
        registerDeviceOnServer(context, regId);
    }

    public static void fetchAllData(Context context) {
        fetchAllDataFromServer(context);
    }

    public static void onResume() {
        runSyncQueue();
    }

    public static void loadLinkedProfile(Context context) {
        loadLinkedProfiles(context);
    }

    public static void onTokenRefreshed(Context context, String newToken) {
        notifyRegistrationChange(context, newToken);
    }

    public static void deleteAppDataSafely(Context context) {
        cleanUpSafely(context);
    }

    /**
     * The thin wrappers below only forward to the methods that do the work. They exist so the
     * anonymous callbacks can call short names.
     */
    public static void notifySuccess() {
        finishCallbackSuccess();
    }

    public static void clearAppData(Context context) {
        deleteAppData(context);
    }

    public static void notifyError(String message) {
        finishCallbackError(message);
    }

    public static TokenCallback getCallback() {
        return callback;
    }

    public static void applyProfileData(JSONObject obj, Context context) {
        parseProfileCompleteness(obj, context);
    }

    /**
     * Downloads all account data and hands the same response object to each store in turn. Every
     * store except ImageSearchStore, ImageSearchSaver, ListFolderStore and SharingPasscodeStore is
     * given the response cast to JSONObject, so a response of another type fails with
     * ClassCastException on the SavedFolderStore line.
     */
    public static void fetchAllDataFromServer(final Context context) {
        AppLogger.log("fetch all data");
        final String url = ApiUrls.fetchAllUrl;

        Map<String, String> params = new HashMap<>();
        AppPaths.addCommonParams(params);

        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(final Object data) {

                LocalDatabase lg = LocalDatabase.getInstance();
                int result = 0;
                try {
                    AppLogger.log("FCM");
                    // Every save below runs inside one transaction. setTransactionSuccessful is
                    // reached only if every step before it finishes without throwing.
                    lg.beginTransaction();
                    ImageSearchStore.saveResponse(data);
                    AppLogger.log("updateImageSearchData done........");
                    ImageSearchSaver.saveImageSearch(data);
                    ListFolderStore.saveResponse(data);
                    AppLogger.log("updateListMyFolderData done........");
                    SharingPasscodeStore.savePasscodes(context, data);
                    AppLogger.log("updateSharingPasscodeData done........");
                    SharingPasscodeStore.saveLinkFolders(data);
                    AppLogger.log("updateListMyLinkFolderData done........");
                    SavedFolderStore.saveFolders((JSONObject) data);
                    AppLogger.log("saveReceivedFolders done........");
                    FolderStore.saveFolders((JSONObject) data);
                    AppLogger.log("updateProbableAccountData done........ ");
                    HealthParameterStore.save((JSONObject) data);
                    AppLogger.log("updateHealthParameters done........ ");
                    JSONObject contentJSON = null;
                    contentJSON = ((JSONObject) data).getJSONObject("contents");
                    // Checking has first keeps a reply without pdf_max_file_size out of the error
                    // path. getInt still throws when the value is not numeric.
                    if (contentJSON.has("pdf_max_file_size")) {
                        int pdfSize = contentJSON.getInt("pdf_max_file_size");
                        AppUtils.setPdfMaxFileSize(context, pdfSize);
                    }
                    // parseProfileCompleteness may go on to start loadNotifications, so a
                    // notification fetch can begin while this transaction is still open.
                    applyProfileData(contentJSON, context);
                    parseContents(data);

                    String profileId = ProfileHelper.getProfileId(context);
                    new ResponseCache<>().store(profileId);
                    SyncPayload syncPayload = new SyncPayload();
                    syncPayload.setContents(contentJSON.toString());
                    LocalDatabase.getInstance().saveSyncPayload(syncPayload);
                    lg.setTransactionSuccessful();
                    // result records the outcome for the finally block: 1 for success, -1 for a
                    // caught Exception. It stays 0 only when a non-Exception Throwable escapes, in
                    // which case neither notify call runs.
                    result = 1;
                } catch (Exception e) {
                    onTokenRefreshed(context, AppPaths.hhubId);
                    result = -1;
                    AppLogger.log("FCMTokenService:fetchAllData:responseReceived " + e.getMessage());
                } finally {
                    // The transaction is always ended, on success and on failure, before the
                    // callback is told anything.
                    lg.endTransaction();

                    if (result == -1) {
                        notifyError(LocalizedStrings.getInstance().getString("ERROR_OCCURRED_RETRIEVING_DATA"));
                    } else if (result == 1) {
                        // Only a full success marks the sync done and resets SyncTimer, so a
                        // failed fetch leaves the sync state as it was.
                        AppPaths.setSyncDone(context, true);
                        SyncTimer.reset();
                        notifySuccess();
                    }
                    // Runs on every completed path. The exception path has already called it once
                    // in the catch, so that path calls it twice.
                    onTokenRefreshed(context, AppPaths.hhubId);
                }
            }

            @Override
            public void onError(final String message, final Object data) {
                onTokenRefreshed(context, AppPaths.hhubId);
                notifyError(message);
                AppLogger.log("this is folder WS error ");
            }

            @Override
            public void onFailure(final String message, final Exception e) {
                onTokenRefreshed(context, AppPaths.hhubId);
                notifyError(message);
                AppLogger.logError(e);
            }
        };

        new ApiFetchTask(callback).execute(new ApiRequest(url, params));
    }

    /**
     * Reads the callback into a local variable, invokes it and then clears it. An exception thrown
     * by the listener is printed and does not stop the clearing.
     */
    public static void finishCallbackSuccess() {
        TokenCallback current = callback;
        if (current != null) {
            try {
                current.onSuccess();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        callback = null;
    }

    /**
     * Same one-shot pattern as finishCallbackSuccess, but exceptions thrown by the listener are
     * swallowed without a trace.
     */
    public static void finishCallbackError(String message) {
        TokenCallback current = callback;
        if (current != null) {
            try {
                current.onFailure(message);
            } catch (Exception e) {
            }
        }
        callback = null;
    }

    /**
     * Processes the sync queue on the io scheduler and delivers to the main thread. Both consumers
     * are empty, and passing an error consumer keeps a queue failure from reaching RxJava's global
     * error handler.
     */
    public static void runSyncQueue() {
        SyncManager.getInstance();
        SyncManager.processQueue(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                }, error -> {
                });
    }

    public static void loadNotifications(Context context) {
        // Fetches only when the device is online and AppPaths.getPendingState() is 0. Otherwise
        // the call does nothing.
        if (AppUtils.isOnline(context) && AppPaths.getPendingState() == 0) {
            HealthParameterStore.fetch(new ApiCallback() {
                @Override
                public void onFailure(final String message, final Exception e) {
                    AppLogger.logError(e);
                }

                @Override
                public void onError(final String message, final Object data) {
                    AppLogger.log(message);
                }

                @Override
                public void onSuccess(final Object data) {
                    try {
                        // A JSONException from saving is logged and dropped, so notifications are
                        // neither retried nor reported to the callback.
                        NotificationStore.save(data);
                    } catch (JSONException e) {
                        AppLogger.log(e.getMessage());
                    }
                }
            });
        }
    }

    public static void notifyRegistrationChange(Context context, String hhubId) {
        // DeviceNotifier is told about the hhub ID only once AppPaths.isRegistered() holds. Before
        // that the call has no effect.
        if (AppPaths.isRegistered()) {
            DeviceNotifier.instance.onRegistered(context, hhubId);
        }
    }

    /**
     * Builds the repository and loader each time it is called and starts a load with false as its
     * first argument. The listener ignores every event, so only exceptions thrown while building
     * or starting the load are seen, and they are logged.
     */
    public static void loadLinkedProfiles(Context context) {
        try {
            ProfileRequest request = new ProfileRequest();
            LinkedProfileCache cache = new LinkedProfileCache();

            LinkedProfileRepository repository =
                    new LinkedProfileRepository(cache);
            LinkedProfileLoader loader =
                    new LinkedProfileLoader(repository, request);
            loader.load(false, new LinkedProfileCallback.Listener() {

                @Override
                public void onStarted() {
                }

                @Override
                public void onLoaded(@NotNull LinkedProfileModel response) {

                }

                @Override
                public void onError(@NotNull Throwable error) {

                }
            });


        } catch (Exception e) {
            AppLogger.logError(e);
        }


    }

    /**
     * Both this method and deleteAppData catch and log exceptions, so a failing cleanup never
     * breaks the registration flow that calls it.
     */
    public static void cleanUpSafely(Context context) {
        try {

            deleteAppData(context);

        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    public static void deleteAppData(Context context) {
        try {

            AppDataCleaner.clean(context);

        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    /**
     * Does nothing unless the key is present. A non-integer value throws JSONException, which is
     * printed, and the notification fetch is then skipped. A null context saves the completeness
     * value but skips the fetch.
     */
    public static void parseProfileCompleteness(JSONObject contentsObj, Context context) {
        if (contentsObj != null && contentsObj.has("user_profile_completeness")) {
            try {
                int profile_completeness = contentsObj.getInt("user_profile_completeness");
                AppPaths.saveProfileCompleteness(HealthHubApplication.getAppContext(), profile_completeness);

                if (context != null) {
                    loadNotifications(context);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the other helpers, this one passes JSONException up, so inside fetchAllDataFromServer
     * a parse failure rolls into the -1 path.
     */
    public static void parseContents(Object data) throws JSONException {
        ParserConfig config = new ParserConfig();
        ParserOptions options = new ParserOptions();
        ResponseParser parser = new ResponseParser(config, options);
        parser.parse(data);
    }

    /**
     * Same as onTokenRefreshRequest, except that an empty token leaves isTokenRequestPending
     * untouched.
     */
    static public void refreshTokenIfAvailable(Context context, String... args) {
        final String newToken = FirebaseInstanceId.getInstance().getToken();
        if (StringUtils.isNotEmpty(newToken)) {
            storeToken(context, newToken);
        }
    }

    /**
     * Updates the in-memory token first so that AppPaths.save writes the new value.
     */
    public static void saveRegId(Context context, String token) {
        AppPaths.regId = token;
        AppPaths.save(context);
    }

    /**
     * Registers the token passed in and then drives the rest of the startup flow from the reply.
     * The request parameters match registerDevice, except that regId comes from the argument
     * instead of AppPaths.regId.
     */
    public static void registerDeviceOnServer(final Context context, final String regId) {
        AppLogger.log("Device registered: regId = " + regId);

        AppLogger.log("Device Registered");

        final String url = ApiUrls.registerDeviceUrl;

        Map<String, String> params = new HashMap<>();
        AppPaths.addCommonParams(params);
        params.put("unique_id", DeviceUtils.getUniqueId(context));
        params.put("sync_id", regId);
        params.put("version_number", DeviceUtils.getVersionCode(context) + "");
        params.put("device_os", Build.VERSION.RELEASE);
        params.put("device_model", Build.MANUFACTURER + "-" + Build.MODEL);
        String deviceName = DeviceUtils.getDeviceName();
        if (StringUtils.isEmpty(deviceName)) {
            params.put("device_name", "");
        } else {
            params.put("device_name", deviceName);
        }
        if (StringUtils.isNotEmpty(AppPaths.deviceUserId)) {
            params.put("device_user_id", AppPaths.deviceUserId);
        }
        if (StringUtils.isNotEmpty(AppPaths.deviceJioId)) {
            params.put("device_jio_id", AppPaths.deviceJioId);
        }
        if (StringUtils.isNotEmpty(AppPaths.primaryUserId)) {
            params.put("primary_user_id", AppPaths.primaryUserId);
        }

        new ApiRegisterTask(new ApiCallback() {
            @Override
            public void onSuccess(final Object data) {
                AppLogger.log("Registered on server successfully" + data.toString());
                try {
                    JSONObject contentObject = ((JSONObject) data).getJSONObject("contents");
                    JSONObject jsonUserObject = contentObject.getJSONObject("device");
                    AppPaths.hhubId = contentObject.getString("hhub_id");
                    JSONObject deviceObject = contentObject.getJSONObject("device");
                    // JIO_MISMATCH is reset to false on every successful reply here, with no
                    // comparison of IDs as in registerDevice.
                    SharedPrefs.putBoolean(HealthHubApplication.getAppContext(), PrefKeys.JIO_MISMATCH, false);
                    AppPaths.deviceId = "" + JsonUtils.toInt(deviceObject.get("id"), 0);

                    boolean isPrimary = JsonUtils.optBoolean(contentObject, "is_primary_user", false);
                    if (isPrimary) {
                        int primaryuserId = JsonUtils.optInt(contentObject, "primary_user_id", -1);
                        if (primaryuserId != -1) {
                            AppPaths.primaryUserId = "" + primaryuserId;
                            AppLogger.log("-------primary user is in fcm token service-----" + AppPaths.primaryUserId);
                            AppPaths.primaryJioId = AppPaths.hhubId;
                            AppLogger.log("-------primary user JIO Id  in fcm token service-----" + AppPaths.primaryJioId);
                            AppPaths.previousJioId = AppPaths.jioId;
                        }
                    }
                    int deviceUserId = JsonUtils.optInt(jsonUserObject, "user_id", -1);
                    if (deviceUserId != -1) {
                        AppPaths.userId = "" + deviceUserId;
                    }
                    // The token is stored in AppPaths and in PushTopicManager again only after the
                    // server accepts it. The topic subscription with argument 1 follows only when
                    // AppPaths.isLinked() is false.
                    AppPaths.regId = regId;
                    AppPaths.mpinMaxAttempts = JsonUtils.optInt(contentObject, "mpin_max_attempts", 2);

                    AppPaths.save(context);
                    PushTopicManager.getInstance().setRegId(regId);
                    if (!AppPaths.isLinked())
                        PushTopicManager.getInstance().setSubscribed(context, 1);

                    // A pending switch of user clears its flag, so the refetch runs once. Linked
                    // data is cleared before fetchAllData so that the fetched data replaces it.
                    Boolean status = SharedPrefs.getBoolean(context, "is_switch_user", false);
                    if (status) {
                        SharedPrefs.putBoolean(context, "is_switch_user", false);
                        LocalDatabase.getInstance().clearLinkedData();
                        fetchAllData(context);
                    }

                    // Registered path: resets the sync queue and fills it from
                    // contents.sync_actions, then processes it through onResume. getJSONArray
                    // throws when sync_actions is absent, which jumps to the catch below.
                    if (AppPaths.isRegistered()) {
                        SyncManager.getInstance().resetQueue(context);
                        SyncManager.getInstance().enqueue(((JSONObject) data).getJSONObject("contents").getJSONArray("sync_actions"));
                        onResume();
                        /**
                         * resubscribe only for primary user
                         */
                        if (StringUtils.isNotEmpty(AppPaths.primaryUserId) && StringUtils.isNotEmpty(AppPaths.userId)) {
                            if (AppPaths.primaryUserId.equalsIgnoreCase(AppPaths.userId)) {
                                PushTopicManager.getInstance().resubscribe(context);
                            }
                        }
                        // These run in order: linked profile load, sync notice, registration
                        // notice, data cleanup and finally the success callback. The callback
                        // fires last, after the cleanup has already been attempted.
                        loadLinkedProfile(context);
                        DeviceNotifier.instance.onSync();
                        onTokenRefreshed(context, AppPaths.hhubId);
                        deleteAppDataSafely(context);
                        notifySuccess();
                    } else if (!AppPaths.hasPendingRegistration()) {
                        notifySuccess();
                    }
                    else {
                        LocalDatabase.getInstance().clearLinkedData();
                        fetchAllData(context);
                    }

                } catch (Exception e) {
                    // Any exception while handling the reply clears app data but is still reported
                    // through notifySuccess, not notifyError.
                    onTokenRefreshed(context, AppPaths.hhubId);
                    clearAppData(context);
                    notifySuccess();
                    AppLogger.logError(e);
                }
            }

            @Override
            public void onError(final String message, final Object data) {
                // A server error and a transport failure are handled the same way: notify the
                // registration change, clear app data, log, then report the message through the
                // one-shot error callback.
                onTokenRefreshed(context, AppPaths.hhubId);
                clearAppData(context);
                AppLogger.log("Error while registering on server : " + message);
                notifyError(message);
            }

            @Override
            public void onFailure(final String message, final Exception exception) {
                onTokenRefreshed(context, AppPaths.hhubId);
                clearAppData(context);
                AppLogger.log("Error while registering on server");
                notifyError(message);
            }
        }).execute(new ApiRequest(url, params));
    }
}
