package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hh.healthhub.healthchart.ui.AddBMIParameterEntryActivity;
import com.hh.healthhub.healthchart.ui.AddMPHealthParameterEntryActivity;
import com.hh.healthhub.new_activity.activities.AddHealthParameterEntryActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * Utility class for health parameter operations and calculations
 */
public class HealthParameterUtils {


  /**
   * Calculate BMI from weight and height
   */
  public static double calculateBmi(String weight, String height) {

    // An empty or null weight or height gives -1.0; a non-numeric string throws
    // NumberFormatException from parseFloat.
    if (!TextUtils.isEmpty(weight) && !TextUtils.isEmpty(height)) {
      double weightCalc = Float.parseFloat(weight);
      // Height arrives in centimetres and is turned into metres.
      double heightCalc = Float.parseFloat(height) / 100.0f;
      double value = Math.pow(heightCalc, 2);
      DecimalFormat df = new DecimalFormat("#.#####", DecimalFormatSymbols.getInstance(Locale.US));

      // The squared height is rounded to five decimals before dividing. Example: weight 70, height
      // 175 gives 1.75² = 3.0625, and 70 / 3.0625 ≈ 22.857.
      double heightAfterFormatting = Double.parseDouble(df.format(value));
      return weightCalc / heightAfterFormatting;
    }

    return -1.0;
  }

  /**
   * Format duration from seconds to hours (for sleep data)
   */
  public static Double formatDurationHours(Integer value) {
    // Convert seconds to hours
    int days = (int) TimeUnit.SECONDS.toDays(value);
    // Whole days are subtracted, so hours holds only the part after the last full day.
    long hours = TimeUnit.SECONDS.toHours(value) - (days * 24);
    long minute =
        TimeUnit.SECONDS.toMinutes(value) - (TimeUnit.SECONDS.toHours(value) * 60);

    // Minutes become the decimal part. Example: 3725 s gives 1 hour and 2 minutes, padded to
    // "1.02", so 1.02. Zero minutes gives "h.0".
    String duration = hours + "." + minute;

    // get the format for minute part suppose if minute is 2 then minute
    // part should be 02
    if (0L < minute && minute < 10L) {
      duration = hours + ".0" + minute;
    }
    return Double.valueOf(duration);
  }

  /**
   * Format hours and minutes for display
   */
  public static String formatHoursMinutes(float value) {
    String hr = (int) value + "H:";
    DecimalFormat fnum = new DecimalFormat("0.00");

    // The fraction is shown as two digits, not converted to minutes. Example: 7.5 gives "7H:50m",
    // and 7.25 gives "7H:25m".
    String mins = fnum.format(value - (int) value).substring(2);
    String output = hr + mins + "m";

    return output;
  }

  /**
   * Create intent for health parameter entry based on type
   */
  public static Intent createParameterIntent(Context context, Integer paraTypeId) {
    Intent intent;
    // MP ids are checked before BMI ids; the two sets share no id, so the order does not change
    // the result. A null id throws while unboxing.
    if (HealthParameterUtils.isMpParameterType(paraTypeId)) {
      intent = new Intent(context, AddMPHealthParameterEntryActivity.class);
    } else if (HealthParameterUtils.isBmiType(paraTypeId)) {
      intent = new Intent(context, AddBMIParameterEntryActivity.class);
    } else {
      intent = new Intent(context, AddHealthParameterEntryActivity.class);
    }

    return intent;
  }

  /**
   * Convert to sorted map
   */
  public static Map<Long, HealthParamData> toSortedMap(Map<Long, HealthParamData> map) {
    // Keys come out in ascending order. A null key throws under natural ordering, and values are
    // shared, not copied.
    Map<Long, HealthParamData> sortedMap = new TreeMap<>();
    sortedMap.putAll(map);
    return sortedMap;
  }

  /**
   * Convert to reverse sorted map
   */
  public static Map<Long, HealthParamData> toReverseSortedMap(Map<Long, HealthParamData> map) {
    // Same as toSortedMap but with keys in descending order.
    Map<Long, HealthParamData> sortedMap = new TreeMap<Long, HealthParamData>(Collections.reverseOrder());
    sortedMap.putAll(map);
    return sortedMap;
  }

