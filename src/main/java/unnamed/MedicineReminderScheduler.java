/*
 * Turns a list of medicine reminders into scheduled local notification records. Each active
 * reminder with a notification offset set gets one LocalNotificationModel per scheduled weekday
 * and timing, or per timing when it repeats on a day interval. Each model is serialized to JSON
 * inside a RecordHolder and handed to SyncManager. Models and requests are also kept in static
 * maps keyed by a request code, which getNotificationModel reads back. Each call first clears the
 * tracked notifications and remindersByKey, but not notificationModels or syncRequests, so entries
 * from earlier calls remain.
 */
package unnamed;

import kotlin.text.StringsKt;
import com.google.gson.Gson;
import android.content.Context;

import com.hh.healthhub.trackmymedicine.model.LocalNotificationModel;
import com.hh.healthhub.trackmymedicine.model.ReminderModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import timber.log.Timber;

public final class MedicineReminderScheduler {
    @NotNull
    public static final MedicineReminderScheduler instance = new MedicineReminderScheduler();
    /**
     * A ConcurrentHashMap, unlike the two HashMaps below. This class only adds entries to it and
     * never removes any.
     */
    @NotNull
    public static Map<Integer, LocalNotificationModel> notificationModels = new ConcurrentHashMap();
    @NotNull
    public static Map<Integer, RecordHolder> syncRequests = new HashMap();
    /**
     * In this class the map is only cleared, never filled.
     */
    @NotNull
    public static Map<String, ReminderModel> remindersByKey = new HashMap();
    @NotNull
    public static final Gson gson = new Gson();

