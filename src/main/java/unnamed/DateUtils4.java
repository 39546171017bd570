/*
 * Converts epoch milliseconds to and from display strings, and computes day, week, month and year
 * boundaries, using SimpleDateFormat and Calendar in the device's default time zone unless a
 * method sets GMT or a fixed zone. Many boundary methods find local midnight by formatting a
 * timestamp as a date-only string and parsing it back. The week helpers build on one another:
 * getWeekStart finds the Sunday, getWeekDays adds fixed 24-hour steps to it, and the next and
 * previous week methods shift by one day before calling getWeekDays again. Parse failures in most
 * methods reach callers unchecked through sneakyThrow.
 */
package unnamed;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.text.StringsKt;

public final class DateUtils4 {
   @NotNull
   public static final DateUtils4 INSTANCE = new DateUtils4();

   /**
    * Formatting to "dd MMM yyyy" drops the clock time, so parsing that text back gives local
    * midnight of the same day.
    */
   public static long getDayStart(long timeInMillis) {
      try {
         DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
         Date date = dateFormat.parse(dateFormat.format(new Date(timeInMillis)));
         return date.getTime();
      } catch (Throwable thrown) {
         // sneakyThrow never returns, and the throw keyword only satisfies the compiler; the
         // original ParseException reaches the caller undeclared.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Both pairs are joined as "dd/MM/yyyy hh:mm a", for example "05/03/2024" and "02:30 PM".
    * TimeUnit conversion truncates toward zero, so 90 minutes apart gives 1.0. If either string
    * fails to parse, the stack trace is printed and 0.0 is returned.
    */
   public static double hoursBetween(@NotNull String startDate, @NotNull String startTime, @NotNull String endDate, @NotNull String endTime) {
      SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
      long intervalInHours = 0L;
      try {
         Date start = dateFormat.parse(startDate + " " + startTime);
         Date end = dateFormat.parse(endDate + " " + endTime);
         long endMillis = end.getTime();
         long difference = endMillis - start.getTime();
         intervalInHours = TimeUnit.HOURS.convert(difference, TimeUnit.MILLISECONDS);
         LogWriter.INSTANCE.log("Alex", "intervalInHours: " + intervalInHours);
      } catch (ParseException e) {
         e.printStackTrace();
      }
      return (double)intervalInHours;
   }

   /**
    * Index 6 is the Saturday of the Sunday-based week, at the same clock time as getWeekStart
    * returns, not at the end of that day.
    */
   public static long getWeekEndTime(long timeInMillis) {
      return ((Number)getWeekDays(timeInMillis).get(6)).longValue();
   }

   /**
    * Starts from local midnight, found the same way as getDayStart, then adds 23 h, 59 min, 59 s
    * and 999 ms (fields 11 to 14), giving the last millisecond of that day.
    */
   public static long getDayEnd(long timeInMillis) {
      try {
         DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
         Date date = dateFormat.parse(dateFormat.format(timeInMillis));
         Calendar calendar = Calendar.getInstance();
         calendar.setTime(date);
         calendar.add(11, 23);
         calendar.add(12, 59);
         calendar.add(13, 59);
         calendar.add(14, 999);
         return calendar.getTime().getTime();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @NotNull
   public static List<Long> getDaysOfMonth(long timeInMillis) {
      List<Long> days = new ArrayList<>();
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date(timeInMillis));
      // Field 5 is the day of month; moving to day 1 lets the loop below walk the whole month.
      calendar.set(5, 1);
      int month = calendar.get(2);

      // The loop stops once adding a day rolls into the next month, so February 2024 yields 29
      // entries and April yields 30.
      while(month == calendar.get(2)) {
         days.add(calendar.getTime().getTime());
         calendar.add(5, 1);
      }

      return days;
   }

   public static int getDayOfMonth(long timeInMillis) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date(timeInMillis));
      // Calendar.DATE (field 5) is 1-based, so the 1st of the month returns 1.
      return calendar.get(5);
   }

   /**
    * Walks backward one day at a time until the weekday is Sunday (value 1), so a Wednesday input
    * (value 4) steps back three days. The clock time of the input is kept, not reset to midnight.
    */
   public static long getWeekStart(long timeInMillis) {
      Calendar calendar = Calendar.getInstance();
      calendar.clear();
      calendar.setTimeInMillis(timeInMillis);
      calendar.setFirstDayOfWeek(1);

      while(calendar.get(7) > calendar.getFirstDayOfWeek()) {
         calendar.add(5, -1);
      }

      return calendar.getTimeInMillis();
   }

   @NotNull
   public static String formatDateTimeWithMonth(long time) {
      DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH);
      return dateFormat.format(time);
   }