  /**
   * Convert nested map to sorted nested map
   */
  public static Map<Long, Map<Integer, HealthParamData>> toSortedNestedMap(
      Map<Long, Map<Integer, HealthParamData>> map) {
    // Only the outer keys are ordered; the inner maps are the same instances as in the input.
    Map<Long, Map<Integer, HealthParamData>> sortedMap = new TreeMap<>();
    sortedMap.putAll(map);
    return sortedMap;
  }

  /**
   * Convert nested map to reverse sorted nested map
   */
  public static Map<Long, Map<Integer, HealthParamData>> toReverseSortedNestedMap(
      Map<Long, Map<Integer, HealthParamData>> map) {
    Map<Long, Map<Integer, HealthParamData>> sortedMap = new TreeMap<>(Collections.reverseOrder());
    sortedMap.putAll(map);
    return sortedMap;
  }

  /**
   * Format two values as "first/second" for display, using NA for negative values
   */
  public static String formatValueWithUnit(int value, int unit) {
    String output;
    // Zero counts as a value; only negatives become NA. Example: (120, 80) gives "120/80", and
    // (-1, 80) gives "NA/80".
    if (value >= 0) {
      output = value + "";
    } else {
      output = "NA";
    }
    if (unit >= 0) {
      output = output + "/" + unit;
    } else {
      output = output + "/" + "NA";
    }
    return output;
  }

  /**
   * Format the two values and a label for display
   */
  public static String formatValueWithLabel(int value, int unit, String label) {
    String valString = formatValueWithUnit(value, unit);
    // The label is appended only when hasText accepts it.
    if (StringUtils.hasText(label)) {
      valString = valString + " " + label;
    }
    return valString;
  }

  /**
   * Log sleep data for debugging
   */
  public static void logSleepData(Map<Long, Map<Integer, HealthParamData>> sleepMap) {
    if (sleepMap != null && !sleepMap.isEmpty()) {
      Set<Long> keySet = sleepMap.keySet();
      if (keySet != null && !keySet.isEmpty()) {
        Iterator<Long> iterator = keySet.iterator();
        // Keys are formatted as epoch milliseconds, which SimpleDateFormat accepts as a Number.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        
        while (iterator.hasNext()) {
          Long next = iterator.next();
          Map<Integer, HealthParamData> map = sleepMap.get(next);
          
          if (map != null) {
            Set<Integer> types = map.keySet();
            for (Integer type : types) {
              switch (type) {
                // Deep and light entries are logged only when present.
                case 7937:
                  HealthParamData deepSleep = map.get(type);
                  if (deepSleep != null) {
                    Logger3.log("DEEP SLEEP date=" + formatter.format(next) + " value=" + deepSleep.getValue());
                  }
                  break;
                case 7938:
                  HealthParamData lightSleep = map.get(type);
                  if (lightSleep != null) {
                    Logger3.log("LIGHT SLEEP date=" + formatter.format(next) + " value=" + lightSleep.getValue());
                  }
                  break;
                case 7910:
                  HealthParamData totalSleep = map.get(type);
                  if (totalSleep != null) {
                    Logger3.log("TOTAL SLEEP date=" + formatter.format(next) + " value=" + totalSleep.getValue());
                  }
                  break;
              }
            }
          }
        }
      }
    }
  }

  /**
   * Check if parameter type is MP type
   */
  public static boolean isMpParameterType(int paraTypeId) {
    return paraTypeId == 3 || paraTypeId == 2;
  }

  /**
   * Check if parameter type is sleep related
   */
  public static boolean isSleepType(int paraTypeId) {
    return paraTypeId == 7910 || 
           paraTypeId == 7938 || 
           paraTypeId == 7937;
  }

  /**
   * Check if parameter type is sleep session
   */
  public static boolean isSleepSessionType(int healthParameterId) {
    return healthParameterId == 7909;
  }

  /**
   * Check if parameter type is sleep summary
   */
  public static boolean isSleepSummaryType(int healthParameterId) {
    return healthParameterId == 7908;
  }

  /**
   * Check if parameter type is BMI related
   */
  public static boolean isBmiType(int healthParameterId) {
    return healthParameterId == 1 || 
           healthParameterId == 15 || 
           healthParameterId == 41;
  }
}
