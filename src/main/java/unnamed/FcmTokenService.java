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
    public static VersionCallback callback;

    public static void clearSession() {
        SessionManager.INSTANCE.clear();
    }

    public static void fetchAllData() {
        AppLogger.log("fetch all data");
        String vaccinePath153 = ApiEndpoints.fetchAllDataPath;
        HashMap<String, String> hashMap = new HashMap<>();
        UserSession.addAuthDetails(hashMap);
        ApiRequest2 requestRunner = new ApiRequest2(new Consent() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    AppLogger.log("FCM");
                    SyncAccountApi.processProbableAccounts((JSONObject) obj);
                    AppLogger.log("updateProbableAccountData done........ ");
                } catch (Exception e) {
                    AppLogger.log("FCMTokenService:fetchAllData:responseReceived " + e.getMessage());
                }
            }

            @Override
            public void onError(String str, Exception exc) {
                AppLogger.logException(exc);
            }

            @Override
            public void onStatus(String str, Object obj) {
                AppLogger.log("this is folder WS error ");
            }
        });
        HttpRequest httpRequest = new HttpRequest(vaccinePath153, hashMap);
        requestRunner.execute(httpRequest);
    }

    public static void fetchFcmToken(final Context context) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(r -> onFcmTokenComplete(context, r));
    }

    public static VersionCallback getCallback() {
        return callback;
    }

    public static void handleNewToken(Context context, String str) {
        HealthHubAnalytics.getInstance().setPushEnabled(str);
        storeRegistrationId(context, str);
        registerDeviceOnServer(context, str);
    }

    public static void onFcmTokenComplete(Context context, final Task<String> r) {
        if (!r.isSuccessful()) {
            AppLogger.log("FCMTOKEN : Fetching FCM registration token failed " + r.getException());
            return;
        }
        String obj = r.getResult();
        AppLogger.log("FCMTOKEN : FCMToken received in callback");
        if (StringUtils.hasText(obj)) {
            handleNewToken(context, obj);
        }
    }

    public static void refreshAfterRegistration() {
        clearSession();
    }

    public static void registerDeviceOnServer(final Context context, final String str) {
        AppLogger.log("Device registered: regId received");
        AppLogger.log("Device Registered");
        String appPath31 = ApiEndpoints.registerDevicePath;
        Map<String, String> hashMap = new HashMap<>();
        UserSession.addAuthDetails(hashMap);
        hashMap.put("unique_id", DeviceUtils.getUniqueId(context));
        hashMap.put("sync_id", str);
        hashMap.put("version_number", "" + DeviceUtils.getVersionNumber(context));
        hashMap.put("device_os", Build.VERSION.RELEASE);
        hashMap.put("device_model", Build.MANUFACTURER + "-" + Build.MODEL);
        String deviceName = DeviceUtils.getDeviceName();
        if (StringUtils.isEmptyOrNull(deviceName)) {
            hashMap.put("device_name", "");
        } else {
            hashMap.put("device_name", deviceName);
        }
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
            public void onStatus(String str2, Object obj) {
                AppLogger.log("Error while registering on server : " + str2);
                if (FcmTokenService.getCallback() != null) {
                    FcmTokenService.getCallback().onError(str2);
                }
            }

            @Override
            public void onError(String str2, Exception exc) {
                AppLogger.log("Error while registering on server");
                if (FcmTokenService.getCallback() != null) {
                    FcmTokenService.getCallback().onError(str2);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                AppLogger.log("<<<<<FCM response received" + Calendar.getInstance().getTime());
                AppLogger.log("Registered on server successfully" + obj.toString());
                try {
                    JSONObject jSONObject = ((JSONObject) obj).getJSONObject("contents");
                    JSONObject jSONObject2 = jSONObject.getJSONObject("device");
                    UserSession.jioId = jSONObject.getString("hhub_id");
                    JSONObject jSONObject3 = jSONObject.getJSONObject("device");
                    AppPrefs.putBooleanInContext(HealthHubApplication.getInstance(), "is_user_switched_for_vaccination", false);
                    UserSession.deviceId = "" + JsonStrings.toInt(jSONObject3.get("id"), 0);
                    if (JsonStrings.optBoolean(jSONObject, "is_primary_user", false)) {
                        int optInt = JsonStrings.optInt(jSONObject, "primary_user_id", -1);
                        if (optInt != -1) {
                            UserSession.primaryUserId = "" + optInt;
                            AppLogger.log("-------primary user is in fcm token service-----" + UserSession.primaryUserId);
                            UserSession.primaryUserJioId = UserSession.jioId;
                            AppLogger.log("-------primary user JIO Id  in fcm token service-----" + UserSession.primaryUserJioId);
                            UserSession.primaryUserName = UserSession.name;
                        }
                    }
                    int optInt2 = JsonStrings.optInt(jSONObject2, "user_id", -1);
                    if (optInt2 != -1) {
                        UserSession.userId = "" + optInt2;
                    }
                    UserSession.syncId = str;
                    UserSession.mpinMaxAttempts = JsonStrings.optInt(jSONObject, "mpin_max_attempts", 2);
                    UserSession.userRegisteredAfterLogin = Boolean.TRUE;
                    UserSession.saveSession(context);
                    HealthHubAnalytics.getInstance().setPushEnabled(str);
                    HealthHubAnalytics.getInstance().pushAppVersion();
                    HealthHubAnalytics.getInstance().refreshProfileOnResume(context);
                    TrendsWorkScheduler.INSTANCE.schedule(context, UserSession.userId);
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

    public static void storeRegistrationId(Context context, String str) {
        UserSession.syncId = str;
        UserSession.saveSession(context);
    }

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
