/*
 * Builds, posts and refreshes an ongoing SOS notification that shows the stored profile, with taps
 * wired to the SOS action service, a settings or login screen, the health tip and a cancel
 * broadcast. updateNotification is the main path: it builds small and big RemoteViews from the
 * repository profile, applies the stored picture, posts under id 101, then fetches the server
 * picture and posts again. refreshProfile rebuilds the profile from the repository or from
 * encrypted preferences and hands it to ContextLauncher.start. Every pending intent takes its
 * request code from generateRequestCode. The SOS_NOTIFICATION_ENABLE flag gates the initialize
 * broadcast and the register service restart.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NotificationProcessorActivity;
import com.hh.healthhub.sos.SOSBootCompletedReceiver;
import com.hh.healthhub.sos.SOSNotificationPreferenceReceiver;
import com.hh.healthhub.sos.SosBroadcastRegisterService;
import com.hh.healthhub.sos.SosNotificationActionService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

public class SosNotificationHelper {
    /**
     * Set by getInstance on its first call; every later call returns this same object.
     */
    public static SosNotificationHelper instance;

    /**
     * Source of the stored SosProfile and its bitmap; its isAvailable answer picks the logged-in
     * or logged-out layouts throughout.
     */
    public final ProfileRepository repository = new ProfileRepositoryImpl();

    /**
     * Static, so the offset it adds in generateRequestCode keeps rising across all instances and
     * calls; getAndIncrement gives each call its own value, even across threads.
     */
    private static final AtomicInteger requestCodeCounter = new AtomicInteger();

    /**
     * Creates the shared helper on the first call only; the context passed on later calls is
     * ignored, and the constructor stores none.
     */
    public static SosNotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SosNotificationHelper(context);
        }
        return instance;
    }

    /**
     * The context is not kept; every method takes its own context argument.
     */
    public SosNotificationHelper(Context context) {
    }

    /**
     * True only when a context is given and the repository reports a stored profile; a null
     * context yields false without reaching the repository.
     */
    public boolean isLoggedIn(Context context) {
        if (context != null) {
            return repository.isAvailable(context);
        }
        return false;
    }

    /**
     * Posts the given collapsed and expanded views as one notification; if any argument is null
     * nothing is posted, so a null big view from buildBigView leaves the notification as it was.
     */
    public final void showNotification(Context context, RemoteViews remoteViews, RemoteViews remoteBigView) {
        if (context == null || remoteViews == null || remoteBigView == null) {
            return;
        }

        // setOnlyAlertOnce makes reposts under the same id, such as the second post after the
        // server picture loads, update silently instead of alerting again.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "SOSHHChannel")
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setSmallIcon(R.drawable.small_notification_icon)
                        .setOnlyAlertOnce(true);

        mBuilder.setContent(remoteViews);
        // Ongoing means the user cannot swipe the notification away; cancelNotification removes
        // it.
        mBuilder.setOngoing(true);

        Notification notification = mBuilder.build();
        // The builder receives only the collapsed layout, so the expanded layout is set on the
        // built Notification itself.
        notification.bigContentView = remoteBigView;
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // On Android 8.0 and later a notification needs an existing channel; creating a
            // channel whose id already exists keeps the user's settings for it, so doing this
            // before each post is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel chan = new NotificationChannel("SOSHHChannel",
                        "SOS Channel", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(chan);
            }
            // The fixed id 101 is shared with cancelNotification, so each post replaces the
            // previous SOS notification and cancel removes it.
            notificationManager.notify(101, notification);
        }
    }

    public void startRegisterService(Context context) {
        if (context != null) {
            context.startService(new Intent(context,
                    SosBroadcastRegisterService.class));
        }
    }

    public void stopRegisterService(Context context) {
        if (context != null) {
            context.stopService(new Intent(context,
                    SosBroadcastRegisterService.class));
        }
    }

    /**
     * Rebuilds the SOS profile and passes it on. With useRepo true it reads the stored profile and
     * overlays the given tip record; with false it builds a fresh profile from encrypted
     * preferences and a profile details JSON. Nothing is passed on when the profile is null, which
     * only the repository path can produce.
     */
    public void refreshProfile(Context context, TaggedRecord currentProfile, boolean useRepo) {
        if (context == null) {
            return;
        }

        SosProfile profile = null;

        if (useRepo) {
            profile = repository.getInfo(context);
            if (currentProfile != null && profile != null) {
                // The tip id is the record's timestamp narrowed by intValue and the tip text is
                // its label; with a null record the stored tip stays as it is.
                profile.setHealthTipId(currentProfile.getTimestamp().intValue());
                profile.setHealthTip(currentProfile.getLabel());
            }
        } else {
            // Fields come from encrypted preferences under the keys shown, not from the
            // repository.
            profile = new SosProfile();
            profile.setName(AppPrefs.getEncryptedString(context, "name"));
            // The "" + prefix turns a null preference into the text "null", so toInt always
            // receives a string; 1 is the fallback passed to it.
            profile.setGenderCode(JsonStrings.toInt("" + AppPrefs.getEncryptedString(context, "gender"), 1));
            profile.setDob(AppPrefs.getEncryptedString(context, "dob"));
            profile.setProfileImageUrl(AppPrefs.getEncryptedString(context, "profileImageUrl"));
            // Conditions and allergies texts are both built from the current account's device id.
            String memberId = AccountRepository.getCurrentInstance().getDeviceId(context);
            profile.setConditions(AppUtils2.buildConditionsText(memberId));
            profile.setAllergies(AppUtils2.buildAllergiesText(memberId));
            // Blood group and both emergency contacts live in one JSON string; each key is copied
            // only when present, with "" as the default given to toStringOrDefault.
            String profileDetails = AppPrefs.getEncryptedString(context, "profiledetails");
            if (!StringUtils.isEmptyOrNull(profileDetails)) {
                try {
                    JSONObject obj = new JSONObject(profileDetails);
                    if (obj.has("bloodgroup")) {
                        profile.setBloodGroup(JsonStrings.toStringOrDefault(obj.get("bloodgroup"), ""));
                    }
                    if (obj.has("contactNumber1")) {
                        profile.setEmergencyContact1(JsonStrings.toStringOrDefault(obj.get("contactNumber1"), ""));
                    }
                    if (obj.has("contactNumber2")) {
                        profile.setEmergencyContact2(JsonStrings.toStringOrDefault(obj.get("contactNumber2"), ""));
                    }
                } catch (Exception e) {
                    // Malformed JSON is logged and swallowed; fields set before the failure stay,
                    // and the rest of the refresh still runs.
                    Logger3.logError(e);
                }
            }
            // With no tip record, the tip id and text are copied from the stored profile, so a
            // refresh from preferences keeps the current tip.
            if (currentProfile == null) {
                applyHealthTipFromPrefs(context, profile);
            } else {
                profile.setHealthTipId(currentProfile.getTimestamp().intValue());
                profile.setHealthTip(currentProfile.getLabel());
            }

        }

        if (profile != null) {
            // The initialize broadcast goes out only when this flag is true; it defaults to false
            // when unset.
            boolean isEnable = AppPrefs.getBooleanFromContext(context, "SOS_NOTIFICATION_ENABLE", false);
            ContextLauncher.start(context, profile);
            if (isEnable) {
                sendInitBroadcast(context);
            }
        }
    }

    /**
     * Copies only the tip id and text from the stored profile into the given one, and does nothing
     * for a null context or when no profile is stored. The profile argument must be non-null.
     */
    public final void applyHealthTipFromPrefs(Context context, SosProfile profile) {
        if (context == null) {
            return;
        }
        SosProfile prefProfile = loadProfile(context);
        if (prefProfile != null) {
            profile.setHealthTipId(prefProfile.getHealthTipId());
            profile.setHealthTip(prefProfile.getHealthTip());
        }
    }

    public void cancelNotification(Context context) {
        if (context != null) {
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancel(101);
            }
        }
    }

    /**
     * Builds both views and posts twice: first with the locally stored picture so the notification
     * appears at once, then again from loadProfileImage once the server picture arrives.
     */
    public void updateNotification(Context context, boolean useRepo) {
        if (context != null) {
            RemoteViews smallViews = buildSmallView(context);
            RemoteViews bigViews = buildBigView(context);
            setProfilePic(context, smallViews, bigViews);
            showNotification(context, smallViews, bigViews);
            // Runs after the first post; the image load may finish later in a callback and repost
            // these same RemoteViews objects.
            loadProfileImage(context, smallViews, bigViews);
        }
    }

    /**
     * Returns null when the repository has no profile, and showNotification then skips posting.
     * The context must be non-null.
     */
    public RemoteViews buildBigView(Context context) {
        RemoteViews bigViews = null;

        boolean available = repository.isAvailable(context);

        if (available) {
            bigViews = new RemoteViews(context.getPackageName(), R.layout.sos_big_notification);
            bindBigViewContent(context, bigViews);
        }
        return bigViews;
    }

    /**
     * Returns null only for a null context. Otherwise it uses the profile layout when the
     * repository has a profile and the login prompt layout when it does not, and
     * bindSmallViewContent fills whichever was chosen.
     */
    public RemoteViews buildSmallView(Context context) {
        RemoteViews smallViews = null;

        if (context != null) {

            boolean available = repository.isAvailable(context);

            if (available) {
                smallViews = new RemoteViews(context.getPackageName(), R.layout.sos_small_notification);
            } else {
                smallViews = new RemoteViews(context.getPackageName(),
                        R.layout.sos_log_in_remote_view);
            }
            // bindSmallViewContent checks isAvailable again, and its answer must match the one
            // above so that the view ids it uses exist in the chosen layout.
            bindSmallViewContent(context, smallViews);
        }
        return smallViews;
    }

    /**
     * Replaces the profile picture with the server one. Without a usable server URL it falls back
     * to the stored picture and posts at once. Otherwise it loads asynchronously and posts only
     * when loading completes, so a failed or cancelled load leaves the earlier post in place.
     * Nothing happens if the image loader is missing or not initialised.
     */
    public final void loadProfileImage(final Context context, final RemoteViews smallView, final RemoteViews bigView) {
        if (context != null && smallView != null && bigView != null) {

            final String serverProfileUrl = UserSession.getServerProfileUrl();
            // A URL that contains missing.png is handled like no URL, so that placeholder is never
            // downloaded.
            if (StringUtils.isEmptyOrNull(serverProfileUrl) || serverProfileUrl.contains("missing.png"))
            {
                setProfilePic(context, smallView,bigView);
                showNotification(context, smallView, bigView);
                return;
            }
            ImageLoader imageLoader = ImageLoaderHelper.getImageLoader(context);
            if (imageLoader != null) {
                // A detached ImageView serves only as the load target; the bitmap is taken from
                // the completion callback, not from the view.
                final ImageView imageView = new ImageView(context);

                if (imageLoader.isInited()) {
                    imageLoader.displayImage(UserSession.getServerProfileUrl(), imageView, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        // Only completion reposts; a null bitmap skips the picture update but
                        // still posts the views as they are.
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            Logger3.log("SOS :: Image Loading complect for SOS");
                            if (loadedImage != null) {
                                setProfileBitmap(context, bigView, smallView, loadedImage);
                            }
                            showNotification(context, smallView, bigView);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                }
            }
        }
    }

    /**
     * Puts the repository's bitmap for the stored profile on whichever views are non-null; with no
     * bitmap both views keep their current picture.
     */
    public final void setProfilePic(Context context, RemoteViews smallView, RemoteViews bigView) {
        SosProfile profile = loadProfile(context);
        Bitmap profileBitmap = repository.loadBitmap(context, profile);
        if (profileBitmap != null && smallView != null) {
            smallView.setImageViewBitmap(R.id.noti_profile_pic, profileBitmap);
        }

        if (profileBitmap != null && bigView != null) {
            bigView.setImageViewBitmap(R.id.noti_profile_pic, profileBitmap);
        }
    }

    /**
     * Takes the big view before the small view, the reverse of setProfilePic. A given bitmap is
     * cropped to a circle first; a null one falls back to the stored picture.
     */
    public final void setProfileBitmap(Context context, RemoteViews bigView, RemoteViews smallView, Bitmap profileBitmap) {
        if (profileBitmap != null) {
            // The circular crop may return null, and then neither view is changed.
            profileBitmap = AppUtils2.toCircularBitmap(context, profileBitmap);

            if (profileBitmap != null && smallView != null) {
                smallView.setImageViewBitmap(R.id.noti_profile_pic, profileBitmap);
            }

            if (profileBitmap != null && bigView != null) {
                bigView.setImageViewBitmap(R.id.noti_profile_pic, profileBitmap);
            }
        } else {
            setProfilePic(context, smallView, bigView);
        }
    }

    /**
     * Fills the small layout. With a stored profile it sets the texts and tap targets; without one
     * the layout keeps its defaults. When logged out it wires only the login and cancel buttons.
     */
    public final void bindSmallViewContent(Context context, RemoteViews smallViews) {
        if (context != null) {
            boolean available = repository.isAvailable(context);
            if (available) {
                SosProfile prefProfile = loadProfile(context);
                if (prefProfile != null) {
                    int uniqueRequestCode = 8;
                    smallViews.setOnClickPendingIntent(R.id.noti_cancel, buildCancelIntent(context, prefProfile, uniqueRequestCode));
                    String ec1 = prefProfile.getEmergencyContact1();
                    String ec2 = prefProfile.getEmergencyContact2();
                    smallViews.setTextViewText(R.id.noti_tv_user_name, prefProfile.getName());
                    uniqueRequestCode = 6;
                    smallViews.setOnClickPendingIntent(R.id.main_container, buildSettingsIntent(context, uniqueRequestCode));


                    // An empty blood group shows the localized BLOOD_GROUP label in gray as a
                    // placeholder.
                    if (!StringUtils.isEmptyOrNull(prefProfile.getBloodGroup())) {
                        smallViews.setTextViewText(R.id.noti_tv_blood_group, prefProfile.getBloodGroup());
                    } else {
                        smallViews.setTextColor(R.id.noti_tv_blood_group, context.getResources().getColor(R.color.gray));
                        smallViews.setTextViewText(R.id.noti_tv_blood_group, LocalizedStrings.getInstance().getString("BLOOD_GROUP"));
                    }

                    smallViews.setTextViewText(R.id.noti_tv_age, prefProfile.getAge());
                    // Gender is set only when present; otherwise the layout's own text stays.
                    if (!StringUtils.isEmptyOrNull(prefProfile.getGender())) {
                        smallViews.setTextViewText(R.id.noti_tv_gender, prefProfile.getGender());
                    }
                    smallViews.setTextViewText(R.id.noti_tv_emergency_contact, prefProfile.getEmergencyContact1());

                    smallViews.setOnClickPendingIntent(R.id.iv_sos, buildEmergencyIntent(context, prefProfile));
                    // Contact choice: the first non-empty of contact 1 and contact 2 is shown in
                    // black and enables the SOS icon. With both empty the icon is disabled and a
                    // gray prompt asks for a number. For example, an empty contact 1 and a filled
                    // contact 2 show contact 2.
                    if (ec1 != null
                            && !TextUtils.isEmpty(ec1)) {
                        smallViews.setTextColor(R.id.noti_tv_emergency_contact, context.getResources().getColor(R.color.black));
                        smallViews.setTextViewText(R.id.noti_tv_emergency_contact, ec1);
                        smallViews.setImageViewResource(R.id.iv_sos,
                                R.drawable.sos_activated);
                        // RemoteViews calls View.setEnabled by name, so a disabled icon does not
                        // fire its attached pending intent.
                        smallViews.setBoolean(R.id.iv_sos, "setEnabled", true);
                    } else if (ec2 != null
                            && !TextUtils.isEmpty(ec2)) {
                        smallViews.setTextColor(R.id.noti_tv_emergency_contact, context.getResources().getColor(R.color.black));
                        smallViews.setTextViewText(R.id.noti_tv_emergency_contact, ec2);
                        smallViews.setImageViewResource(R.id.iv_sos,
                                R.drawable.sos_activated);
                        smallViews.setBoolean(R.id.iv_sos, "setEnabled", true);
                    } else {
                        smallViews.setImageViewResource(R.id.iv_sos,
                                R.drawable.sos_deactivated);
                        smallViews.setBoolean(R.id.iv_sos, "setEnabled", false);
                        smallViews.setTextColor(R.id.noti_tv_emergency_contact, context.getResources().getColor(R.color.gray));
                        smallViews.setTextViewText(R.id.noti_tv_emergency_contact, LocalizedStrings.getInstance().getString("ADD_NUMBER_TO_ACTIVATE_SOS"));
                    }
                }

            } else {
                // Logged-out layout: the login and cancel buttons each get a pending intent with a
                // fresh request code.
                smallViews.setOnClickPendingIntent(R.id.noti_login, buildLoginIntent(context));
                smallViews.setOnClickPendingIntent(R.id.login_notifiy_cancle, buildLoginCancelIntent(context, generateRequestCode()));
            }
        }
    }

    /**
     * Fills the expanded layout from the stored profile, with black text for present values and
     * gray localized placeholders for a missing blood group, conditions and allergies. It returns
     * early when no profile is stored, leaving the layout's defaults.
     */
    public final void bindBigViewContent(Context context, RemoteViews bigViews) {
        if (context != null) {
            SosProfile prefProfile = loadProfile(context);

            if (prefProfile == null) {
                return;
            }


            bigViews.setOnClickPendingIntent(R.id.noti_cancel, buildCancelIntent(context, prefProfile, 7));
            String ec1 = prefProfile.getEmergencyContact1();
            String ec2 = prefProfile.getEmergencyContact2();


            bigViews.setOnClickPendingIntent(R.id.sos_parent_layout, buildSettingsIntent(context, 5));


            if (!TextUtils.isEmpty(prefProfile.getName())) {
                bigViews.setTextViewText(R.id.noti_tv_user_name, prefProfile.getName());
            }

            if (!TextUtils.isEmpty(prefProfile.getBloodGroup())) {
                bigViews.setTextColor(R.id.noti_tv_blood_group, context.getResources().getColor(R.color.black));
                bigViews.setTextViewText(R.id.noti_tv_blood_group, prefProfile.getBloodGroup());
            } else {
                bigViews.setTextColor(R.id.noti_tv_blood_group, context.getResources().getColor(R.color.gray));
                bigViews.setTextViewText(R.id.noti_tv_blood_group, LocalizedStrings.getInstance().getString("BLOOD_GROUP"));
            }

            if (!TextUtils.isEmpty(prefProfile.getAge())) {
                bigViews.setTextViewText(R.id.noti_tv_age, prefProfile.getAge());
            }

            if (!TextUtils.isEmpty(prefProfile.getGender())) {
                bigViews.setTextViewText(R.id.noti_tv_gender, prefProfile.getGender());
            }

            if (!TextUtils.isEmpty(prefProfile.getEmergencyContact1())) {
                bigViews.setTextViewText(R.id.noti_tv_emergency_contact, prefProfile.getEmergencyContact1());
            } else if (!TextUtils.isEmpty(prefProfile.getEmergencyContact2())) {
                bigViews.setTextViewText(R.id.noti_tv_emergency_contact, prefProfile.getEmergencyContact2());
            }
            bigViews.setOnClickPendingIntent(R.id.iv_sos, buildEmergencyIntent(context, prefProfile));

            if (!TextUtils.isEmpty(prefProfile.getConditions())) {

                bigViews.setTextColor(R.id.noti_tv_conditions, context.getResources().getColor(R.color.black));
                bigViews.setTextViewText(R.id.noti_tv_conditions, prefProfile.getConditions());
            } else {
                bigViews.setTextColor(R.id.noti_tv_conditions, context.getResources().getColor(R.color.gray));
                bigViews.setTextViewText(R.id.noti_tv_conditions, LocalizedStrings.getInstance().getString("ADD_CONDITIONS"));
            }

            if (!TextUtils.isEmpty(prefProfile.getAllergies())) {
                bigViews.setTextColor(R.id.noti_tv_allergies, context.getResources().getColor(R.color.black));
                bigViews.setTextViewText(R.id.noti_tv_allergies, prefProfile.getAllergies());
            } else {
                bigViews.setTextColor(R.id.noti_tv_allergies, context.getResources().getColor(R.color.gray));
                bigViews.setTextViewText(R.id.noti_tv_allergies, LocalizedStrings.getInstance().getString("ADD_ALLERGIES"));
            }

            // With no stored tip, the current tip is fetched and refreshProfileDefault rebuilds
            // the profile from preferences with it. The tip is also copied into this local profile
            // so that the view being built shows it.
            if (TextUtils.isEmpty(prefProfile.getHealthTip())) {
                TaggedRecord currentProfile = HealthTipRepository.getInstance().getCurrentTip();
                refreshProfileDefault(context, currentProfile);
                if (currentProfile != null) {
                    prefProfile.setHealthTipId(Integer.parseInt(currentProfile.getTimestamp().toString()));
                    prefProfile.setHealthTip(currentProfile.getLabel());
                }
            }

            bigViews.setTextViewText(R.id.noti_health_tip, prefProfile.getHealthTip());
            // Tapping the tip opens the activity with this profile's tip id, so the tip must be
            // filled in above before this intent is built.
            bigViews.setOnClickPendingIntent(R.id.noti_health_tip, buildHealthTipIntent(context, prefProfile));

            // Same contact choice as the small view; it overrides the contact text set earlier in
            // this method.
            if (ec1 != null
                    && !TextUtils.isEmpty(ec1)) {
                bigViews.setTextColor(R.id.noti_tv_emergency_contact, context.getResources().getColor(R.color.black));
                bigViews.setTextViewText(R.id.noti_tv_emergency_contact, ec1);
                bigViews.setImageViewResource(R.id.iv_sos,
                        R.drawable.sos_activated);
                bigViews.setBoolean(R.id.iv_sos, "setEnabled", true);
            } else if (ec2 != null
                    && !TextUtils.isEmpty(ec2)) {
                bigViews.setTextColor(R.id.noti_tv_emergency_contact, context.getResources().getColor(R.color.black));
                bigViews.setTextViewText(R.id.noti_tv_emergency_contact, ec2);
                bigViews.setImageViewResource(R.id.iv_sos,
                        R.drawable.sos_activated);
                bigViews.setBoolean(R.id.iv_sos, "setEnabled", true);
            } else {
                bigViews.setImageViewResource(R.id.iv_sos,
                        R.drawable.sos_deactivated);
                bigViews.setBoolean(R.id.iv_sos, "setEnabled", false);
                bigViews.setTextColor(R.id.noti_tv_emergency_contact, context.getResources().getColor(R.color.gray));
                bigViews.setTextViewText(R.id.noti_tv_emergency_contact, LocalizedStrings.getInstance().getString("ADD_NUMBER_TO_ACTIVATE_SOS"));
            }

        }
    }

    /**
     * Activity pending intent for the login button; it is null only when the context is null.
     */
    public final PendingIntent buildLoginIntent(Context context) {
        PendingIntent intent = null;

        if (context != null) {
            Intent sosLoginIntent = new Intent(context, NotificationProcessorActivity.class);
            // All four activity intents built here target NotificationProcessorActivity and differ
            // only in this extra's value: login, health tip, login cancel and settings.
            sosLoginIntent.putExtra("fromSosNotification", "sosLoginIntent");


            // Android 12 and later require an explicit mutability flag on pending intents, so
            // FLAG_IMMUTABLE is added there; FLAG_CANCEL_CURRENT drops any matching earlier intent
            // first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                intent = PendingIntent.getActivity(context,
                        generateRequestCode(),
                        sosLoginIntent, PendingIntent.FLAG_CANCEL_CURRENT |
                                PendingIntent.FLAG_IMMUTABLE);
            } else {
                intent = PendingIntent.getActivity(context,
                        generateRequestCode(),
                        sosLoginIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            }
        }

        return intent;
    }

    public final PendingIntent buildHealthTipIntent(Context context, SosProfile profile) {
        PendingIntent intent = null;

        if (context != null) {
            Intent healthTipIntent = new Intent(context, NotificationProcessorActivity.class);
            healthTipIntent.putExtra("fromSosNotification", "sosHealthTipIntent");
            // Carries the tip id set on the profile; the profile must be non-null.
            healthTipIntent.putExtra("health_tip_id", profile.getHealthTipId());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                intent = PendingIntent.getActivity(context,
                        generateRequestCode(),
                        healthTipIntent, PendingIntent.FLAG_CANCEL_CURRENT |
                                PendingIntent.FLAG_IMMUTABLE);
            } else {
                intent = PendingIntent.getActivity(context,
                        generateRequestCode(),
                        healthTipIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            }
        }

        return intent;
    }

    /**
     * Broadcast to SOSBootCompletedReceiver with the CANCEL_EVENT_REGISTER action, used by the
     * cancel button on both layouts.
     */
    public final PendingIntent buildCancelIntent(Context context, SosProfile pros, int uniqueRequestCode) {
        PendingIntent intent = null;

        if (context != null) {
            Intent cancelIntent = new Intent(context, SOSBootCompletedReceiver.class);
            cancelIntent.putExtra("fromSosNotification", "sosCancelIntent");
            cancelIntent.setAction("CANCEL_EVENT_REGISTER");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                intent = PendingIntent.getBroadcast(context, generateRequestCode(), cancelIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                intent = PendingIntent.getBroadcast(context, generateRequestCode(), cancelIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            }
        }

        return intent;
    }

    // Request code taken from the current time so each pending intent is distinct
    public final int generateRequestCode() {
        // The mask keeps the low 28 bits, so the code is never negative. For example, 0x123456789
        // ms gives 0x3456789. Intent matching ignores extras, so a running counter is added to keep
        // two calls in the same millisecond apart; otherwise FLAG_CANCEL_CURRENT would cancel the
        // earlier one.
        return (int) ((System.currentTimeMillis() + requestCodeCounter.getAndIncrement()) & 0xFFFFFFF);
    }

    public final PendingIntent buildLoginCancelIntent(Context context, int uniqueRequestCode) {
        PendingIntent intent = null;
        if (context != null) {
            Intent iLoginCancel = new Intent(context, NotificationProcessorActivity.class);
            iLoginCancel.putExtra("fromSosNotification", "SOS_LOGIN_CANCEL_BUTTON_INTENT");


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                intent = PendingIntent.getActivity(context,
                        generateRequestCode(),
                        iLoginCancel, PendingIntent.FLAG_CANCEL_CURRENT |
                                PendingIntent.FLAG_IMMUTABLE);
            } else {
                intent = PendingIntent.getActivity(context,
                        generateRequestCode(),
                        iLoginCancel, PendingIntent.FLAG_CANCEL_CURRENT);
            }
        }

        return intent;
    }

    /**
     * Service pending intent that passes both emergency contacts to SosNotificationActionService;
     * a null profile gives empty-string contacts.
     */
    public final PendingIntent buildEmergencyIntent(Context context, SosProfile profile) {
        PendingIntent intent = null;

        if (context != null) {
            String ec1 = "";
            String ec2 = "";
            if (profile != null) {
                ec1 = profile.getEmergencyContact1();
                ec2 = profile.getEmergencyContact2();

                Intent callIntent = new Intent(context,
                        SosNotificationActionService.class);
                callIntent.putExtra("emergency_contact_1", ec1);
                callIntent.putExtra("emergency_contact_2", ec2);
            }

            // This is the intent that gets wrapped; it is built after the null check, so it exists
            // even for a null profile.
            Intent callIntent = new Intent(context,
                    SosNotificationActionService.class);
            callIntent.putExtra("emergency_contact_1", ec1);
            callIntent.putExtra("emergency_contact_2", ec2);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                intent = PendingIntent.getService(context,
                        generateRequestCode(),
                        callIntent, PendingIntent.FLAG_CANCEL_CURRENT |
                                PendingIntent.FLAG_IMMUTABLE);
            } else {
                intent = PendingIntent.getService(context,
                        generateRequestCode(),
                        callIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            }
        }

        return intent;
    }

    /**
     * Tap target for the settings screen, used on the main container of both layouts.
     */
    public final PendingIntent buildSettingsIntent(Context context, int uniqueRequestCode) {
        PendingIntent intent = null;

        if (context != null) {
            Intent iSettings = new Intent(context, NotificationProcessorActivity.class);
            iSettings.putExtra("fromSosNotification", "SOS_SETTING_ACTIVITY_INTENT");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                intent = PendingIntent.getActivity(context,
                        generateRequestCode(),
                        iSettings, PendingIntent.FLAG_CANCEL_CURRENT |
                                PendingIntent.FLAG_IMMUTABLE);
            } else {
                intent = PendingIntent.getActivity(context,
                        generateRequestCode(),
                        iSettings, PendingIntent.FLAG_CANCEL_CURRENT);
            }
        }

        return intent;
    }

    /**
     * All profile reads in this class go through here; a null context gives null without reaching
     * the repository.
     */
    public final SosProfile loadProfile(Context context) {
        if (context != null) {
            return repository.getInfo(context);
        }

        return null;
    }

    public SosProfile getProfile(Context context) {
        if (context != null) {
            return loadProfile(context);
        }

        return null;
    }

    /**
     * Clears only the enable and device-restart flags; the posted notification and the running
     * service are left to cancelNotification and stopRegisterService.
     */
    public void disableNotification(Context context) {
        if (context != null) {
            AppPrefs.putBooleanInContext(context, "SOS_NOTIFICATION_ENABLE", false);
            AppPrefs.putBooleanInContext(context, "SOS_NOTIFICATION_IS_DEVICE_RESTART", false);
        }
    }

    /**
     * Starts the register service when the enable flag is set and the service is not running, then
     * clears the device-restart flag. If the service is already running or the flag is unset,
     * nothing changes.
     */
    public void ensureServiceRunning(Context context) {

        if (context != null) {
            boolean isEnable = AppPrefs.getBooleanFromContext(context, "SOS_NOTIFICATION_ENABLE", false);
            AppUtils2.isServiceRunning(context, SosBroadcastRegisterService.class);
            if (isEnable && !AppUtils2.isServiceRunning(context, SosBroadcastRegisterService.class)) {
                startRegisterService(context);
                AppPrefs.putBooleanInContext(context, "SOS_NOTIFICATION_IS_DEVICE_RESTART", false);
            }
        }
    }

    /**
     * Explicit broadcast, by class, to SOSNotificationPreferenceReceiver with the
     * initialize_notification action.
     */
    public void sendInitBroadcast(Context context) {
        if (context != null) {
            Intent broadcastIntent = new Intent(context, SOSNotificationPreferenceReceiver.class);
            broadcastIntent.setAction("initialize_notification");
            context.sendBroadcast(broadcastIntent);
        }
    }

    /**
     * Preference-based refresh; bindBigViewContent calls it when the stored tip is empty.
     */
    public void refreshProfileDefault(Context context, TaggedRecord currentProfile) {
        refreshProfile(context, currentProfile, false);
    }

    /**
     * Shorthand for updateNotification with useRepo true.
     */
    public void refreshNotification(Context context) {
        updateNotification(context, true);
    }

    /**
     * Sends the initialize broadcast without checking the enable flag, unlike refreshProfile.
     */
    public void initializeNotifications(Context context) {
        if (context != null)
            sendInitBroadcast(context);
    }

}
