/*
 * Builds and posts the app's notifications: a summary rebuilt from stored messages under
 * CategoryConstants.NOTIFY_ID, offers whose image loads asynchronously, a ringer and a call
 * notification that share id 12345678, and notifications from JSON payloads under clock-based ids.
 * Most paths fill a NotificationCompat builder, create the channel on API 26 and up, then notify
 * the system NotificationManager. The singleton keeps state between calls. The context field,
 * stored by showNotification, showRingerNotification and the SSO methods, is read by
 * createScaledIcon and addNotificationLines, so those need such a call first. notificationManager
 * is cached by getNotificationManager but reassigned by showNotification and showRorNotification.
 */
package unnamed;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.google.firebase.messaging.RemoteMessage;
import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity;
import com.hh.healthhub.new_activity.activities.NotificationProcessorActivity;
import com.hh.healthhub.offers.ui.AdHandlerActivity;
import com.hh.healthhub.sync.MissedCallNotificationService;
import com.hh.healthhub.video.NotificationJoinActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import timber.log.Timber;

public class NotificationHelper {
    /**
     * Created on the first getInstance call and reused after that, so context and
     * notificationManager persist between calls.
     */
    public static NotificationHelper instance;
    public NotificationManager notificationManager;
    public static MediaPlayer mediaPlayer;
    /**
     * Holds the application context when showNotification stores it, otherwise the caller's
     * context. addNotificationLines skips its single-message layout while this is null.
     */
    public Context context;

