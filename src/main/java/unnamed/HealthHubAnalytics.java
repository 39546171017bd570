/*
 * Sends user profile data and named events to the CleverTap SDK through one shared instance, and
 * posts custom push notifications. init must run first because it sets cleverTapInstance. The
 * profile methods skip their work while that field is null, but recordEvent, setPushEnabled and
 * pushAppVersion use it without a check. Event helpers go through recordNamedEvent, then
 * pushEvent, then recordEvent. Profile pushes combine a built property map with updateLocation.
 * showNotification reads a Firebase data message through parseBannerMessage and fills RemoteViews
 * layouts through applyNotificationImages and downloadBitmap.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.pushnotification.CTPushNotificationReceiver;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.PopularConditionPackageActivity;
import com.hh.healthhub.myorder.ui.order_activity.view.MyOrderActivity;
import com.hh.healthhub.new_activity.activities.MyAccountActivity;
import com.hh.healthhub.new_activity.activities.PDFUploadActivity;
import com.hh.healthhub.new_activity.activities.SearchFilterActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import androidx.core.app.NotificationCompat;

public class HealthHubAnalytics {

    /**
     * Eagerly created singleton returned by getInstance; the static helpers and the track methods
     * all route through it.
     */
    public static final HealthHubAnalytics instance = new HealthHubAnalytics();
    /**
     * Null until init assigns it, and still null if the SDK returns no default instance.
     */
    public CleverTapAPI cleverTapInstance;
    /**
     * Records the event only when StringUtils.hasText accepts the search text.
     */
    public static void recordNoResultsSearch(String searchText) {
        if (StringUtils.hasText(searchText)) {
            HashMap<String, Object> mapData = new HashMap<>();
            mapData.put("Searched title", searchText);
            getInstance().recordEvent("BAT No Results Found", mapData);
        }
    }

    public static void recordSimpleEvent(String pmeLearnMoreClicked) {
        getInstance().recordNamedEvent(pmeLearnMoreClicked);
    }

    public static void recordEventWithProps(String checkboxOn,
                                            HashMap<String, Object> eventProps) {
        getInstance().recordEvent(checkboxOn, eventProps);
    }

    public static HealthHubAnalytics getInstance() {
        return instance;
    }

    /**
     * The property map always holds at least the language entry, so the emptiness check passes for
     * any stage. Stage 1 also adds Registered = OTP verified and stage 2 adds PIN created. The map
     * is sent as a profile update, not as an event.
     */
    public void pushRegistration(Context context, final int stage) {
        HashMap<String, Object> eventProperties = buildRegistrationProps(stage);

        if (cleverTapInstance != null && !eventProperties.isEmpty() && context != null) {
            addAppVersion(eventProperties);
            updateLocation(context);
            cleverTapInstance.pushProfile(eventProperties);
        }
    }

    /**
     * Sends the same registration properties as pushRegistration, also through pushProfile, under
     * the same null checks.
     */
    public void pushRegistrationEvent(Context context, int stage) {
        HashMap<String, Object> eventProperties = buildRegistrationProps(stage);

        if (cleverTapInstance != null && !eventProperties.isEmpty() && context != null) {
            addAppVersion(eventProperties);
            updateLocation(context);
            cleverTapInstance.pushProfile(eventProperties);
        }
    }

    /**
     * Sends the full map from buildUserProfile after updateLocation has set the SDK location;
     * nothing happens before init.
     */
    public void refreshProfileOnResume(Context context) {
        if (cleverTapInstance != null) {
            HashMap<String, Object> mapData = buildUserProfile();
            updateLocation(context);
            cleverTapInstance.pushProfile(mapData);
        }
    }

    /**
     * Sends a one-entry map, UserSession.userId under ACCOUNT_ID, to onUserLogin. This needs init
     * to have run, since cleverTapInstance is used unchecked.
     */
    public void pushAppVersion() {
        HashMap<String, Object> versionPayload = new HashMap<>();
        versionPayload.put(StringConstants2.ACCOUNT_ID, UserSession.userId);
        cleverTapInstance.onUserLogin(versionPayload);
    }

    public void refreshProfileOnStart(Context context) {
        if (cleverTapInstance != null) {
            HashMap<String, Object> mapData = buildUserProfile();
            updateLocation(context);
            cleverTapInstance.pushProfile(mapData);
        }
    }

    public void refreshProfile(Context context) {
        if (cleverTapInstance != null) {
            HashMap<String, Object> mapData = buildUserProfile();
            updateLocation(context);
            cleverTapInstance.pushProfile(mapData);
        }
    }

    /** Sets one property of the user's analytics profile. */
    public void pushProfileProperty(String key, Object value) {
        if (cleverTapInstance != null) {
            HashMap<String, Object> mapData = new HashMap<>();
            mapData.put(key, value);
            cleverTapInstance.pushProfile(mapData);
        }
    }

    /**
     * Stores the five identity fields as profile properties through buildIdentityProps; nothing
     * happens before init.
     */
    public void pushIdentity(String identityValue,
                             String identityType,
                             String businessGroup,
                             String pmeEligible,
                             String pmeStartDate) {
        if (cleverTapInstance != null) {
            HashMap<String, Object> eventProps = buildIdentityProps(
                    identityValue,
                    identityType,
                    businessGroup,
                    pmeEligible,
                    pmeStartDate);
            cleverTapInstance.pushProfile(eventProps);
        }
    }

    /**
     * Returns early on a null context or message. An IOException from a malformed image URL or a
     * failed download propagates before anything is posted.
     */
    public void showNotification(Context context, RemoteMessage message) throws IOException {
        if (context == null || message == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // Fills bundle with every data entry as a side effect. The same bundle becomes the intent
        // extras and is passed to pushNotificationViewedEvent afterwards.
        NotificationPayload payload = parseBannerMessage(message, bundle);

        if (payload == null) {
            return;
        }
        long time = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews expandedView = null;

        // The expanded layout is built only when a banner image is set. Without one, the
        // notification has just the collapsed view.
        if (StringUtils.hasText(payload.getBannerImage())) {
            expandedView = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
            applyNotificationImages(context, expandedView, payload);
        }

        RemoteViews collapsedView = new RemoteViews(context.getPackageName(), R.layout.custom_notification_small);
        // Each layout is filled by its own call, so every image URL is downloaded once per layout.
        applyNotificationImages(context, collapsedView, payload);

        Intent intent = new Intent(context, CTPushNotificationReceiver.class);
        intent.putExtras(bundle);
        // The key is removed only from the intent extras. The bundle later passed to
        // pushNotificationViewedEvent still holds it.
        intent.removeExtra("wzrk_acts");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        int openIntentFlags;
        // From API 31, Android requires a PendingIntent to state its mutability, so FLAG_IMMUTABLE
        // is added there. FLAG_UPDATE_CURRENT replaces the extras of a matching existing intent.
        if (Build.VERSION.SDK_INT >= 31) {
            openIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            openIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        // The request code is the current time cast to int, which keeps its low 32 bits, so posts
        // in different milliseconds get separate PendingIntents.
        PendingIntent contentIntent = PendingIntent.getBroadcast(
                context,
                (int) System.currentTimeMillis(),
                intent,
                openIntentFlags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "HHChannel")
                .setSmallIcon(R.drawable.small_notification_icon)
                .setCustomContentView(collapsedView)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setWhen(time);

        if (expandedView != null) {
            builder.setCustomBigContentView(expandedView);
        }

        // Channels exist from API 26. Creating an existing channel ID again leaves its importance
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "HHChannel",
                    "Health Hub",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        // The notification ID is the time cast to int, read again, so a later post normally gets a
        // new ID and does not replace the earlier notification.
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());

        // A failure while reporting the viewed event is logged and not rethrown, so the posted
        // notification stays.
        try {
            CleverTapAPI.getDefaultInstance(context).pushNotificationViewedEvent(bundle);
        } catch (Exception ex) {
            Logger3.logException(ex);
        }
    }

    /**
     * Hands the bundle to the SDK's own notification builder, without the custom layouts that
     * showNotification uses.
     */
    public void processPushBundle(Context context,
                                  Bundle bundle) {
        CleverTapAPI.createNotification(context, bundle);
    }

    /**
     * The lifecycle callback is registered before the default instance is fetched. Opt-out is
     * cleared and network info reporting is enabled only when an instance is returned.
     */
    public void init(HealthHubApplication application) {
        com.clevertap.android.sdk.ActivityLifecycleCallback.register(application);
        CleverTapAPI.setDebugLevel(1);
        cleverTapInstance = CleverTapAPI.getDefaultInstance(application);
        if (cleverTapInstance != null) {
            cleverTapInstance.setOptOut(false);
            cleverTapInstance.enableDeviceNetworkInfoReporting(true);
        }
        // Creates the channel ID that showNotification later passes to its builder.
        CleverTapAPI.createNotificationChannel(application, "HHChannel", "Health Hub", "Health Hub Channel", 5, false);
    }

    /**
     * extraProps is merged first and searchedTitle is put after it under EVENT_DETAIL, so the
     * title wins on a shared key. With no extras and no title, the map is empty and recordEvent
     * sends a bare event.
     */
    public void pushEvent(String name,
                          String searchedTitle,
                          HashMap<String, Object> extraProps) {
        HashMap<String, Object> mapData = new HashMap<>();
        if (extraProps != null && !extraProps.isEmpty()) {
            mapData.putAll(extraProps);
        }
        if (searchedTitle != null) {
            mapData.put(StringConstants2.EVENT_DETAIL, searchedTitle);
        }
        recordEvent(name, mapData);
    }

    /**
     * A null or empty map selects the SDK's name-only pushEvent. This method needs
     * cleverTapInstance to be set.
     */
    public void recordEvent(String eventName, HashMap mapData) {
        if (mapData != null && !mapData.isEmpty()) {
            cleverTapInstance.pushEvent(eventName, mapData);
        } else {
            cleverTapInstance.pushEvent(eventName);
        }
    }

    /**
     * screenEventName returns an empty string for unlisted activities, and the event is sent only
     * when hasText accepts the name.
     */
    public void recordScreen(Activity activity) {
        String eventName = screenEventName(activity);
        if (StringUtils.hasText(eventName)) {
            recordNamedEvent(eventName);
        }
    }

    public void recordNamedEvent(String eventName) {
        pushEvent(eventName, null, null);
    }

    /**
     * Passes the string to the SDK as the FCM registration ID, with true for its register flag;
     * cleverTapInstance is used unchecked.
     */
    public void setPushEnabled(String s) {
        cleverTapInstance.pushFcmRegistrationId(s, true);
    }

    public void trackCameraDenied() {
        HealthHubAnalytics.getInstance().recordNamedEvent("Camera Denied");
    }

    public void trackCameraAllowed() {
        HealthHubAnalytics.getInstance().recordNamedEvent("Camera Allowed");
    }

    /**
     * Both cart trackers send the item's package name and package ID under different event names;
     * a null item sends nothing.
     */
    public void trackItemRemovedFromCart(CartItem cartItem) {
        if (cartItem != null) {
            HashMap<String, Object> mapData = new HashMap<>();
            mapData.put("Package Name", cartItem.getPackageName());
            mapData.put("Package Id", cartItem.getPackageId());
            getInstance().recordEvent("BAT Item Deleted From Cart", mapData);
        }
    }

    public void trackItemAddedToCart(CartItem cartItem) {
        if (cartItem != null) {
            HashMap<String, Object> mapData = new HashMap<>();
            mapData.put("Package Name", cartItem.getPackageName());
            mapData.put("Package Id", cartItem.getPackageId());
            getInstance().recordEvent("BAT Item Added To Cart", mapData);
        }
    }

    public void trackStorageDenied() {
        HealthHubAnalytics.getInstance().recordNamedEvent("Storage Denied");
    }

    public void trackStorageAllowed() {
        HealthHubAnalytics.getInstance().recordNamedEvent("Storage Allowed");
    }

    public void trackContactsDenied() {
        HealthHubAnalytics.getInstance().recordNamedEvent("Contacts Denied");
    }

    public void trackContactsAllowed() {
        HealthHubAnalytics.getInstance().recordNamedEvent("Contacts Allowed");
    }

    public void trackEvent() {
        HealthHubAnalytics.getInstance().recordNamedEvent(
                StringConstants2.TRACKED_EVENT);
    }

    /**
     * Step 1 gives OTP verified and step 2 gives PIN created. Any other step leaves Registered
     * out, but language is always added, so the map is never empty.
     */
    public static HashMap<String, Object> buildRegistrationProps(int step) {
        HashMap<String, Object> props = new HashMap<>();
        if (step == 1) {
            props.put("Registered", "OTP verified");
        } else if (step == 2) {
            props.put("Registered", "PIN created");
        }
        props.put("language", UserSession.getLanguage(HealthHubApplication.getAppContext()));
        return props;
    }

    /**
     * Missing icon or button text hides that view. A missing banner, text, color or background
     * image leaves the layout's default in place. Images that fail to decode are skipped, while
     * download errors propagate as IOException.
     */
    public final void applyNotificationImages(Context context,
                                              RemoteViews views,
                                              NotificationPayload payload) throws IOException {
        if (views == null || payload == null) {
            return;
        }

        if (StringUtils.hasText(payload.getBannerImage())) {
            Bitmap bannerBmp = downloadBitmap(new URL(payload.getBannerImage()));
            if (bannerBmp != null) {
                views.setImageViewBitmap(R.id.image_pic, bannerBmp);
            }
        }

        if (StringUtils.hasText(payload.getIconImage())) {
            Bitmap iconBmp = downloadBitmap(new URL(payload.getIconImage()));
            if (iconBmp != null) {
                // Converts 64 dp to pixels with rounding. At density 2.0, 64 * 2.0 + 0.5 = 128.5,
                // which casts to 128; at 1.5 the result is 96.
                int sizePx = (int) (64 * context.getResources().getDisplayMetrics().density + 0.5f);
                Bitmap scaled = Bitmap.createScaledBitmap(iconBmp, sizePx, sizePx, true);
                views.setImageViewBitmap(R.id.image_app, scaled);
            }
        } else {
            views.setViewVisibility(R.id.image_app, View.GONE);
        }

        if (StringUtils.hasText(payload.getButtonText())) {
            views.setTextViewText(R.id.button_right, payload.getButtonText());
        } else {
            views.setViewVisibility(R.id.button_right, View.GONE);
        }

        if (StringUtils.hasText(payload.getNotiText())) {
            views.setTextViewText(butterknife.R.id.text, payload.getNotiText());
        }

        if (StringUtils.hasText(payload.getBgColor())) {
            // The color string is parsed by LocalImageLoader.parseColor and applied to the layout
            // view through setInt.
            views.setInt(R.id.layout, "setBackgroundColor",
                    LocalImageLoader.parseColor(payload.getBgColor()));
        }

        if (StringUtils.hasText(payload.getBackgroundImage())) {
            Bitmap bgBmp = downloadBitmap(new URL(payload.getBackgroundImage()));
            if (bgBmp != null) {
                views.setImageViewBitmap(R.id.image_bg, bgBmp);
            }
        }
    }

    /**
     * Age and UserAge are left out when getUserAge returns 0, which also covers a blank or
     * unparsable DOB. Email is added only when hasText accepts it.
     */
    public final HashMap<String, Object> buildUserProfile() {
        HashMap<String, Object> mapData = new HashMap<>();
        // Only the first element of the split name is sent, as the first name.
        String[] stringArray = AppUtils2.splitFirstWord(UserSession.name);
        mapData.put(StringConstants2.FIRST_NAME, stringArray[0]);
        mapData.put(StringConstants2.GENDER,
                LocalizedText.localize(UserSession.gender));
        int age = getUserAge();
        if (age != 0) {
            mapData.put("Age", age);
            mapData.put("UserAge", age);
        }
        mapData.put("DOB", DateUtils3.parseDate(
                UserSession.dob,
                HealthDateFormatter.getInstance().dateSlashFormat));

        TimeZone timeZone = TimeZone.getDefault();
        mapData.put(StringConstants2.TIME_ZONE, timeZone.getID());
        if (StringUtils.hasText(UserSession.email)) {
            mapData.put("Email", UserSession.email);
        }
        mapData.put("Registered", "PROFILE created");
        mapData.put("language", UserSession.getLanguage(HealthHubApplication.getAppContext()));

        // The count is requested with a null argument, and any count above zero sets
        // isLockedRecordsVisible to true.
        int probablePatientCount = AccountRepository
                .getCurrentInstance()
                .countProbablePatients(null);

        if (probablePatientCount > 0) {
            mapData.put("isLockedRecordsVisible", Boolean.TRUE);
        } else {
            mapData.put("isLockedRecordsVisible", Boolean.FALSE);
        }

        mapData.put(StringConstants2.DEFAULT_ON_PREFERENCE, Boolean.TRUE);
        mapData.put(StringConstants2.EXTRA_ON_PREFERENCE, Boolean.TRUE);
        mapData.put(StringConstants2.DEFAULT_OFF_PREFERENCE, Boolean.FALSE);

        return mapData;
    }

    /**
     * userId goes under Identity Value and client under Business Group. The finished map is also
     * written to the log.
     */
    public final HashMap<String, Object> buildIdentityProps(String userId,
                                                            String identityType,
                                                            String client,
                                                            String pmeEligible,
                                                            String pmeStartDate) {
        HashMap<String, Object> props = new HashMap<>();
        props.put("Identity Type", identityType);
        props.put("Identity Value", userId);
        props.put("Business Group", client);
        props.put("PME Eligible", pmeEligible);
        props.put("PME Eligibility Start Date", pmeStartDate);
        Logger3.log(">>>>>>>........." + props);
        return props;
    }

    /**
     * Runs only when fine location permission is granted. It reads the SDK's location and sets
     * that value back on the SDK.
     */
    public final void updateLocation(Context context) {
        if (cleverTapInstance != null
                && PermissionUtils2.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            Location location = cleverTapInstance.getLocation();
            cleverTapInstance.setLocation(location);
        }
    }

    /**
     * A null URL gives null. try-with-resources closes the stream after decoding.
     * BitmapFactory.decodeStream returns null for data it cannot decode, and connection errors
     * surface as IOException.
     */
    public final Bitmap downloadBitmap(URL url) throws IOException {
        if (url != null && FirebasePerfUrlConnection.instrument(url.openConnection()) != null) {
            try (InputStream in = ((URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection())).getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        }
        return null;
    }

    /**
     * Stores UserSession.userId under ACCOUNT_ID. A null map is ignored.
     */
    public final void addAppVersion(HashMap<String, Object> eventProperties) {
        if (eventProperties != null) {
            eventProperties.put(StringConstants2.ACCOUNT_ID, UserSession.userId);
        }
    }


    /**
     * Copies every data entry into the bundle as a string. It also sets the payload field whose
     * key matches exactly and case-sensitively, such as backGroundImage with a capital G. Other
     * keys go only into the bundle. Returns null only when the message or the bundle is null.
     */
    public final NotificationPayload parseBannerMessage(RemoteMessage message, Bundle bundle) {
        if (message == null || bundle == null) {
            return null;
        }

        NotificationPayload payload = new NotificationPayload();

        for (Map.Entry<String, String> entry : message.getData().entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());

            if (entry.getKey().equals("bannerImage")) {
                payload.setBannerImage(entry.getValue());
            }
            if (entry.getKey().equals("iconImage")) {
                payload.setIconImage(entry.getValue());
            }
            if (entry.getKey().equals("notiText")) {
                payload.setNotiText(entry.getValue());
            }
            if (entry.getKey().equals("bgColor")) {
                payload.setBgColor(entry.getValue());
            }
            if (entry.getKey().equals("buttonText")) {
                payload.setButtonText(entry.getValue());
            }
            if (entry.getKey().equals("notiTextColor")) {
                payload.setNotiTextColor(entry.getValue());
            }
            if (entry.getKey().equals("buttonTextColor")) {
                payload.setButtonTextColor(entry.getValue());
            }
            if (entry.getKey().equals("backGroundImage")) {
                payload.setBackgroundImage(entry.getValue());
            }
        }

        return payload;
    }


    /**
     * Returns 0 when DOB fails hasText or does not parse with the slash format; otherwise returns
     * DateUtils3.getAge of the parsed date.
     */
    public final int getUserAge() {
        int age = 0;
        if (StringUtils.hasText(UserSession.dob)) {
            Date dateOfBirth = DateUtils3.parseDate(UserSession.dob,
                    HealthDateFormatter.getInstance().dateSlashFormat);
            if (dateOfBirth != null) {
                age = DateUtils3.getAge(dateOfBirth);
            }
        }
        return age;
    }
    /**
     * The instanceof checks run in order, so a subclass of a listed activity gets that activity's
     * name. Any other activity gives an empty string.
     */
    public final String screenEventName(Activity activity) {
        String eventName = "";
        if (activity instanceof SearchFilterActivity) {
            eventName = "Records Search & Filter Viewed";
        } else if (activity instanceof MyAccountActivity) {
            eventName = "Settings Viewed";
        } else if (activity instanceof PDFUploadActivity) {
            eventName = "PDF Upload Opened";
        } else if (activity instanceof MyOrderActivity) {
            eventName = "My Orders Viewed";
        } else if (activity instanceof PopularConditionPackageActivity) {
            eventName = "Book A Test Viewed";
        }
        return eventName;
    }
}