   @NotNull
   public static String formatDateAtTime(long time) {
      // No locale is passed, so the AM/PM marker follows the device's default locale, unlike the
      // English formats used elsewhere.
      DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy 'at' hh:mm a");
      return dateFormat.format(time);
   }

   // Today's times become "just now", minutes ago or the time of day; yesterday's get a prefix.
   @NotNull
   public static String formatRelativeTime(long time) {
      Date date = new Date(time);
      String fullDate = formatDateTimeSlashes(time);
      String result = formatDateTimeSlashes(time);
      System.out.println(time);
      long elapsed = System.currentTimeMillis() - time;
      if (isToday(time)) {
         long minute = 60000;
         if (elapsed < minute) {
            result = LocalizedStrings.getInstance().getString("JUST_NOW");
         } else if (elapsed < 3600000) {
            // Whole minutes are floored: 125000 ms elapsed gives "2" followed by the localized
            // suffix.
            result = elapsed / minute + " " + LocalizedStrings.getInstance().getString("MINS_AGO");
         } else {
            // In "dd/MM/yyyy hh:mm a" the first 11 characters are the date and a space, so this
            // keeps only "hh:mm a".
            result = String.valueOf(fullDate.subSequence(11, fullDate.length()));
         }
      } else if (isYesterday(date)) {
         // Older dates keep the full "dd/MM/yyyy hh:mm a" string set above.
         result = LocalizedStrings.getInstance().getString("YESTERDAY") + " " + formatTime(time);
      }
      return result;
   }

