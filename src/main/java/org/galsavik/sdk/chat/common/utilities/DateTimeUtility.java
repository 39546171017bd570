package org.galsavik.sdk.chat.common.utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.common.LocaleManager;
import org.galsavik.sdk.libraries.Logger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Parses chat timestamps in IST_DATE_FORMAT and formats them for display. The trailing 'Z' is a
 * quoted literal, so the zone comes from setTimeZone and not from the text.
 */
public final class DateTimeUtility {

    private static final String TAG = "DateTimeUtility";
    @NotNull
    public static final DateTimeUtility INSTANCE = new DateTimeUtility();

    public static final String TIME_FORMAT = "hh:mm a";
    public static final String DAY_MONTH_YEAR_FORMAT = "dd MMM, yyyy";
    public static final String IST_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String IST_TIME_ZONE = "GMT+05:30";
    /**
     * This formatter is shared, and its zone is set again on every call, because the methods use
     * different zone ids.
     */
    private static final SimpleDateFormat IST_DATE_ENG_SDF = new SimpleDateFormat(IST_DATE_FORMAT, Locale.ENGLISH);

    private DateTimeUtility() {
        // private constructor, use INSTANCE
    }

    /**
     * Converts an IST timestamp into the given output pattern in the device time zone
     *
     * @param time          input time string
     * @param outputPattern pattern of the returned string
     * @return returns the formatted time, or an empty string if it cannot be parsed
     */
    @NotNull
    public static String getCurrentTime(@Nullable String time, @Nullable String outputPattern) {
        /// converter chat sdk to support message time
        SimpleDateFormat inputSdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", LocaleManager.getCurrentLocale());

        /// define another sdf to convert date and return
        SimpleDateFormat outputSdf = new SimpleDateFormat(outputPattern, LocaleManager.getCurrentLocale());

        // The input is read as IST and the output is written in the device zone. For example,
        // 10:00 IST formats as 04:30 on a device set to UTC.
        inputSdf.setTimeZone(TimeZone.getTimeZone("IST"));
        outputSdf.setTimeZone(TimeZone.getDefault());

        String msgTiming = null;
        try {
            // Only ParseException is caught, so a null time is skipped here.
            if (time != null) {
                Date date = inputSdf.parse(time);
                msgTiming = outputSdf.format(date);
            }
        } catch (ParseException ignore) {
        }
        // A parse failure leaves msgTiming null, which is returned as an empty string.
        return msgTiming == null ? "" : msgTiming;
    }

    /**
     * this method will use to return timestamp value in long
     *
     * @param time input time string
     * @return returns millis long time
     */
    public static long getLongTime(@Nullable String time) {
        IST_DATE_ENG_SDF.setTimeZone(TimeZone.getTimeZone(IST_TIME_ZONE));
        // A null or unparseable time returns 0.
        long ms = 0L;
        if (time != null) {
            try {
                ms = IST_DATE_ENG_SDF.parse(time).getTime();
            } catch (ParseException e) {
                Logger.error(TAG, e.getMessage(), e);
            }
        }
        return ms;
    }

    /**
     * Get chat message sending time to display on chat messages
     *
     * @param time          input time string
     * @param outputPattern pattern of the returned string
     * @return returns the formatted time, or the input unchanged if it cannot be parsed
     */
    @NotNull
    public static String getChatMessageTimeStamp(@Nullable String time, @Nullable String outputPattern) {
        IST_DATE_ENG_SDF.setTimeZone(TimeZone.getTimeZone("IST"));
        SimpleDateFormat sdf = new SimpleDateFormat(outputPattern, LocaleManager.getCurrentLocale());
        sdf.setTimeZone(TimeZone.getDefault());
        String msgTiming = "";

        try {
            if (time != null) {
                // Set before parsing, so an unparseable time comes back unchanged. A null time
                // gives an empty string.
                msgTiming = time;
                Date parsedDate = IST_DATE_ENG_SDF.parse(time);
                msgTiming = sdf.format(parsedDate);
            }
        } catch (ParseException e) {
            Logger.error(TAG, e.getMessage(), e);
        }
        return msgTiming == null ? "" : msgTiming;
    }

    /**
     * Converts an IST timestamp to "dd MMM, hh:mm a" in the device time zone
     *
     * @param time input time string
     * @return returns the formatted time, or an empty string if it cannot be parsed
     */
    @NotNull
    public static String getISTTime(@Nullable String time) {
        IST_DATE_ENG_SDF.setTimeZone(TimeZone.getTimeZone(IST_TIME_ZONE));
        // Uses English month names and am/pm markers whatever the app locale is.
        SimpleDateFormat outputSdf = new SimpleDateFormat("dd MMM', 'hh:mm a", Locale.ENGLISH);
        outputSdf.setTimeZone(TimeZone.getDefault());
        String msgTiming = null;

        try {
            if (time != null) {
                Date parsedDate = IST_DATE_ENG_SDF.parse(time);
                msgTiming = outputSdf.format(parsedDate);
            }

        } catch (ParseException ignore) {

        }

        return msgTiming == null ? "" : msgTiming;
    }

    /**
     * Formats only the hour and minute in the current locale. Returns null when time cannot be
     * parsed.
     */
    @Nullable
    public static String getTime(@Nullable String time) {

        Locale currentLocale = LocaleManager.getCurrentLocale();

        IST_DATE_ENG_SDF.setTimeZone(TimeZone.getTimeZone(IST_TIME_ZONE));

        SimpleDateFormat outputSdf = new SimpleDateFormat("hh:mm a", currentLocale);

        outputSdf.setTimeZone(TimeZone.getDefault());

        String msgTiming = null;

        try {
            if (time == null) {
                return null;
            }
            Date parsedDate = IST_DATE_ENG_SDF.parse(time);
            msgTiming = outputSdf.format(parsedDate);

            String language = currentLocale.getLanguage();

            // For Hindi, the am/pm marker is replaced case-insensitively by its Hindi form. This
            // works after formatting because the pattern produces it.
            if (Intrinsics.areEqual(language, "hi")) {
                msgTiming = StringsKt.replace(msgTiming, "am", "पूर्वाह्न", true);
                msgTiming = StringsKt.replace(msgTiming, "pm", "अपराह्न", true);
            }
        } catch (ParseException e) {

        }

        return msgTiming;
    }

}
