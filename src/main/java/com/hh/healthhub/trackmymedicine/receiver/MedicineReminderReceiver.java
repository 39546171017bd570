/*
 * Turns a medicine-reminder broadcast into a high-priority notification that opens the
 * missed-medicine screen. onReceive reads the notification id from the intent and looks it up
 * among the locally stored notifications. It parses the matching entry's JSON with the shared Gson
 * instance through parseNotification, and toMissedMedicineModel parses the same JSON again into
 * the list model that the tap intent carries. The tap intent is wrapped in a PendingIntent whose
 * request code comes from createRequestCode. The notification is posted only if the stored alarm
 * time is still ahead of the current clock.
 */
package com.hh.healthhub.trackmymedicine.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.hh.healthhub.R;
import com.hh.healthhub.trackmymedicine.model.LocalNotificationModel;
import com.hh.healthhub.trackmymedicine.model.MissedMedicineForListModel;
import com.hh.healthhub.trackmymedicine.ui.view.MissedMedicineActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AccountRepository;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.NotificationCompat;
import unnamed.NotificationEntity;
import androidx.core.app.NotificationManagerCompat;
import unnamed.RequestCodes;

public final class MedicineReminderReceiver extends BroadcastReceiver {
    @NotNull
    public final Gson gson = new Gson();

    /**
     * Copies eight fields from the parsed JSON into the list model, in the constructor's order:
     * drug name, formulation, strength, strength type, timing, id, quantity, image URL.
     */
    public final MissedMedicineForListModel toMissedMedicineModel(NotificationEntity notification, int requestCode) {
        new MissedMedicineForListModel(null, null, null, null, null, null, null, null, 255, null);
        // Parses the stored JSON itself rather than taking an already parsed model, so a call from
        // onReceive decodes the same entry a second time.
        LocalNotificationModel localNotificationModel = parseNotification(notification);
        return new MissedMedicineForListModel(localNotificationModel.getDrugName(), localNotificationModel.getFormulation(),
                localNotificationModel.getStrength(), localNotificationModel.getStrengthType(),
                localNotificationModel.getTiming(), localNotificationModel.getId(),
                localNotificationModel.getQuantity(), localNotificationModel.getImageUrl());
    }

    @Override
    public void onReceive(@Nullable Context context, @Nullable Intent intent) {
        List<NotificationEntity> notificationList;
        Intrinsics.checkNotNull(intent);
        // A missing extra gives 0, so the loop below can then match only an entry whose stored id
        // is 0.
        int requestCode = intent.hasExtra("local notification id") ? intent.getIntExtra("local notification id", 0) : 0;
        // Without a context no repository can be reached, so the list stays null and the method
        // returns without doing anything.
        if (context != null) {
            notificationList = AccountRepository.getInstance(context).getLocalNotifications();
        } else {
            notificationList = null;
        }
        if (notificationList != null) {
            // Only the first entry with a matching id is handled; both exits inside the match
            // return, so later entries with the same id are never read.
            for (NotificationEntity notification : notificationList) {
                // Entries with a null id are skipped here instead of being unboxed.
                if (notification.getNotificationId() != null && notification.getNotificationId().intValue() == requestCode) {
                    Intrinsics.checkNotNullExpressionValue(notification, "notification");
                    LocalNotificationModel localNotificationModel = parseNotification(notification);
                    MissedMedicineForListModel missedMedicineForListModel = toMissedMedicineModel(notification, requestCode);
                    Intent missedMedicineIntent = new Intent(context, MissedMedicineActivity.class);
                    missedMedicineIntent.putExtra("missed medicine model", missedMedicineForListModel);
                    // Setting the medicine id as the action makes intents for different medicines
                    // unequal under Intent.filterEquals, so the system keeps a separate
                    // PendingIntent for each instead of updating one shared one.
                    missedMedicineIntent.setAction(missedMedicineForListModel.getId());
                    missedMedicineIntent.putExtra("is_from_notification", true);
                    // Android 12+ requires the immutable flag alongside update-current
                    PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(context, createRequestCode(), missedMedicineIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.getActivity(context, createRequestCode(), missedMedicineIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    Intrinsics.checkNotNullExpressionValue(pendingIntent, "{\n                      …                        }");
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "HHChannel").setSmallIcon(R.drawable.small_notification_icon).setContentTitle(localNotificationModel.getTitle()).setContentText(localNotificationModel.getSubtitle()).setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_HIGH).setContentIntent(pendingIntent);
                    Intrinsics.checkNotNullExpressionValue(builder, "Builder(context, com.hh.…tentIntent(pendingIntent)");
                    NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
                    Intrinsics.checkNotNullExpressionValue(notificationManagerCompat, "from(context)");
                    // Both sides are epoch milliseconds; a reminder whose alarm time has already
                    // passed, for example 1000 ms before now, is dropped without a notification.
                    // Every reminder is posted under the same fixed notification id, so a newer
                    // one replaces the one currently shown.
                    if (localNotificationModel.getAlarmTime() > System.currentTimeMillis()) {
                        notificationManagerCompat.notify(RequestCodes.MEDICINE_REMINDER_NOTIFICATION_ID, builder.build());
                        return;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Maps the stored JSON onto LocalNotificationModel; a null JSON string or a null Gson result
     * throws instead of returning null, so callers use the model without checks.
     */
    public final LocalNotificationModel parseNotification(NotificationEntity notification) {
        Gson gson = this.gson;
        String json = notification.getNotificationJson();
        Intrinsics.checkNotNull(json);
        Object parsed = gson.fromJson(json, LocalNotificationModel.class);
        Intrinsics.checkNotNullExpressionValue(parsed, "gson.fromJson(notificati…icationModel::class.java)");
        return (LocalNotificationModel) parsed;
    }

    /**
     * Java's remainder takes the dividend's sign and a magnitude below 2^31, so the positive clock
     * value lands in 0..2147483647 and the int cast never goes negative. For example 5000000000 ms
     * gives 5000000000 - 2*2147483648 = 705032704.
     */
    public final int createRequestCode() {
        return (int) (System.currentTimeMillis() % Integer.MIN_VALUE);
    }
}
