/*
 * Receives Firebase data messages and routes each one to a notification path chosen from its
 * payload. Every data entry is copied into a Bundle that the CleverTap SDK inspects; if it claims
 * the message, the NotificationHelper singleton renders it, either from the raw message when
 * custom_override is "true" or from the Bundle. Otherwise the "type" value selects an offer
 * notification, an update notification, or a video call sync that may show a ringer now and call
 * showRinger 5000 ms later on the main thread. Messages without a type can only set a
 * folder-invite flag in preferences.
 */
package com.hh.healthhub.fcm;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.pushnotification.NotificationInfo;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.hh.healthhub.HealthHubApplication;

import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.galsavik.telemedicine.sdkmanager.LorlaNiaSdkManager;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SessionTypeHelper;
import timber.log.Timber;
import unnamed.NotificationHelper;
import unnamed.AppUpdateState;
import unnamed.AppLog;
import unnamed.VideoCallManager;
import unnamed.JsonUtils;
import unnamed.StringUtils;
import unnamed.UserSession;
import unnamed.AppPrefs;

public class FCMMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        String from = remoteMessage.getFrom();
        // The sender id is only logged; routing depends solely on the data map.
        Timber.tag("MyFirebaseMsgService").d("From: %s", from);

        // Messages with an empty data map are ignored entirely, even if they carry a notification
        // part.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> params = remoteMessage.getData();
            // Defaults to "" so that a message without a "type" key falls into the no-type branch
            // further down.
            String type = "";
            if (params.containsKey("type")) {
                type = params.get("type");
            }
            AppLog.d("type " + type);
            Bundle extras = new Bundle();
            boolean custom = false;
            // Every value is stored as a string extra. Boolean.parseBoolean gives true only for
            // "true" in any letter case, so "1", "yes" or a null value all leave custom false.
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                extras.putString(key, value);
                if (key.equals("custom_override"))
                    custom = Boolean.parseBoolean(value);

            }
            // The SDK reads the Bundle built above, and its fromCleverTap flag decides between the
            // SDK branch and the app's own type-based branch.
            NotificationInfo renderer = CleverTapAPI.getNotificationInfo(extras);
            // The user session is loaded before any branch runs, on every data message.
            UserSession.loadSession(HealthHubApplication.getAppContext());
            NotificationHelper.getInstance();
            if (renderer.fromCleverTap) {
                // Holds the whole data map as one JSON string. Only the non-custom branch passes
                // extras onward, so only that path receives this copy.
                extras.putString("pnp_notification_payload", new JSONObject(remoteMessage.getData()).toString());
                if (custom) {
                    NotificationHelper.getInstance().handleRemoteMessage(this, remoteMessage);
                } else {
                    NotificationHelper.getInstance().handleMessageData(this, extras);
                }
                // The shake broadcast follows either rendering path of an SDK message.
                NotificationHelper.getInstance().sendShakeBroadcast(this);
            } else {
                if (StringUtils.hasText(type)) {
                    // Types are matched ignoring case, so "Broadcast" also selects this branch; an
                    // unknown type does nothing.
                    if (type.equalsIgnoreCase("broadcast")) {
                        NotificationHelper.getInstance().showOfferNotification(HealthHubApplication.getAppContext(), params);
                        NotificationHelper.getInstance().sendShakeBroadcast(FCMMessagingService.this);
                    } else if (type.equalsIgnoreCase("updates_available")) {
                        // While deferral applies, the payload is not shown at all; only the
                        // deferred flag is recorded.
                        if (AppUpdateState.shouldDefer()) {
                            AppUpdateState.setDeferred(true);
                        } else if (params.containsKey("payload") && params.get("payload") != null && !Objects.equals(params.get("payload"), "null")) {
                            try {
                                String strJson = params.get("payload");
                                JSONObject object = new JSONObject(strJson);
                                NotificationHelper.getInstance().showRorNotification(HealthHubApplication.getAppContext(), object);
                            } catch (JSONException e) {
                                AppLog.e(e);
                            }
                        }
                    } else if (type.equalsIgnoreCase("video_call_sync")) {
                        // Video sync messages are dropped unless the app state is STATE_LOADED.
                        if (SessionTypeHelper.getAppState() == SessionTypeHelper.STATE_LOADED) {
                            Context context = HealthHubApplication.getAppContext();
                            // The call manager is initialised before the payload is checked, so
                            // this happens even when no payload follows.
                            VideoCallManager.getInstance().init(context);
                            try {
                                String strJson;
                                JSONObject object;
                                boolean showRinger = false;
                                boolean showRingerBelow = false;
                                // Both ringer flags stay false when the payload lacks them or is
                                // absent.
                                if (params.containsKey("payload")) {
                                    strJson = params.get("payload");
                                    object = new JSONObject(strJson);
                                    showRinger = JsonUtils.optBoolean(object, "show_ringer", false);
                                    showRingerBelow = JsonUtils.optBoolean(object, "show_ringer_below", false);

                                    // Only payloads carrying appointment_id lead to a ringer or a
                                    // flow launch; the others are just logged.
                                    if (object.has("appointment_id")) {
                                        // When the SDK manager instance is null, neither this
                                        // branch nor the in-call branch runs.
                                        if (LorlaNiaSdkManager.getInstance() != null && !LorlaNiaSdkManager.getInstance().isCallInProgress()) {
                                            // API 26 and above is governed by show_ringer, older
                                            // levels by show_ringer_below. For example,
                                            // show_ringer true with show_ringer_below false on API
                                            // 24 shows no ringer, and the delayed showRinger call
                                            // does nothing either.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                if (showRinger) {
                                                    NotificationHelper.getInstance().showRingerNotification(HealthHubApplication.getAppContext());
                                                }
                                            } else {
                                                if (showRingerBelow) {
                                                    NotificationHelper.getInstance().showRingerNotification(HealthHubApplication.getAppContext());
                                                }
                                            }
                                            // Copies the locals into effectively final variables
                                            // so the lambda can capture them.
                                            boolean finalShowRinger = showRinger;
                                            boolean finalShowRingerBelow = showRingerBelow;
                                            JSONObject finalObject = object;
                                            // The main-thread handler runs the launch 5000 ms
                                            // after the ringer decision, whichever thread
                                            // delivered the message.
                                            new Handler(Looper.getMainLooper()).postDelayed(() -> showRinger(finalShowRinger, finalObject, finalShowRingerBelow), 5000);
                                        } else if (LorlaNiaSdkManager.getInstance() != null && LorlaNiaSdkManager.getInstance().isCallInProgress()) {
                                            // During an active call the payload goes to the
                                            // fallback flow instead of ringing.
                                            NotificationHelper.getInstance().launchSsoFlowFallback(HealthHubApplication.getAppContext(), object);
                                        }
                                    }
                                    AppLog.d("Video_sync _payload" + object);
                                }
                            } catch (JSONException e) {
                                // A payload that is not valid JSON only gets logged, so no ringer
                                // or flow follows.
                                AppLog.e(e);

                            }
                        }

                    }

                } else {
                    // Both keys must be present; the only lasting effect is the
                    // folder_invite_received flag set to true.
                    if (params.containsKey("invited_by") && params.containsKey("folder_name")) {
                        AppLog.d("Received message");
                        String invited_by = params.get("invited_by");
                        String folder_name = params.get("folder_name");
                        AppPrefs.putBooleanInContext(HealthHubApplication.getAppContext(), "folder_invite_received", true);
                    }

                }
            }
        }
    }

    // Shows the video call notification when the ringer flag for this SDK level is set.
    public static void showRinger(boolean showRinger, JSONObject object, boolean showRingerBelow) {
        // Uses the same API-level test and flags as the immediate ringer in onMessageReceived, so
        // the flow launches only where that ringer was shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (showRinger) {
                NotificationHelper.getInstance().launchSsoFlow(HealthHubApplication.getAppContext(), object);
            }
        } else {
            if (showRingerBelow) {
                NotificationHelper.getInstance().launchSsoFlow(HealthHubApplication.getAppContext(), object);
            }
        }

    }

    @Override
    public void onNewToken(@NotNull String token) {
        // The refreshed token is only logged after the superclass call.
        super.onNewToken(token);
        AppLog.d("FCMTOKEN : onNewToken Refreshed token:: " + token);

    }
}
