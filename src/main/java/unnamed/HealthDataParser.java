package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * Each parser reads fixed keys. A missing key throws NullPointerException on unboxing, and a value
 * of the wrong boxed type throws ClassCastException.
 */
public class HealthDataParser {
    public static TemperatureData parseTemperature(HashMap hashMap) {
        int intValue = ((Integer) hashMap.get("tempIntValue")).intValue();
        // The fraction is appended as decimal digits: 36 and 5 give 36.5, while 36 and 12 give
        // 36.12.
        int intValue2 = ((Integer) hashMap.get("tempFloatValue")).intValue();
        long longValue = ((Long) hashMap.get("startTime")).longValue();
        // A fraction part of 15 yields -1 instead of a reading.
        double value = intValue2 != 15 ? Double.parseDouble(intValue + "." + intValue2) : -1.0d;
        TemperatureData data = new TemperatureData();
        data.time = longValue;
        data.temperature = value;
        return data;
    }

    public static SleepData parseSleep(HashMap hashMap) {
        int intValue = ((Integer) hashMap.get("deepSleepTotal")).intValue();
        int intValue2 = ((Integer) hashMap.get("lightSleepTotal")).intValue();
        long longValue = ((Long) hashMap.get("startTime")).longValue();
        // SleepData receives light sleep before deep sleep, the reverse of the order in which they
        // are read.
        return new SleepData(intValue2, intValue, longValue, ((Long) hashMap.get("endTime")).longValue(), (List) hashMap.get("sleepData"));
    }

    public static RespirationData parseRespiratoryRate(HashMap hashMap) {
        int intValue = ((Integer) hashMap.get("respiratoryRateValue")).intValue();
        long longValue = ((Long) hashMap.get("startTime")).longValue();
        return new RespirationData(intValue, longValue);
    }

    public static HeartRateData parseHeartRate(HashMap hashMap) {
        int intValue = ((Integer) hashMap.get("heartValue")).intValue();
        // Heart rate reads heartStartTime, not startTime.
        long longValue = ((Long) hashMap.get("heartStartTime")).longValue();
        return new HeartRateData(intValue, longValue);
    }

    public static Spo2Data parseOxygen(HashMap hashMap) {
        int intValue = ((Integer) hashMap.get("OOValue")).intValue();
        return new Spo2Data(intValue, ((Long) hashMap.get("startTime")).longValue());
    }

    /**
     * Reads the blood-prefixed keys; parseBloodPressure reads SBPValue and DBPValue instead.
     */
    public static BloodPressureData parseBloodPressureRecord(HashMap hashMap) {
        int intValue = ((Integer) hashMap.get("bloodSBP")).intValue();
        int intValue2 = ((Integer) hashMap.get("bloodDBP")).intValue();
        long longValue = ((Long) hashMap.get("bloodStartTime")).longValue();
        // The bloodDBP value is passed before the bloodSBP value.
        return new BloodPressureData(intValue2, intValue, longValue);
    }

    public static BloodPressureData parseBloodPressure(HashMap hashMap) {
        int intValue = ((Integer) hashMap.get("SBPValue")).intValue();
        int intValue2 = ((Integer) hashMap.get("DBPValue")).intValue();
        long longValue = ((Long) hashMap.get("startTime")).longValue();
        return new BloodPressureData(intValue2, intValue, longValue);
    }

    public static StepData parseSportStep(HashMap hashMap) {
        // Steps and calories both read the sport-prefixed start and end keys.
        int intValue = ((Integer) hashMap.get("sportStep")).intValue();
        long longValue = ((Long) hashMap.get("sportStartTime")).longValue();
        long longValue2 = ((Long) hashMap.get("sportEndTime")).longValue();
        return new StepData(intValue, longValue, longValue2);
    }

    public static CalorieData parseSportCalorie(HashMap hashMap) {
        int intValue = ((Integer) hashMap.get("sportCalorie")).intValue();
        long longValue = ((Long) hashMap.get("sportStartTime")).longValue();
        long longValue2 = ((Long) hashMap.get("sportEndTime")).longValue();
        return new CalorieData(intValue, longValue, longValue2);
    }
}
