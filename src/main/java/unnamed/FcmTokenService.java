/*
 * Obtains the Firebase messaging token, saves it in UserSession and registers the device with the
 * backend, then updates session state from the server's reply. Control runs fetchFcmToken,
 * onFcmTokenComplete, handleNewToken and registerDeviceOnServer in turn. On success the reply
 * handler saves the session, refreshes analytics, schedules trends work, clears SessionManager and
 * then calls fetchAllData. UserSession's static fields are the shared state read to build requests
 * and written from replies, and failures reach the static callback only when one has been set.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessaging;
import com.hh.healthhub.HealthHubApplication;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.google.android.gms.tasks.Task;

public class FcmTokenService {
    public static final String DECODED_EMPTY = StringDecoder.decode("");
    /** No extra arguments for initFcm/startFcm. */
    public static final String[] EMPTY_TAG = new String[0];
    /**
     * Shared by every registration request; it may be replaced or left null at any time, so the
     * handlers check it again on each use.
     */
    public static VersionCallback callback;

    public static void clearSession() {
        SessionManager.INSTANCE.clear();
    }

    /**
     * Posts only the auth details to fetchAllDataPath and passes the reply to
     * SyncAccountApi.processProbableAccounts; a failure there, including a reply that is not a
     * JSONObject, is logged and not rethrown.
     */
    public static void fetchAllData() {
        AppLogger.log("fetch all data");
        String vaccinePath153 = ApiEndpoints.fetchAllDataPath;
        HashMap<String, String> hashMap = new HashMap<>();
        UserSession.addAuthDetails(hashMap);
        ApiRequest2 requestRunner = new ApiRequest2(new Consent() {
            @Override
            public void onSuccess(Object result) {
                try {
                    AppLogger.log("FCM");
                    SyncAccountApi.processProbableAccounts((JSONObject) result);
                    AppLogger.log("updateProbableAccountData done........ ");
                } catch (Exception e) {
                    AppLogger.log("FCMTokenService:fetchAllData:responseReceived " + e.getMessage());
                }
            }

            @Override
            public void onError(String message, Exception exception) {
                AppLogger.logException(exception);
            }

            @Override
            public void onStatus(String message, Object result) {
                // A status reply is only logged; no account data is processed.
                AppLogger.log("this is folder WS error ");
            }
        });
        HttpRequest httpRequest = new HttpRequest(vaccinePath153, hashMap);
        requestRunner.execute(httpRequest);
    }

    public static void fetchFcmToken(final Context context) {
        // Completion is asynchronous; the context is captured so the later callback can store the
        // token and register the device.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> onFcmTokenComplete(context, task));
    }

    public static VersionCallback getCallback() {
        return callback;
    }

    /**
     * Storage runs before registration, so the token is saved locally even if the server call
     * later fails.
     */
    public static void handleNewToken(Context context, String token) {
        HealthHubAnalytics.getInstance().setPushEnabled(token);
        storeRegistrationId(context, token);
        registerDeviceOnServer(context, token);
    }

    public static void onFcmTokenComplete(Context context, final Task<String> task) {
        if (!task.isSuccessful()) {
            AppLogger.log("FCMTOKEN : Fetching FCM registration token failed " + task.getException());
            return;
        }
        String token = task.getResult();
        AppLogger.log("FCMTOKEN : FCMToken received in callback");
        // A null or empty token ends the flow here without storing or registering anything.
        if (StringUtils.hasText(token)) {
            handleNewToken(context, token);
        }
    }

    public static void refreshAfterRegistration() {
        clearSession();
    }

    /**
     * Builds the registration form from auth details, device facts and the token, then posts it;
     * the reply is handled asynchronously in the Consent callback.
     */
    public static void registerDeviceOnServer(final Context context, final String token) {
        AppLogger.log("Device registered: regId received");
        AppLogger.log("Device Registered");
        String appPath31 = ApiEndpoints.registerDevicePath;
        Map<String, String> hashMap = new HashMap<>();
        UserSession.addAuthDetails(hashMap);
        hashMap.put("unique_id", DeviceUtils.getUniqueId(context));
        hashMap.put("sync_id", token);
        hashMap.put("version_number", "" + DeviceUtils.getVersionNumber(context));
        hashMap.put("device_os", Build.VERSION.RELEASE);
        hashMap.put("device_model", Build.MANUFACTURER + "-" + Build.MODEL);
        String deviceName = DeviceUtils.getDeviceName();
        // A null or empty device name is sent as an empty string, so the device_name key is always
        // present.
        if (StringUtils.isEmptyOrNull(deviceName)) {
            hashMap.put("device_name", "");
        } else {
            hashMap.put("device_name", deviceName);
        }
        // These four ids are sent only when UserSession holds text for them; otherwise their keys
        // are left out.
        if (StringUtils.hasText(UserSession.deviceUserIdForFamily)) {
            hashMap.put("device_user_id", UserSession.deviceUserIdForFamily);
        }
        if (StringUtils.hasText(UserSession.deviceJioIdForFamily)) {
            hashMap.put("device_jio_id", UserSession.deviceJioIdForFamily);
        }
        if (StringUtils.hasText(UserSession.primaryUserId)) {
            hashMap.put("primary_user_id", UserSession.primaryUserId);
        }
        if (StringUtils.hasText(UserSession.deviceId)) {
            hashMap.put("id", UserSession.deviceId);
        }
        new ApiRequest2(new Consent() {
            @Override
            public void onStatus(String message, Object result) {
                // Status and error replies are handled alike: logged, then forwarded to the
                // callback if one is set.
                AppLogger.log("Error while registering on server : " + message);
                if (FcmTokenService.getCallback() != null) {
                    FcmTokenService.getCallback().onError(message);
                }
            }

            @Override
            public void onError(String message, Exception exception) {
                AppLogger.log("Error while registering on server");
                if (FcmTokenService.getCallback() != null) {
                    FcmTokenService.getCallback().onError(message);
                }
            }

            @Override
            public void onSuccess(Object result) {
                AppLogger.log("<<<<<FCM response received" + Calendar.getInstance().getTime());
                AppLogger.log("Registered on server successfully" + result.toString());
                try {
                    // A missing contents, device or hhub_id key throws JSONException, which the
                    // catch logs; every step after the failing line is then skipped, saveSession
                    // included.
                    JSONObject contents = ((JSONObject) result).getJSONObject("contents");
                    JSONObject device = contents.getJSONObject("device");
                    UserSession.jioId = contents.getString("hhub_id");
                    JSONObject deviceJson = contents.getJSONObject("device");
                    AppPrefs.putBooleanInContext(HealthHubApplication.getInstance(), "is_user_switched_for_vaccination", false);
                    // The device id is stored as text, with 0 given to toInt as the fallback.
                    UserSession.deviceId = "" + JsonStrings.toInt(deviceJson.get("id"), 0);
                    // Primary-user fields change only when is_primary_user is true and
                    // primary_user_id is present; for example is_primary_user true with
                    // primary_user_id 42 sets primaryUserId to "42" and copies jioId and name into
                    // the primary fields.
                    if (JsonStrings.optBoolean(contents, "is_primary_user", false)) {
                        int primaryUserId = JsonStrings.optInt(contents, "primary_user_id", -1);
                        if (primaryUserId != -1) {
                            UserSession.primaryUserId = "" + primaryUserId;
                            AppLogger.log("-------primary user is in fcm token service-----" + UserSession.primaryUserId);
                            UserSession.primaryUserJioId = UserSession.jioId;
                            AppLogger.log("-------primary user JIO Id  in fcm token service-----" + UserSession.primaryUserJioId);
                            UserSession.primaryUserName = UserSession.name;
                        }
                    }
                    // -1 marks an absent user_id, so such a reply keeps the previous userId.
                    int userId = JsonStrings.optInt(device, "user_id", -1);
                    if (userId != -1) {
                        UserSession.userId = "" + userId;
                    }
                    UserSession.syncId = token;
                    // Falls back to 2 attempts when the reply omits mpin_max_attempts.
                    UserSession.mpinMaxAttempts = JsonStrings.optInt(contents, "mpin_max_attempts", 2);
                    UserSession.userRegisteredAfterLogin = Boolean.TRUE;
                    // Saved after every field is set, so the stored session reflects the whole
                    // reply.
                    UserSession.saveSession(context);
                    HealthHubAnalytics.getInstance().setPushEnabled(token);
                    HealthHubAnalytics.getInstance().pushAppVersion();
                    HealthHubAnalytics.getInstance().refreshProfileOnResume(context);
                    // Uses the userId just updated from the reply.
                    TrendsWorkScheduler.INSTANCE.schedule(context, UserSession.userId);
                    // SessionManager is cleared before fetchAllData starts the account sync.
                    FcmTokenService.refreshAfterRegistration();
                    FcmTokenService.fetchAllData();
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        }).execute(new HttpRequest(appPath31, hashMap));
    }

    public static void setCallback(VersionCallback versionCallback) {
        callback = versionCallback;
    }

    public static void storeRegistrationId(Context context, String token) {
        UserSession.syncId = token;
        UserSession.saveSession(context);
    }

    /**
     * Starts the same token fetch as startFcm.
     */
    public static void initFcm(Context context, String... args) {
        fetchFcmToken(context);
    }

    /** initFcm with its arguments as an array (callers pass EMPTY_TAG). */
    public static void initFcmVarargs(Context context, String[] args) {
        initFcm(context, args);
    }

    public static void startFcm(Context context, String... args) {
        fetchFcmToken(context);
    }
}