    public static NotificationHelper getInstance() {
        if (null == instance) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    /**
     * Removes in place each entry containing "~" and returns the same list, so the caller's list
     * changes and must be mutable. The i-- re-tests the index that the next element slid into:
     * ["a~b", "c~d", "e"] loses both first entries and ends as ["e"].
     */
    public final List<String> removeInvalidEntries(List<String> messages) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).contains("~")) {
                messages.remove(i);
                i--;
            }
        }
        return messages;
    }

    /**
     * Delegates to the account repository obtained with the application context.
     */
    public void clearNotifications() {
        AccountRepository repository =
                AccountRepository.getInstance(HealthHubApplication.getAppContext());
        repository.clearMessageNotifications();
    }

    /**
     * Only IOException and IllegalArgumentException from the analytics call are logged and
     * swallowed; any other exception reaches the caller.
     */
    public void handleRemoteMessage(Context context, RemoteMessage fcmMessage) {
        try {
            HealthHubAnalytics.getInstance().showNotification(context, fcmMessage);
        } catch (IOException | IllegalArgumentException e) {
            Logger3.logException(e);
        }
    }

    /**
     * Passes the push bundle straight to analytics; nothing is caught here.
     */
    public void handleMessageData(Context context, Bundle data) {
        HealthHubAnalytics.getInstance().processPushBundle(context, data);
    }

    /**
     * Reads this.context, so a caller must set it first, as showRingerNotification does. 64 dp
     * becomes pixels rounded to the nearest: at density 1.5, 64 × 1.5 + 0.5 = 96.5, which the cast
     * makes 96.
     */
    public final Bitmap createScaledIcon() {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        int sizeInDP = 64;
        final float scale = context.getResources().getDisplayMetrics().density;
        int iconDimension = (int) (sizeInDP * scale + 0.5f);
        bitmap = Bitmap.createScaledBitmap(bitmap, iconDimension, iconDimension, true);
        return bitmap;
    }

    public void showRingerNotification(Context context) {
        this.context = context;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "HHChannelRinger");
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.small_notification_icon);
        builder.setLargeIcon(createScaledIcon());
        builder.setContentTitle("CareConnect");
        builder.setContentText("Doctor is now available for Consult");
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setColor(Color.WHITE);
        builder.setCategory(Notification.CATEGORY_CALL);
        builder.setAutoCancel(true);
        NotificationManager mNotification = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears any notification with id 12345678 first. launchSsoFlow posts its call
        // notification under the same id, so this replaces it.
        mNotification.cancel(12345678);

        // The ringer channel is created only here; launchSsoFlow posts to it without creating it.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel("HHChannelRinger", "Health Hub ringer", NotificationManager.IMPORTANCE_HIGH);
            mNotification.createNotificationChannel(channel);
        }
        // On API 26 and up the channel's settings govern sound and importance; the builder's sound
        // and priority apply on older versions.
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        mNotification.notify(12345678, builder.build());
    }

    /** Re-posts the summary notification from the current data (see showNotification). */
    public void update(Context context, boolean enableSound) {
        showNotification(context, enableSound);
    }

    public void showNotification(Context context, boolean enableSound) {
        Timber.tag("Start").d("notification");
        int sessionType = SessionTypeHelper.getAppState();
        Logger3.log("Notification your app is loaded or not  " + sessionType);
        if (sessionType != SessionTypeHelper.STATE_LOADED)
            // app is not loaded
            return;

        // The application context is stored so that addNotificationLines, called below, can read
        // resources from the field.
        this.context = context.getApplicationContext();
        boolean isProcessorActivityActive = isProcessorActivityActive(context);

        // A silent update goes ahead only when a summary PendingIntent already exists, such as the
        // one created below on an earlier call. With sound requested, it goes ahead regardless.
        if (isProcessorActivityActive || enableSound) {
            Map<String, Object> elements = NotificationMessages.buildNotificationData(context);

            // Posts to "HHChannel", which is created further below on API 26 and up before notify.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "HHChannel");
            builder.setAutoCancel(true);
            builder.setContentTitle(context.getResources().getString(R.string.app_name));
            builder.setContentText(context.getString(R.string.notification_content_txt));
            builder.setTicker(context.getString(R.string.notification_ticker_text));
            builder.setSmallIcon(R.drawable.small_notification_icon);
            if (enableSound)
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo);

            int sizeInDP = 64;
            final float scale = context.getResources().getDisplayMetrics().density;
            int iconDimension = (int) (sizeInDP * scale + 0.5f);
            // Same 64 dp scaling as createScaledIcon, here applied to ic_logo.
            bitmap = Bitmap.createScaledBitmap(bitmap, iconDimension, iconDimension, true);
            builder.setLargeIcon(bitmap);

            //
            // Creates an Intent for the Activity
            //
            Intent intent = new Intent(context, NotificationProcessorActivity.class);
            intent.putExtra("isStartFromNotification", true);
            PendingIntent pIntent;
            // The request code and target match the lookup in isProcessorActivityActive, so this
            // PendingIntent is what that check finds on later calls. API 31 and up need an
            // explicit mutability flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pIntent = PendingIntent.getActivity(context, CategoryConstants.NOTIFY_ID,
                        intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pIntent = PendingIntent.getActivity(context, CategoryConstants.NOTIFY_ID,
                        intent, 0);
            }

            builder.setContentIntent(pIntent);

            // Creates the style object to use for the notification
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            inboxStyle.setBigContentTitle(context.getResources().getString(R.string.app_name));

            // The action is compared by reference against the NotificationMessages constants, so
            // the map must hold those very objects.
            Object action = elements.get("KEY_ACTION");

            List<String> messages = (List<String>) elements.get("KEY_NOTIFICATION_MSG_LIST");

            // The build time must be present, since it is unboxed. Zero or less leaves the
            // builder's default time.
            final Long buildTime = (Long) elements.get("KEY_NOTIFICATION_BUILD_TIME");
            if (buildTime > 0L)
                builder.setWhen(buildTime);
            if (action != null && (action == NotificationMessages.TYPE_JSON_NOTICE || action == NotificationMessages.TYPE_JSON_ALERT) || action == NotificationMessages.TYPE_JSON_REMINDER || action == NotificationMessages.TYPE_JSON_SUBTITLE || action == NotificationMessages.TYPE_SKIPPED || action == NotificationMessages.TYPE_SENDER_MESSAGES) {
                // Exactly two messages become the title and the expanded body; any other count
                // goes to addNotificationLines.
                if (messages.size() == 2) {
                    builder.setContentTitle(messages.get(0));
                    builder.setContentText(messages.get(1));
                    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                    bigTextStyle
                            .setBigContentTitle(messages.get(0));
                    bigTextStyle.bigText(messages.get(1));
                    builder.setStyle(bigTextStyle);
                } else {
                    addNotificationLines(messages, builder, inboxStyle);
                }

            } else if (action != null && (action == NotificationMessages.TYPE_USER_MESSAGES)) {
                // Here there are three messages: the first is a "$"-separated list of items and
                // the second is the title; the third is not read. Other counts fall back to
                // addNotificationLines.
                if (messages.size() == 3) {
                    String content = messages.get(0);
                    String content_title = messages.get(1);
                    int count = 0;
                    builder.setContentText(content_title);
                    String contentString = "";
                    // The $ is escaped because split takes a regular expression.
                    String[] values = content.split("\\$");

                    // Empty items are skipped. Each item is "heading~body"; one without a body
                    // shows its heading only.
                    // The fifth non-empty item stops the loop, so at most four are shown: with six
                    // items the first four appear, then the KNOW_MORE line.
                    for (int i = 0; i < values.length; i++) {
                        if (StringUtils.hasText(values[i])) {
                            count++;
                        } else {
                            continue;
                        }
                        if (count >= 5) {
                            break;
                        }
                        String value[] = values[i].split("~");
                        // Each shown item adds "<br><b>heading</b><br>body<br>". With "Fever~Rest"
                        // that is a bold Fever line, then Rest. Any "~" parts past the second are
                        // dropped.
                        contentString += "<br>" + "<b>" + value[0] + "</b>" + "<br>" + (value.length > 1 ? value[1] : "") + "<br>";
                    }
                    if (count > 4) {
                        contentString += "<b>" + LocalizedStrings.getInstance().getString("KNOW_MORE") + "...</b>";
                    }

                    Spanned spanText = Html.fromHtml(contentString);
                    // The custom layout receives the title and the HTML-styled items;
                    // DecoratedCustomViewStyle keeps the system header around it.
                    RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.custom_health_patri_notification_expanded);
                    contentView.setTextViewText(R.id.custom_title, content_title);
                    contentView.setTextViewText(R.id.custom_description, spanText);
                    builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                    builder.setCustomContentView(contentView);
                } else {
                    addNotificationLines(messages, builder, inboxStyle);
                }
            } else if (action != null && (action == NotificationMessages.TYPE_JSON_LOGGED)) {
                // Newlines become <br> before Html.fromHtml, which would otherwise collapse them,
                // so line breaks survive in the expanded text.
                if ((messages != null) && (messages.size() == 2)) {
                    String mes = messages.get(1);
                    builder.setContentText(mes);
                    builder.setContentTitle(messages.get(0));
                    Spanned spanText = Html.fromHtml(mes.replaceAll("\n", "<br>"));
                    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                    bigTextStyle
                            .setBigContentTitle(messages.get(0));
                    bigTextStyle.bigText(spanText);
                    builder.setStyle(bigTextStyle);
                } else {
                    addNotificationLines(messages, builder, inboxStyle);
                }

            } else if (action != null && (action == NotificationMessages.TYPE_JSON_LOGGED_ALT)) {
                // Handled the same way as the previous action.
                if ((messages != null) && (messages.size() == 2)) {
                    String mes = messages.get(1);
                    builder.setContentText(mes);
                    builder.setContentTitle(messages.get(0));
                    Spanned spanText = Html.fromHtml(mes.replaceAll("\n", "<br>"));
                    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                    bigTextStyle
                            .setBigContentTitle(messages.get(0));
                    bigTextStyle.bigText(spanText);
                    builder.setStyle(bigTextStyle);
                } else {
                    addNotificationLines(messages, builder, inboxStyle);
                }

            } else {
                addNotificationLines(messages, builder, inboxStyle);
            }

            // The field is reassigned here, replacing whatever getNotificationManager cached.
            // Creating an existing channel again leaves its importance unchanged, and the log
            // records whether the user has turned the channel off.
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("HHChannel", "Health Hub", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
                Logger3.log("Importance=" + (notificationManager.getNotificationChannel("HHChannel").getImportance() == NotificationManager.IMPORTANCE_NONE));
            }
            // Priority matters only below API 26; from 26 on, the channel's high importance
            // applies.
            builder.setPriority(Notification.PRIORITY_MAX);
            // Builds the notification and issues it.
            Notification notification = builder.build();
            // messages is the same list that addNotificationLines filtered, so on those paths
            // entries with "~" are already gone. A list holding only "x~y" ends empty, and the
            // summary is cancelled instead of posted.
            if (messages.size() > 0) {
                notificationManager.notify(CategoryConstants.NOTIFY_ID, notification);
            } else
                notificationManager.cancel(CategoryConstants.NOTIFY_ID);
        }
    }

    /**
     * The id comes from the clock and is recorded under "offer_notification" before the image load
     * starts. Each outcome of the asynchronous load (complete, failed or cancelled) builds the
     * notification with that id, passing the bitmap only on success.
     */
    public void showOfferNotification(Context appContext, Map<String, String> elements) {
        if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
            ImageLoaderHelper.init(appContext);
        }
        ImageLoaderHelper.initialize(appContext);
        final int notificationId = currentTimeMillisInt();
        appendNotificationId("offer_notification", notificationId);
        final String url = elements.get("preview_image_url");
        String readHitUrl = elements.get("read_count_url");
        String title = elements.get("title");
        String description = elements.get("description");
        String offer_detail_url = elements.get("offer_detail_url");
        Logger3.log("preview_url " + url);
        Logger3.log("read_count_url " + readHitUrl);
        Logger3.log("title " + title);
        Logger3.log("description " + description);
        Logger3.log("offer_detail_url " + offer_detail_url);
        Logger3.log("preview_url after embed  " + url);
        // Used only as the load target for the image loader.
        ImageView imageView = new ImageView(appContext);
        ImageLoaderHelper.loadImage(url, imageView, 7, new SimpleImageLoadingListener() {
            public View startView;

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                startView = view;
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                Logger3.log("Image Loading Failed Reason  " + failReason.getCause());
                buildOfferNotification(appContext, null, elements, notificationId);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                Logger3.log("Image Loading completed");
                buildOfferNotification(appContext, loadedImage, elements, notificationId);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                Logger3.log("Image Loading Cancelled");
                buildOfferNotification(appContext, null, elements, notificationId);
            }
        });
    }

    /**
     * The big-text style is set first and replaced by the big-picture style when a bitmap exists,
     * since the builder keeps only the last style. The description then becomes the summary text.
     */
    public final void buildOfferNotification(final Context context, Bitmap bitmap, final Map<String, String> elements, int notificationId) {
        String title = elements.get("title");
        String description = elements.get("description");

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "HHChannel")
                .setSmallIcon(R.drawable.small_notification_icon)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setLargeIcon(createLogoBitmap(context))
                .setContentTitle(title)
                .setContentText(description);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(title);
        bigTextStyle.bigText(description);
        builder.setStyle(bigTextStyle);

        if (bitmap != null) {
            NotificationCompat.BigPictureStyle bigPictureStyle = createBigPictureStyle();
            bigPictureStyle.setBigContentTitle(title);
            bigPictureStyle.setSummaryText(description);
            bigPictureStyle.bigPicture(bitmap);
            builder.setStyle(bigPictureStyle);
        }

        // A tap opens the offer's page with the links the message carries.
        Intent intent = new Intent(context, AdHandlerActivity.class);
        intent.putExtra("offer_detail_url", elements.get("offer_detail_url"));
        intent.putExtra("read_count_url", elements.get("read_count_url"));
        // Using the notification id as the request code keeps each offer's PendingIntent separate,
        // so one offer's URLs do not overwrite another's. FLAG_UPDATE_CURRENT refreshes the extras
        // when the same code is reused.
        builder.setContentIntent(PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

        Notification notification = builder.build();
        // Goes through the cached manager, unlike the other methods, which fetch it directly.
        NotificationManager notificationManager = getNotificationManager(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("HHChannel", "Health Hub", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            Logger3.log("Importance=" + (notificationManager.getNotificationChannel("HHChannel").getImportance() == NotificationManager.IMPORTANCE_NONE));
        }
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Fetched lazily and cached in the shared field, which showNotification and
     * showRorNotification also overwrite.
     */
    public final NotificationManager getNotificationManager(Context context) {
        if (notificationManager == null)
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager;
    }

    public final NotificationCompat.BigPictureStyle createBigPictureStyle() {
        return new NotificationCompat.BigPictureStyle();
    }

    /**
     * Same 64 dp scaling as createScaledIcon, but it decodes ic_logo from the given context, so it
     * needs no stored context.
     */
    public Bitmap createLogoBitmap(Context mContext) {
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_logo);

        int sizeInDP = 64;
        final float scale = mContext.getResources().getDisplayMetrics().density;
        int iconDimension = (int) (sizeInDP * scale + 0.5f);
        bitmap = Bitmap.createScaledBitmap(bitmap, iconDimension, iconDimension, true);
        return bitmap;
    }

    /**
     * The cast keeps the low 32 bits of the millisecond clock, so ids can be negative and wrap
     * around. Calls in different milliseconds within one wrap still get different ids.
     */
    public final int currentTimeMillisInt() {
        return (int) System.currentTimeMillis();
    }

    /**
     * Appends the id and a comma to the encrypted preference string and stores it again: "5," with
     * 7 becomes "5,7,".
     */
    public void appendNotificationId(String notificationKey, int currentHash) {
        String notificationValue = AppPrefs.getEncryptedString(HealthHubApplication.getAppContext(), notificationKey);
        notificationValue += currentHash + ",";
        AppPrefs.removePref(HealthHubApplication.getAppContext(), notificationKey);
        AppPrefs.saveEncrypted(HealthHubApplication.getAppContext(), notificationKey, notificationValue);
    }

    public final void addNotificationLines(List<String> result, NotificationCompat.Builder builder, NotificationCompat.InboxStyle inboxStyle) {
        // The count is taken before filtering, as half the original size. Four messages with one
        // containing "~" give count 2, three inbox lines and the text "2 new notifications."
        int count = result.size() / 2;
        result = removeInvalidEntries(result);
        // A single remaining message is shown as big text under the app name, but only when
        // this.context is set; otherwise the builder is left as it was.
        if (result.size() == 1) {
            if (null != this.context && null != this.context.getResources()) {
                builder.setContentTitle(context.getResources().getString(R.string.app_name));
                builder.setContentText(result.get(0));
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle
                        .setBigContentTitle(context.getResources().getString(R.string.app_name));
                bigTextStyle.bigText(result.get(0));
                builder.setStyle(bigTextStyle);
            }
        } else {
            // Zero or several messages all go to the inbox style, so an empty list gives no lines
            // and the text "0 new notifications."
            for (String message : result) {
                inboxStyle.addLine(message);
            }
            builder.setContentText(count + " new notifications.");
            builder.setStyle(inboxStyle);
        }
    }

    /**
     * Posts a big-text notification whose title is the payload's title, or its message when the
     * title is empty. A tap opens the intent's activity in a fresh task.
     */
    public void showRorNotification(Context mContext, JSONObject rorNotification) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "HHChannel");
        builder.setAutoCancel( true );
        builder.setTicker(mContext.getString(R.string.notification_ticker_text));
        builder.setSmallIcon(R.drawable.small_notification_icon);

        builder.setSound( RingtoneManager.getDefaultUri( RingtoneManager.TYPE_NOTIFICATION ) );
        builder.setContentTitle( mContext.getResources().getString(R.string.app_name));
        builder.setContentText( mContext.getString(R.string.notification_content_txt) );

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        String notificationTitle = getTitleText(rorNotification);
        String notificationBody = getMessageText(rorNotification);

        bigTextStyle.setBigContentTitle(notificationTitle);
        bigTextStyle.bigText( notificationBody);

        builder.setStyle(bigTextStyle);

        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_logo );

        int sizeInDP = 64;
        final float scale = mContext.getResources().getDisplayMetrics().density;
        int iconDimension = (int) (sizeInDP * scale + 0.5f);
        bitmap = Bitmap.createScaledBitmap(bitmap, iconDimension, iconDimension, true);
        builder.setLargeIcon(bitmap);

        //
        // Creates an Intent for the Activity
        //
        Intent intent = new Intent(mContext, WeCareTokenWebViewActivity.class);
        new StringBuilder().append("displayNotificationFromRoR:").append(rorNotification.toString());
        // The whole JSON travels as a string extra for the opened activity.
        intent.putExtra("pnp_notification_payload", rorNotification.toString());

        // Sets the Activity to start in a new, empty task
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The clock-based id serves as both the request code and the notification id, so each call
        // posts a separate notification with its own PendingIntent.
        int notificationId = (int) System.currentTimeMillis();
        PendingIntent pIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pIntent = PendingIntent.getActivity(mContext, notificationId,
                    intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pIntent = PendingIntent.getActivity(mContext, notificationId,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        builder.setContentIntent(pIntent);

        // This reassigns the shared field, as showNotification does.
        notificationManager = (NotificationManager) mContext.getSystemService( Context.NOTIFICATION_SERVICE );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel  = new NotificationChannel( "HHChannel", "Health Hub", NotificationManager.IMPORTANCE_HIGH );
            notificationManager.createNotificationChannel(channel);
            Logger3.log("Importance=" + (notificationManager.getNotificationChannel("HHChannel").getImportance() == NotificationManager.IMPORTANCE_NONE));
        }
        builder.setPriority(Notification.PRIORITY_MAX);

        // Builds the notification and issues it.
        Notification notification = builder.build();
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Returns a non-empty title, else a non-empty message, else the empty string; a JSONException
     * also yields the empty string.
     */
    public final String getTitleText(JSONObject rorNotification) {
        String notificationTitle = "";
        try {
            if(rorNotification.has("title")
                    && !rorNotification.isNull("title") && !rorNotification.getString("title").isEmpty()) {
                notificationTitle =  rorNotification.getString("title");
            } else if(rorNotification.has("message")
                    && !rorNotification.isNull("message") && !rorNotification.getString("message").isEmpty()) {
                notificationTitle = rorNotification.getString("message");
            }
        } catch (JSONException exception) {
        }
        return notificationTitle;
    }

    /**
     * Returns a non-empty message, or the empty string, also on JSONException.
     */
    public final String getMessageText(JSONObject rorNotification) {
        String notificationBody = "";

        try {
            if(rorNotification.has("message")
                    && !rorNotification.isNull("message") && !rorNotification.getString("message").isEmpty()) {
                notificationBody =  rorNotification.getString("message");
            }
        } catch (JSONException exception) {
        }
        return notificationBody;
    }

    /**
     * A payload that fails to parse is logged and replaced by a fresh NotificationPayload, so the
     * call still goes ahead with its default values.
     */
    public void launchSsoFlow(Context mContext, JSONObject data) {
        context = mContext;
        NotificationPayload notificationPayload = new NotificationPayload();
        try {
            notificationPayload = parsePayload(data);
        } catch (Exception e) {
            Logger3.log(e.getMessage());
        }
        Intent intent = new Intent( mContext, WeCareTokenWebViewActivity.class );
        intent.putExtra("SSO_TYPE", 4);
        // The call notification replaces the ringer's (same id); its tap opens the join screen
        // over the consultations page. Unanswered, MissedCallNotificationService turns it into a
        // missed call; the join screen stops that service (cancel_missed_call).
        Intent joinIntent = new Intent(mContext, NotificationJoinActivity.class)
                .putExtra("appointment_id", notificationPayload.getAppointmentId())
                .putExtra("NOTIFICATION_ID", 12345678).putExtra("cancel_missed_call", true);
        // The stack places the first intent's activity beneath the join screen, so going back from
        // joining lands there. The request code matches the notification id, and
        // FLAG_UPDATE_CURRENT puts the latest appointment id into any earlier PendingIntent with
        // that code.
        PendingIntent pIntent = TaskStackBuilder.create(mContext).addNextIntent(intent).addNextIntent(joinIntent)
                .getPendingIntent(12345678, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "HHChannelRinger")
                .setSmallIcon(R.drawable.small_notification_icon).setContentTitle(notificationPayload.getTitle())
                .setContentText(notificationPayload.getMessage()).setCategory(Notification.CATEGORY_CALL)
                .setPriority(Notification.PRIORITY_HIGH).setAutoCancel(true)
                .setContentIntent(pIntent).setFullScreenIntent(pIntent, true);
        ((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(12345678, builder.build());
        // The service starts after the notification is posted and receives the same appointment
        // id.
        mContext.startService(new Intent(mContext, MissedCallNotificationService.class).addCategory("MyServiceTag")
                .putExtra("appointment_id", notificationPayload.getAppointmentId()));
    }

    public void launchSsoFlowFallback(Context mContext, JSONObject data) {
        context = mContext;
        NotificationPayload notificationPayload = new NotificationPayload();
        try {
            notificationPayload = parsePayload(data);
        } catch (Exception e) {
            Logger3.log(e.getMessage());
        }
        Intent intent = new Intent( mContext, WeCareTokenWebViewActivity.class );
        intent.putExtra("SSO_TYPE", 4);
        throw null;
    }

    /**
     * FLAG_NO_CREATE returns null unless a matching PendingIntent exists. Matching ignores extras,
     * so the one showNotification created with the same request code is found.
     */
    public final boolean isProcessorActivityActive(Context context) {
        Intent notificationIntent = new Intent(context, NotificationProcessorActivity.class);
        PendingIntent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intent = PendingIntent.getActivity(context, CategoryConstants.NOTIFY_ID,
                    notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE);
        } else {
            intent = PendingIntent.getActivity(context, CategoryConstants.NOTIFY_ID,
                    notificationIntent, PendingIntent.FLAG_NO_CREATE);
        }
        return intent != null;
    }

    /**
     * A null argument gives a fresh payload. Absent keys leave the payload's own values; present
     * ones are read through JsonStrings with the fallback shown.
     */
    public final NotificationPayload parsePayload(JSONObject notificationJson) throws Exception {
        NotificationPayload notificationPayload = new NotificationPayload();
        if (notificationJson != null) {
            // has() guards each get, so a missing key cannot throw here.
            if (notificationJson.has("appointment_status")) notificationPayload.setAppointmentStatus(JsonStrings.toInt(notificationJson.get("appointment_status"), -1));
            if (notificationJson.has("appointment_id")) notificationPayload.setAppointmentId(JsonStrings.toInt(notificationJson.get("appointment_id"), -1));
            if (notificationJson.has("action_type")) notificationPayload.setActionType(JsonStrings.toInt(notificationJson.get("action_type"), 0));
            if (notificationJson.has("message")) notificationPayload.setMessage(JsonStrings.toStringOrDefault(notificationJson.get("message"), ""));
            if (notificationJson.has("title")) notificationPayload.setTitle(JsonStrings.toStringOrDefault(notificationJson.get("title"), ""));
            if (notificationJson.has("custom_tone_oreo")) notificationPayload.setCustomToneOreo(JsonStrings.optBoolean(notificationJson, "custom_tone_oreo", false));
            if (notificationJson.has("custom_tone_below_oreo")) notificationPayload.setCustomToneBelowOreo(JsonStrings.optBoolean(notificationJson, "custom_tone_below_oreo", false));
            if (notificationJson.has("call_timeout")) notificationPayload.setCallTimeout(JsonStrings.toInt(notificationJson.get("call_timeout"), 10));
        }
        return notificationPayload;
    }

    public void trackNotification(String errorMessage, RecordHolder recordHolder) {
        // A TRACKED notification is added only when the repository holds none at this record's
        // priority, so repeated errors at one priority are recorded once.
        if(!AccountRepository.getCurrentInstance().hasNotification(recordHolder.getPriority())) {
            Notification2 notification = new Notification2(NotificationType.TRACKED, -1, -1, recordHolder.getPriority());
            notification.setMessage(errorMessage);
            AccountRepository.getCurrentInstance().handleNotification(notification);
        }
    }

    public void sendShakeBroadcast(Context context) {
        Intent shakeIntent = new Intent("shake_bell_icon");
        // setPackage limits delivery to this app's own receivers.
        shakeIntent.setPackage(context.getPackageName());
        context.sendBroadcast(shakeIntent);
    }
}