   @NotNull
   public static String getMonthName(long timeInMillis) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date(timeInMillis));
      DateFormat sdf = new SimpleDateFormat("MMMM", Locale.ENGLISH);
      return sdf.format(calendar.getTime());
   }

   @NotNull
   public static String getGreetingIcon() {
      Calendar calendar = Calendar.getInstance();
      int hour = calendar.get(11);
      // Hour of day (field 11) is bucketed as 0 to 11 morning, 12 to 15 afternoon, 16 to 20
      // evening and 21 to 23 night, the same ranges getGreeting uses.
      return 0 <= hour && 12 > hour?"ic_morning_icon":(12 <= hour && 16 > hour?"ic_afternoon_icon":(16 <= hour && 21 > hour?"ic_evening_icon":(21 <= hour && 24 > hour?"ic_night_icon":"")));
   }

   @NotNull
   public static String getGreeting(@NotNull Context mContext) {
      int hour = Calendar.getInstance().get(11);
      String greeting;
      if (0 <= hour && 12 > hour) {
         greeting = LocalizedStrings.getInstance().getString("GOOD_MORNING");
      } else if (12 <= hour && 16 > hour) {
         greeting = LocalizedStrings.getInstance().getString("GOOD_AFTERNOON");
      } else if (16 <= hour && 21 > hour) {
         greeting = LocalizedStrings.getInstance().getString("GOOD_EVENING");
      } else if (21 <= hour && 24 > hour) {
         greeting = mContext.getString(R.string.good_night);
      } else {
         greeting = "";
      }
      return greeting;
   }

   @NotNull
   public static String formatTime(long timeStamp) {
      SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
      return sdf.format(timeStamp);
   }

   public static int getHourOfDay(long timeInMillis) {
      // "HH" is the 24-hour field, so the result is 0 to 23 in the default zone.
      String hourStr = (new SimpleDateFormat("HH", Locale.ENGLISH)).format(new Date(timeInMillis));
      if (!StringUtils.hasNonBlankText(hourStr)) {
         throw new IllegalArgumentException("inappropriate result");
      } else {
         return Integer.parseInt(hourStr);
      }
   }

   public static int getMinuteOfHour(long timeInMillis) {
      String minuteStr = (new SimpleDateFormat("mm", Locale.ENGLISH)).format(new Date(timeInMillis));
      if (!StringUtils.hasNonBlankText(minuteStr)) {
         throw new IllegalArgumentException("inappropriate result");
      } else {
         return Integer.parseInt(minuteStr);
      }
   }

   @NotNull
   public static String getShortDayName(long timeInMillis) {
      return (new SimpleDateFormat("EEE", Locale.US)).format(timeInMillis);
   }

   /**
    * Adds one calendar day (field 6, day of year), which rolls over month and year ends and keeps
    * the local clock time.
    */
   public static long getNextDay(long timeInMillis) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date(timeInMillis));
      calendar.add(6, 1);
      return calendar.getTime().getTime();
   }

   @NotNull
   public static List<Long> getDaysOfNextMonth(long timeInMillis) {
      Calendar current = Calendar.getInstance();
      current.setTime(new Date(timeInMillis));
      Calendar calendar = Calendar.getInstance();
      calendar.clear();
      calendar.set(1, current.get(1));
      // Calendar is lenient by default, so December plus one becomes January of the following
      // year.
      calendar.set(2, current.get(2) + 1);
      calendar.set(5, 1);
      return getDaysOfMonth(calendar.getTimeInMillis());
   }

   @NotNull
   public static List<Long> getDaysOfNextWeek(long timeInMillis) {
      // The week's last entry plus 24 hours lands on the next Sunday, which getWeekDays then takes
      // as its start.
      return getWeekDays(getWeekEndTime(timeInMillis) + (long)86400000);
   }

   @NotNull
   public static Map<String, Long> getNextYearRange(long timeInMillis) {
      Map<String, Long> range = new LinkedHashMap<>();
      Calendar current = Calendar.getInstance();
      current.setTime(new Date(timeInMillis));
      Calendar calendar = Calendar.getInstance();
      calendar.clear();
      calendar.set(1, current.get(1) + 1);
      calendar.set(2, 0);
      calendar.set(5, 1);
      range.put("first", calendar.getTimeInMillis());
      calendar.set(2, 11);
      // Field 5 is set to the month's actual maximum, 31 for December.
      calendar.set(5, calendar.getActualMaximum(5));
      range.put("last", calendar.getTimeInMillis());
      return range;
   }

   public static long getPreviousDay(long timeInMillis) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date(timeInMillis));
      calendar.add(6, -1);
      return calendar.getTime().getTime();
   }

   @NotNull
   public static List<Long> getDaysOfPreviousMonth(long timeInMillis) {
      Calendar current = Calendar.getInstance();
      current.setTime(new Date(timeInMillis));
      Calendar calendar = Calendar.getInstance();
      calendar.clear();
      calendar.set(1, current.get(1));
      // January minus one rolls back to December of the previous year through lenient month
      // arithmetic.
      calendar.set(2, current.get(2) - 1);
      calendar.set(5, 1);
      return getDaysOfMonth(calendar.getTimeInMillis());
   }

   @NotNull
   public static List<Long> getDaysOfPreviousWeek(long timeInMillis) {
      // Stepping 24 hours back from this week's Sunday lands on the previous Saturday, and
      // getWeekDays walks back to that week's Sunday.
      return getWeekDays(getWeekStart(timeInMillis) - (long)86400000);
   }

   @NotNull
   public static Map<String, Long> getPreviousYearRange(long timeInMillis) {
      Map<String, Long> range = new LinkedHashMap<>();
      Calendar current = Calendar.getInstance();
      current.setTime(new Date(timeInMillis));
      Calendar calendar = Calendar.getInstance();
      calendar.clear();
      calendar.set(1, current.get(1) - 1);
      calendar.set(2, 0);
      calendar.set(5, 1);
      range.put("first", calendar.getTimeInMillis());
      calendar.set(2, 11);
      calendar.set(5, calendar.getActualMaximum(5));
      range.put("last", calendar.getTimeInMillis());
      return range;
   }

   /**
    * Same format and parse round trip as getDayStart, applied to the current time.
    */
   public static long getTodayStart() {
      try {
         DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
         Date date = dateFormat.parse(dateFormat.format(new Date()));
         return date.getTime();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @NotNull
   public static List<Long> getWeekDays(long weekStartTime) {
      List<Long> days = new ArrayList<>();
      long weekStart = getWeekStart(weekStartTime);
      days.add(weekStart);

      for(int day = 1; day < 7; ++day) {
         days.add((long)(day * 24 * 60 * 60 * 1000) + weekStart);
      }

      return days;
   }

   public static long getDayStartMillis(long timeInMillis) {
      try {
         DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
         Date date = dateFormat.parse(dateFormat.format(timeInMillis));
         return date.getTime();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Same midnight round trip as getDayStartMillis, taking a Date instead of milliseconds.
    */
   public static long getDayStartMillisFromDate(@NotNull Date date) {
      try {
         DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
         Date dayStart = dateFormat.parse(dateFormat.format(date));
         return dayStart.getTime();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Expects for example "05/03/2024" and "02:30 PM". The IllegalArgumentException for blank input
    * is caught below and rethrown unchanged.
    */
   public static long parseDateTime(@NotNull String date, @NotNull String time) {
      try {
         if (!StringUtils.hasNonBlankText(date) || !StringUtils.hasNonBlankText(time)) {
            throw new IllegalArgumentException("date and time cannot be blank");
         }
         DateFormat actionDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
         Date parsed = actionDateFormat.parse(date + " " + time);
         return parsed.getTime();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @NotNull
   public static Map<String, Long> getYearRange(long timeInMillis) {
      Map<String, Long> range = new LinkedHashMap<>();
      Calendar current = Calendar.getInstance();
      current.setTime(new Date(timeInMillis));
      Calendar calendar = Calendar.getInstance();
      calendar.clear();
      calendar.set(1, current.get(1));
      calendar.set(2, 0);
      calendar.set(5, 1);
      range.put("first", calendar.getTimeInMillis());
      calendar.set(2, 11);
      calendar.set(5, calendar.getActualMaximum(5));
      range.put("last", calendar.getTimeInMillis());
      return range;
   }

   // The current second is inserted into the time before parsing.
   public static long parseDateTimeWithSeconds(@NotNull String date, @NotNull String time) {
      try {
         // The current second of the wall clock is zero-padded to two digits, for example 7
         // becomes "07".
         String seconds = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(System.currentTimeMillis() / 1000 % 60)}, 1));
         // Every space in the time gets the seconds placed before it, so "02:30 PM" becomes
         // "02:30:07 PM" and matches the "hh:mm:ss a" pattern.
         String timeWithSeconds = StringsKt.replace(time, " ", ":" + seconds + " ", false);
         // The blank check runs on the time after the seconds are inserted.
         if (!StringUtils.hasNonBlankText(date) || !StringUtils.hasNonBlankText(timeWithSeconds)) {
            throw new IllegalArgumentException("date and time cannot be blank");
         }
         DateFormat actionDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH);
         Date parsed = actionDateFormat.parse(date + " " + timeWithSeconds);
         return parsed.getTime();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static int getYear(long timeInMillis) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date(timeInMillis));
      return calendar.get(1);
   }

   public static long parseDate(@NotNull String dateDDMMYYYY) {
      try {
         // Parsed at local midnight in the default time zone.
         Date date = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(dateDDMMYYYY);
         return date.getTime();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Truncates the timestamp to local midnight, then checks whether now is later. A time earlier
    * today also returns true, because now is after today's midnight.
    */
   public static boolean isBeforeToday(long timeInMillis) {
      try {
         Calendar.getInstance().setTimeInMillis(timeInMillis);
         SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
         String formatted = format.format(timeInMillis);
         Date date = format.parse(formatted);
         return new Date().after(date);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static long parseDateTimeAmPm(@NotNull String dateStr) {
      try {
         DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
         Date date = dateFormat.parse(dateStr);
         return date.getTime();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Both times are truncated to local midnight; returns true only when toDate's day is strictly
    * earlier than monthLast's day, so the same day gives false.
    */
   public static boolean isDayAfterMonthEnd(long monthLast, long toDate) {
      try {
         Calendar.getInstance().setTimeInMillis(monthLast);
         SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
         String monthLastStr = format.format(monthLast);
         Date monthLastDate = format.parse(monthLastStr);
         Calendar.getInstance().setTimeInMillis(toDate);
         String toDateStr = format.format(toDate);
         Date toDateDay = format.parse(toDateStr);
         return monthLastDate.after(toDateDay);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @NotNull
   public static String formatTimeColon(long millis) {
      // The colon also separates the marker, giving for example "02:30:PM".
      SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:a", Locale.ENGLISH);
      return sdf.format(millis);
   }

   /**
    * Same day-level comparison as isDayAfterMonthEnd, using the week's last day as the bound.
    */
   public static boolean isDayAfterWeekEnd(long wkLastDay, long toDate) {
      try {
         Calendar.getInstance().setTimeInMillis(wkLastDay);
         SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
         String wkLastDayStr = format.format(wkLastDay);
         Date wkLastDate = format.parse(wkLastDayStr);
         Calendar.getInstance().setTimeInMillis(toDate);
         String toDateStr = format.format(toDate);
         Date toDateDay = format.parse(toDateStr);
         return wkLastDate.after(toDateDay);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @NotNull
   public static String formatMonthYear(long time) {
      // For the year pattern any count except two prints the full year, so three letters give for
      // example "Mar 2024".
      DateFormat dateFormat = new SimpleDateFormat("MMM yyy", Locale.ENGLISH);
      return dateFormat.format(time);
   }

   @NotNull
   public static String formatIsoDate(long millis) {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
      // Because the zone is GMT, times near local midnight can print the neighbouring date.
      sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
      return sdf.format(millis);
   }

   public static boolean isSunday(long millis) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date(millis));
      // Field 7 is the day of week, and 1 is Calendar.SUNDAY.
      return calendar.get(7) == 1;
   }

   @NotNull
   public static String formatDayMonthYear(long time) {
      Date date = new Date(time);
      DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
      return dateFormat.format(date);
   }

   /**
    * Compares day, month and year (fields 5, 2 and 1) in the default time zone; all three must
    * match.
    */
   public static boolean isToday(long timeInMillis) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(timeInMillis);
      Calendar now = Calendar.getInstance();
      boolean sameDay = now.get(5) == calendar.get(5);
      boolean sameMonth = now.get(2) == calendar.get(2);
      boolean sameYear = now.get(1) == calendar.get(1);
      return sameDay && sameMonth && sameYear;
   }

   @NotNull
   public static String formatDateTimeSlashes(long time) {
      Date date = new Date(time);
      DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
      return dateFormat.format(date);
   }

   public static boolean isYesterday(@Nullable Date date) {
      // Both sides are cut to midnight, so any time during the previous local calendar day
      // matches; a null date returns false.
      return date == null?false:Objects.equals(startOfDay(addDays(new Date(), -1)), startOfDay(date));
   }

   @NotNull
   public static String formatDashDateTime(long time) {
      DateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
      return sdf.format(time);
   }

   @NotNull
   public static String formatWithTimeZoneOffset(long time) {
      DateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss Z", Locale.ENGLISH);
      // The zone comes from a fixed custom ID, and the "Z" pattern letter prints its offset at the
      // end.
      sdf.setTimeZone(TimeZone.getTimeZone("GMT+530"));
      return sdf.format(time);
   }

   @NotNull
   public static String formatIsoDateTime(long millis) {
      // No zone is set, so local time is printed with no offset.
      DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
      return sdf.format(millis);
   }

   public static long parseIsoDateTimeUtc(@NotNull String dateStr) {
      try {
         // The 'Z' is a quoted literal, so it is matched as text, and the GMT zone makes the parse
         // read the time as UTC.
         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
         sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
         Date date = sdf.parse(dateStr);
         return date.getTime();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @NotNull
   public static String formatIsoDateTimeUtc(long millis) {
      DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
      sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
      return sdf.format(millis);
   }

   /**
    * Unlike most parsers here, it declares ParseException instead of rethrowing it through
    * sneakyThrow.
    */
   public static long parseDateTimeGmt(@NotNull String dateStr) throws ParseException {
      DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
      sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
      Date date = sdf.parse(dateStr);
      return date.getTime();
   }

   public static long parseDateTimeNoZone(@NotNull String dateStr) throws ParseException {
      // No zone is set, so the text is read as local time.
      Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).parse(dateStr);
      return date.getTime();
   }

   public static long parseIsoDateUtc(@NotNull String dateStr) {
      try {
         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
         sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
         Date date = sdf.parse(dateStr);
         return date.getTime();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Same pattern and zone as parseIsoDateTimeUtc.
    */
   public static long parseIsoDateTimeZ(@NotNull String dateStr) {
      try {
         DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
         sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
         Date date = sdf.parse(dateStr);
         return date.getTime();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static long parseIsoDateTime(@NotNull String dateStr) throws ParseException {
      DateFormat dt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
      Date date = dt.parse(dateStr);
      return date.getTime();
   }

   /**
    * month is 0-based (January is 0). The current clock time carries over from getInstance and is
    * removed by the midnight round trip.
    */
   public static long getMonthStart(int month, int year) {
      Calendar calendar = Calendar.getInstance();
      calendar.set(1, year);
      calendar.set(2, month);
      calendar.set(5, 1);
      return getDayStartMillis(calendar.getTimeInMillis());
   }

   @NotNull
   public static String formatDate(long millis) {
      return formatDayMonthYear(millis);
   }

   @NotNull
   public static Date addDays(@NotNull Date date, int days) {
      Calendar cal = Calendar.getInstance();
      cal.setTime(date);
      cal.add(5, days);
      return cal.getTime();
   }

   public static int getMonthNumber(long timeInMillis) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date(timeInMillis));
      // Calendar months are 0-based, so one is added: March gives 3.
      return calendar.get(2) + 1;
   }

   public static int getSecondOfMinute(long millis) {
      SimpleDateFormat sdf = new SimpleDateFormat("ss", Locale.ENGLISH);
      String secondStr = sdf.format(new Date(millis));
      if (!StringUtils.hasNonBlankText(secondStr)) {
         throw new IllegalArgumentException("inappropriate result");
      } else {
         return Integer.parseInt(secondStr);
      }
   }

   @NotNull
   public static String getDayOfMonthPadded(long timeInMillis) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date(timeInMillis));
      int day = calendar.get(5);
      // Pads single-digit days, so 7 becomes "07".
      return day < 10 ? "0" + day : String.valueOf(day);
   }

   @NotNull
   public static String getMonthShortName(long timeInMillis) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date(timeInMillis));
      SimpleDateFormat sdf = new SimpleDateFormat("MMM", Locale.ENGLISH);
      return sdf.format(calendar.getTime());
   }

   @Nullable
   public static Date startOfDay(@Nullable Date date) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      calendar.set(9, 0);
      calendar.set(10, 0);
      calendar.set(12, 0);
      calendar.set(13, 0);
      calendar.set(14, 0);
      return calendar.getTime();
   }

   public static int getWeekOfYear(long timeInMillis) {
      Calendar c = Calendar.getInstance();
      c.setTime(new Date(timeInMillis));
      // Weeks start on Sunday; how the first week of the year is chosen still follows the default
      // locale.
      c.setFirstDayOfWeek(1);
      return c.get(3);
   }

   // Formats a 24-hour clock time as "hh:mm AM/PM".
   @NotNull
   public static String formatHourMinute(int hour, int minute) {
      // Expects hour from 0 to 23. Traces: (0, 5) gives "12:05 AM", (12, 0) gives "12:00 PM", (13,
      // 30) gives "01:30 PM".
      int displayHour = 12;
      boolean am;
      if (hour >= 12) {
         am = false;
         hour -= 12;
      } else {
         am = true;
      }
      if (hour != 0) {
         displayHour = hour;
      }
      return new StringBuilder().append(displayHour < 10 ? (Object) ("0" + displayHour) : (Object) Integer.valueOf(displayHour)).append(':')
            .append(minute < 10 ? (Object) ("0" + minute) : (Object) Integer.valueOf(minute)).append(' ')
            .append(am ? "AM" : "PM").toString();
   }

   public static boolean isDayAfterPeriodEnd(long periodLast, long toDate) {
      // Delegates, so it follows the same strict day-level comparison as isDayAfterMonthEnd.
      return isDayAfterMonthEnd(periodLast, toDate);
   }

   /**
    * Returns true when the time equals or is earlier than the current time.
    */
   public static boolean isNotInFuture(long timeInMillis) {
      boolean result = false;
      try {
         if (!new Date(timeInMillis).after(new Date())) {
            result = true;
         }
      } catch (Exception e) {}
      return result;
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