    public final void scheduleReminders(@NotNull List<ReminderModel> reminders, @NotNull Context context) throws ParseException {
        if (!remindersByKey.isEmpty()) {
            remindersByKey.clear();
        }

        AccountRepository.getInstance(context).clearTrackedNotification();
        int i = 0;

        for (int count = reminders.size(); i < count; ++i) {
            ReminderModel reminder = reminders.get(i);
            // A reminder is skipped when its notification offset is -1, or when its notification
            // or its course is inactive.
            if (reminder.getMedicineNotificationTime().getJhhApp() == -1 || !reminder.isNotificationActive() || !reminder.isCourseActive()) {
                continue;
            }

            String startDate = reminder.getMedicationStartDate();
            String endDate = reminder.getMedicationEndDate();
            // The start date is split on "-" into year, month and day. It must therefore have at
            // least three numeric parts, or parsing throws.
            int startYear = Integer.parseInt((String) StringsKt.split((CharSequence) startDate, new String[]{"-"}, false, 0).get(0));
            int startMonth = Integer.parseInt((String) StringsKt.split((CharSequence) startDate, new String[]{"-"}, false, 0).get(1));
            int startDay = Integer.parseInt((String) StringsKt.split((CharSequence) startDate, new String[]{"-"}, false, 0).get(2));
            String subtitle = "Hello " + UserSession.name + ", It is time to take your medicine";
            String title = reminder.getDrugName() + ", " + reminder.getQuantity() + " " + reminder.getFormulation() + ", " + reminder.getStrength() + " " + reminder.getStrengthType();
            // With schedule days, each weekday repeats weekly. Without them, each timing repeats
            // every getEvery days from the start date.
            if (!reminder.getScheduleDays().isEmpty()) {
                int dayCount = reminder.getScheduleDays().size();
                long endTime = 0L;

                for (int dayIndex = 0; dayIndex < dayCount; ++dayIndex) {

                    // first date from the start date on that falls on the scheduled weekday
                    GregorianCalendar calendar = new GregorianCalendar(startYear, startMonth - 1, startDay);
                    // Calendar.DAY_OF_WEEK starts at 1 for Sunday, so schedule day values are
                    // taken from 0 and shifted by one. Each value must be 0 to 6 for this loop to
                    // stop.
                    while (calendar.get(Calendar.DAY_OF_WEEK) != ((Number) reminder.getScheduleDays().get(dayIndex)).intValue() + 1) {
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                    }

                    // The code is the folded clock plus a random 0 to 49 plus the day index. Codes
                    // can still coincide, and a later put then replaces the earlier entry in both
                    // maps.
                    int requestCode = generateRequestCode();
                    requestCode += new Random().nextInt(50) + dayIndex;

                    String scheduledDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
                    Timber.tag("MedicineCheck:").d(scheduledDate);
                    if (!reminder.getTimings().isEmpty()) {
                        int timingCount = reminder.getTimings().size();

                        for (int timingIndex = 0; timingIndex < timingCount; ++timingIndex) {
                            // requestCode grows by the running sum of timing indexes. With three
                            // timings the offsets are 0, 1 and 3.
                            requestCode += timingIndex;
                            String timing = (String) reminder.getTimings().get(timingIndex);
                            String startDateTime = scheduledDate + " " + timing;
                            String endDateTime = endDate + " " + timing;
                            // endTime keeps the latest end date-time seen so far across all days
                            // and timings of this reminder. Models built earlier may therefore
                            // carry a smaller value than later ones.
                            if (endTime < DateUtils4.INSTANCE.parseDateTimeNoZone(endDateTime)) {
                                endTime = DateUtils4.INSTANCE.parseDateTimeNoZone(endDateTime);
                            }

                            long startTime = DateUtils4.INSTANCE.parseDateTimeNoZone(startDateTime);

                            // move the first notification forward week by week until it lies in the future
                            long notifyAt;
                            // The offset is in seconds and is multiplied by 1000. Whole weeks are
                            // then added until the time is not before now. Example: a start two
                            // weeks and one hour ago with offset 0 becomes start plus three weeks.
                            for (notifyAt = startTime - reminder.getMedicineNotificationTime().getJhhApp() * 1000; notifyAt < System.currentTimeMillis(); notifyAt += 604800000L) {
                            }

                            // The model is built empty and then filled by setters. setEndTime
                            // receives the first notification time, and setAlarmTime receives the
                            // latest course end.
                            LocalNotificationModel newModel = new LocalNotificationModel((String) null, (String) null, 0L, 0L, 0L, 0L, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, 16383, null);
                            newModel.setTitle(title);
                            newModel.setSubtitle(subtitle);
                            newModel.setEndTime(notifyAt);
                            newModel.setStartTime(startTime);
                            newModel.setAlarmTime(endTime);
                            newModel.setInterval(604800000L);
                            newModel.setDrugName(reminder.getDrugName());
                            newModel.setFormulation(reminder.getFormulation());
                            newModel.setStrengthType(reminder.getStrengthType());
                            newModel.setStrength(reminder.getStrength());
                            newModel.setQuantity(reminder.getQuantity());
                            newModel.setTiming(timing);
                            newModel.setId(reminder.getId());
                            newModel.setImageUrl(reminder.getImageUrl());
                            RecordHolder syncRequest = new RecordHolder();
                            // The model's JSON travels in the label, the request code in the
                            // priority and the medicine reminder action in the position. The
                            // request is handled before both maps are updated.
                            syncRequest.setLabel(gson.toJson(newModel).toString());
                            syncRequest.setPriority(requestCode);
                            Number action = NotificationType.SYNC_ACTION_MEDICINE_REMINDER;
                            syncRequest.setPosition(action.intValue());
                            SyncManager.getInstance().handleResponse(syncRequest);
                            notificationModels.put(requestCode, newModel);
                            syncRequests.put(requestCode, syncRequest);
                        }
                    }
                }
            } else {
                // getEvery counts days at 86,400,000 ms each, so every 2 gives 172,800,000 ms. It
                // must be positive for the loop below to reach the present.
                long interval = (long) reminder.getScheduleIntervals().getEvery() * 86400000L;
                if (!reminder.getTimings().isEmpty()) {
                    int timingCount = reminder.getTimings().size();
                    long endTime = 0L;

                    for (int timingIndex = 0; timingIndex < timingCount; ++timingIndex) {
                        // Here one code is made per timing, with the timing index instead of a day
                        // index.
                        int requestCode = generateRequestCode();
                        requestCode += new Random().nextInt(50) + timingIndex;
                        String timing = (String) reminder.getTimings().get(timingIndex);
                        // Starts from the raw start date, with no weekday adjustment.
                        String startDateTime = startDate + " " + timing;
                        String endDateTime = endDate + " " + timing;
                        if (endTime < DateUtils4.INSTANCE.parseDateTimeNoZone(endDateTime)) {
                            endTime = DateUtils4.INSTANCE.parseDateTimeNoZone(endDateTime);
                        }

                        long startTime = DateUtils4.INSTANCE.parseDateTimeNoZone(startDateTime);

                        // move the first notification forward by the interval until it lies in the future
                        long notifyAt;
                        // Uses the same catch-up as the weekly case, but steps by the day
                        // interval.
                        for (notifyAt = startTime - reminder.getMedicineNotificationTime().getJhhApp() * 1000; notifyAt < System.currentTimeMillis(); notifyAt += interval) {
                        }

                        LocalNotificationModel newModel = new LocalNotificationModel((String) null, (String) null, 0L, 0L, 0L, 0L, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, 16383, null);
                        newModel.setTitle(title);
                        newModel.setSubtitle(subtitle);
                        newModel.setEndTime(notifyAt);
                        newModel.setStartTime(startTime);
                        newModel.setAlarmTime(endTime);
                        newModel.setInterval(interval);
                        newModel.setDrugName(reminder.getDrugName());
                        newModel.setFormulation(reminder.getFormulation());
                        newModel.setStrengthType(reminder.getStrengthType());
                        newModel.setStrength(reminder.getStrength());
                        newModel.setQuantity(reminder.getQuantity());
                        newModel.setTiming(timing);
                        newModel.setId(reminder.getId());
                        newModel.setImageUrl(reminder.getImageUrl());
                        RecordHolder syncRequest = new RecordHolder();
                        syncRequest.setLabel(gson.toJson(newModel).toString());
                        syncRequest.setPriority(requestCode);
                        Number action = NotificationType.SYNC_ACTION_MEDICINE_REMINDER;
                        syncRequest.setPosition(action.intValue());
                        SyncManager.getInstance().handleResponse(syncRequest);
                        notificationModels.put(requestCode, newModel);
                        syncRequests.put(requestCode, syncRequest);
                    }
                }
            }
        }
    }

    /**
     * A long taken modulo Integer.MIN_VALUE keeps the sign of the dividend. So a positive clock
     * gives a value in 0 to 2^31 - 1, which survives the cast to int.
     */
    public final int generateRequestCode() {
        return (int) (System.currentTimeMillis() % Integer.MIN_VALUE);
    }

    /**
     * Returns the shared static map itself.
     */
    @NotNull
    public final Map<Integer, LocalNotificationModel> getNotificationModels() {
        return notificationModels;
    }

    /**
     * Returns null for a code that was never stored.
     */
    @Nullable
    public static LocalNotificationModel getNotificationModel(int requestCode) {
        return (LocalNotificationModel) notificationModels.get(requestCode);
    }
}
