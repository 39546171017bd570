/*
 * Turns raw key-value maps into typed health records: temperature, sleep, respiration, heart rate,
 * blood oxygen, blood pressure, steps and calories. Each parser reads fixed keys and casts them
 * without checks. A missing key therefore throws NullPointerException, and a value of the wrong
 * boxed type throws ClassCastException. Times are read as Long and measurements as Integer.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public class HealthDataParser {
    public static TemperatureData parseTemperature(HashMap hashMap) {
        int wholePart = ((Integer) hashMap.get("tempIntValue")).intValue();
        int fractionPart = ((Integer) hashMap.get("tempFloatValue")).intValue();
        long startTime = ((Long) hashMap.get("startTime")).longValue();
        // A fraction part of 15 yields -1 instead of a reading.
        double value = fractionPart != 15 ? Double.parseDouble(wholePart + "." + fractionPart) : -1.0d;
        TemperatureData data = new TemperatureData();
        data.time = startTime;
        data.temperature = value;
        return data;
    }

    public static SleepData parseSleep(HashMap hashMap) {
        int deepSleepTotal = ((Integer) hashMap.get("deepSleepTotal")).intValue();
        int lightSleepTotal = ((Integer) hashMap.get("lightSleepTotal")).intValue();
        long startTime = ((Long) hashMap.get("startTime")).longValue();
        // The constructor takes light sleep before deep sleep, the reverse of the read order;
        // endTime and the sleepData list are passed straight from the map.
        return new SleepData(lightSleepTotal, deepSleepTotal, startTime, ((Long) hashMap.get("endTime")).longValue(), (List) hashMap.get("sleepData"));
    }

    public static RespirationData parseRespiratoryRate(HashMap hashMap) {
        int respiratoryRate = ((Integer) hashMap.get("respiratoryRateValue")).intValue();
        long startTime = ((Long) hashMap.get("startTime")).longValue();
        return new RespirationData(respiratoryRate, startTime);
    }

    public static HeartRateData parseHeartRate(HashMap hashMap) {
        int heartRate = ((Integer) hashMap.get("heartValue")).intValue();
        // Heart rate reads its start time from heartStartTime rather than the shared startTime
        // key.
        long startTime = ((Long) hashMap.get("heartStartTime")).longValue();
        return new HeartRateData(heartRate, startTime);
    }

    public static Spo2Data parseOxygen(HashMap hashMap) {
        int oxygenValue = ((Integer) hashMap.get("OOValue")).intValue();
        return new Spo2Data(oxygenValue, ((Long) hashMap.get("startTime")).longValue());
    }

    public static BloodPressureData parseBloodPressureRecord(HashMap hashMap) {
        // Reads the bloodSBP, bloodDBP and bloodStartTime keys for the same result type that
        // parseBloodPressure builds.
        int systolic = ((Integer) hashMap.get("bloodSBP")).intValue();
        int diastolic = ((Integer) hashMap.get("bloodDBP")).intValue();
        long startTime = ((Long) hashMap.get("bloodStartTime")).longValue();
        // The constructor takes diastolic before systolic.
        return new BloodPressureData(diastolic, systolic, startTime);
    }

    public static BloodPressureData parseBloodPressure(HashMap hashMap) {
        int systolic = ((Integer) hashMap.get("SBPValue")).intValue();
        int diastolic = ((Integer) hashMap.get("DBPValue")).intValue();
        long startTime = ((Long) hashMap.get("startTime")).longValue();
        return new BloodPressureData(diastolic, systolic, startTime);
    }

    public static StepData parseSportStep(HashMap hashMap) {
        // Steps and calories both read sportStartTime and sportEndTime, so each record covers an
        // interval rather than a single moment.
        int steps = ((Integer) hashMap.get("sportStep")).intValue();
        long startTime = ((Long) hashMap.get("sportStartTime")).longValue();
        long endTime = ((Long) hashMap.get("sportEndTime")).longValue();
        return new StepData(steps, startTime, endTime);
    }

    public static CalorieData parseSportCalorie(HashMap hashMap) {
        int calories = ((Integer) hashMap.get("sportCalorie")).intValue();
        long startTime = ((Long) hashMap.get("sportStartTime")).longValue();
        long endTime = ((Long) hashMap.get("sportEndTime")).longValue();
        return new CalorieData(calories, startTime, endTime);
    }
}
