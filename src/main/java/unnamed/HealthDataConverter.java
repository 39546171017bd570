/*
 * Turns device packet maps into lists of HealthRecord. buildRecordsFromMap takes the per-type maps
 * out of one packet map and hands them to buildAllRecords. That method runs the sync methods,
 * which parse each entry with HealthDataParser, keep only entries newer than the stored last sync
 * time for the device and metric, and then advance that stored time. Sleep sessions are next cut
 * at day boundaries, and segments that cross midnight are cut into hourly pieces. Each data list
 * is then turned into records through buildHealthRecord, and the lists are joined in a fixed
 * order, with records timestamped after now dropped at the end.
 */
package unnamed;

import com.hh.integration.device.DeviceMetricsLastSyncTime;
import com.hh.integration.device.MetricLastSyncTime;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class HealthDataConverter {


    /**
     * Shared instance; the class declares no instance fields, so one object can serve every
     * caller.
     */
    public static final HealthDataConverter INSTANCE = new HealthDataConverter();

    /**
     * Gathers the display source, cache key, unit info and device config for the metric from
     * DiagnosticConfig. It resolves a source name through HealthRecord.BUILDER and passes all of
     * it to create. Every record made by the converter methods below comes through here.
     */
    public static HealthRecord buildHealthRecord(String userId,String sessionId,String metricName,double value,long timestamp,String deviceId) {
        DeviceInfo source = DiagnosticConfig.findDisplaySource(metricName, sessionId);
        String key = DiagnosticConfig.INSTANCE.buildCacheKey(userId,metricName,deviceId,value,timestamp);
        MetricInfo filteredInfo = DiagnosticConfig.INSTANCE.getUnitInfo(metricName);
        DeviceConfig tmpDeviceConfig = DiagnosticConfig.INSTANCE.getEntity(metricName);
        HealthRecord.BuilderTmp builderTmp = HealthRecord.BUILDER;
        String name = builderTmp.resolveSource(metricName,tmpDeviceConfig,filteredInfo,source);
        return builderTmp.create(deviceId, userId, source, metricName, key, value, filteredInfo, timestamp, tmpDeviceConfig, name);
    }

    //Past Data Validation
    public final List<HealthRecord> filterPastRecords(List<HealthRecord> inputList){
        // Keeps records whose timestamp is at or before now, in input order; a null or empty input
        // gives a new empty list, never null.
        List<HealthRecord>  filterList = new ArrayList<>();
        if(inputList != null && !inputList.isEmpty()){
            long currentTime = System.currentTimeMillis();
            for (HealthRecord deviceRecord : inputList) {
                if(deviceRecord.getTimestamp() <= currentTime) {
                    filterList.add(deviceRecord);
                }
            }
        }
        return filterList;
    }

    //Sleep Data Calculation
    // Splits a session into the part up to the end of its first day and the part after it
    public final List<SleepData> splitSleepSessionByDay(SleepData entryData) {
        // Always returns exactly two sessions. The first runs from the start to the end of the
        // start day and keeps segments starting before that point, trimmed there. The second runs
        // from one second later to the session end. A session spanning more than two days is still
        // split only once, and the light and deep totals for each part are sums of sleepLen
        // values, which are seconds.
        List<SleepData> sleepDataList = new ArrayList();
        long dayEnd = DateUtils4.getDayEnd(entryData.startTime);
        List<HashMap> beforeSegments = this.sleepSegmentsBefore(entryData, dayEnd);
        int lightSleepMinutes = this.lightSleepMinutes(beforeSegments);
        int deepSleepMinutes = this.deepSleepMinutes(beforeSegments);
        sleepDataList.add(new SleepData(lightSleepMinutes, deepSleepMinutes, entryData.startTime, dayEnd, beforeSegments));
        // Recomputes the same day end and adds 1000 ms, so the second part begins one second after
        // the first part ends.
        long nextDayStart = DateUtils4.getDayEnd(entryData.startTime) + 1000L;
        long endTime = entryData.endTime;
        // nextDayStart is passed as the start of the range, so a segment crossing the boundary
        // contributes only its tail to the second part.
        List<HashMap> afterSegments = this.sleepSegmentsBetween(entryData, nextDayStart, endTime);
        int nextLightSleepMinutes = this.lightSleepMinutes(afterSegments);
        int nextDeepSleepMinutes = this.deepSleepMinutes(afterSegments);
        sleepDataList.add(new SleepData(nextLightSleepMinutes, nextDeepSleepMinutes, nextDayStart, endTime, afterSegments));
        return sleepDataList;
    }

    /**
     * Turns each segment starting before dayEnd into a map holding sleepLen in seconds, the
     * sleepType code and sleepStartTime; segments starting at or after dayEnd are skipped. The
     * nested loops only skip such segments and return once the iterator is exhausted.
     */
    public final List<HashMap> sleepSegmentsBefore(SleepData input, long dayEnd) {
        List<HashMap> sleepSegments = new ArrayList();
        Iterator segmentIterator = input.sleepSegments.iterator();

        while(true) {
            while(true) {
                SleepSegment sleepSegment;
                do {
                    if (!segmentIterator.hasNext()) {
                        return sleepSegments;
                    }
                    sleepSegment = (SleepSegment)segmentIterator.next();
                } while(!(sleepSegment.startTime < dayEnd));

                String dayStartStr = DateUtils4.formatDate(sleepSegment.startTime);
                String dayEndStr = DateUtils4.formatDate(sleepSegment.startTime + sleepSegment.durationSeconds * 1000);
                // A segment whose start and end format to the same string keeps its full length;
                // otherwise it is cut at dayEnd. Example: a segment starting at 23:30:00 lasting
                // 3600 s, with dayEnd at 23:59:59, gives (dayEnd - start) / 1000 = 1799 s.
                if (dayStartStr.equals(dayEndStr)) {
                    HashMap<String, Object> newSleepSegment = new HashMap();
                    newSleepSegment.put("sleepLen", sleepSegment.durationSeconds);
                    newSleepSegment.put("sleepType", SleepData.sleepTypeToCode(sleepSegment.type));
                    newSleepSegment.put("sleepStartTime", sleepSegment.startTime);
                    sleepSegments.add(newSleepSegment);
                } else {
                    long segmentDuration = (dayEnd - sleepSegment.startTime) / 1000L;
                    HashMap<String, Object> newSleepSegment = new HashMap();
                    newSleepSegment.put("sleepLen", segmentDuration);
                    newSleepSegment.put("sleepType", SleepData.sleepTypeToCode(sleepSegment.type));
                    newSleepSegment.put("sleepStartTime", sleepSegment.startTime);
                    sleepSegments.add(newSleepSegment);
                }
            }
        }
    }

    // Keeps segments starting inside the range, and the tail of a segment that crosses its start
    public final List<HashMap> sleepSegmentsBetween(SleepData input, long dayEnd, long postData) {
        // Here dayEnd is the start of the range and postData its end. A segment starting inside
        // [dayEnd, postData) is copied whole, even if it runs past postData. A segment that starts
        // earlier but ends after dayEnd adds only its tail. Example: a segment starting at 23:30
        // lasting 3600 s, with dayEnd at 00:00, gives (00:30 - 00:00) / 1000 = 1800 s.
        List<HashMap> sleepSegments = new ArrayList();
        Iterator segmentIterator = input.sleepSegments.iterator();

        while (segmentIterator.hasNext()) {
            SleepSegment sleepSegment = (SleepSegment) segmentIterator.next();
            if (sleepSegment.startTime >= dayEnd && sleepSegment.startTime < postData) {
                HashMap<String, Object> newSleepSegment = new HashMap();
                newSleepSegment.put("sleepLen", sleepSegment.durationSeconds);
                newSleepSegment.put("sleepType", SleepData.sleepTypeToCode(sleepSegment.type));
                newSleepSegment.put("sleepStartTime", sleepSegment.startTime);
                sleepSegments.add(newSleepSegment);
                continue;
            }
            // End time in milliseconds, because durationSeconds is in seconds and startTime in
            // milliseconds.
            long segmentEnd = sleepSegment.startTime + sleepSegment.durationSeconds * 1000;
            if (sleepSegment.startTime < dayEnd && segmentEnd > dayEnd) {
                long dayDuration = (segmentEnd - dayEnd) / 1000L;
                HashMap<String, Object> lastNightSleepSegment = new HashMap();
                lastNightSleepSegment.put("sleepLen", dayDuration);
                lastNightSleepSegment.put("sleepType", SleepData.sleepTypeToCode(sleepSegment.type));
                // The tail is restamped to begin at the range start, not at the segment's own
                // start.
                lastNightSleepSegment.put("sleepStartTime", dayEnd);
                sleepSegments.add(lastNightSleepSegment);
            }
        }
        return sleepSegments;
    }

    /**
     * Cuts a segment into pieces that each stay inside one clock hour. While the remaining span
     * ends in a different hour, the loop emits the seconds left until the next hour and moves the
     * start there; the last piece takes what remains. Example: start 22:45:30 lasting 5400 s gives
     * 3600 - (45*60+30) = 870 s, then 3600 s, then 930 s.
     */
    public final List<SleepSegment> splitSegmentByHour(SleepSegment segment) {
        List<SleepSegment> result = new ArrayList();
        long remainingDuration = segment.durationSeconds;
        long currentStartTime = segment.startTime;
        while (remainingDuration > 0) {
            long segmentEndTime = currentStartTime + remainingDuration * 1000;
            if (!this.isSameHour(currentStartTime, segmentEndTime)) {
                // Seconds already passed within the current hour, so 3600 minus this is the time
                // left until the next full hour.
                long startSecondOfMinute = (DateUtils4.getMinuteOfHour(currentStartTime) * 60L) + DateUtils4.getSecondOfMinute(currentStartTime);
                long remainingDay = 3600 - startSecondOfMinute;
                SleepSegment hourlySegment = new SleepSegment((int)remainingDay, segment.type, currentStartTime);
                result.add(hourlySegment);
                currentStartTime += remainingDay * 1000;
                remainingDuration -= remainingDay;
            } else {
                SleepSegment hourlySegment = new SleepSegment((int)remainingDuration, segment.type, currentStartTime);
                result.add(hourlySegment);
                // Sets the remainder to zero, which ends the loop.
                remainingDuration -= remainingDuration;
                currentStartTime = segmentEndTime;
            }
        }
        return result;
    }

    /**
     * First cuts sessions that cross a day boundary, then replaces each session's segments with
     * their hourly pieces where a segment crosses midnight. The session's own hours and start and
     * end times are kept.
     */
    public final List<SleepData> splitAllSleepSessions(List<SleepData> inputSessions) {
        List<SleepData> splitSessions = new ArrayList();
        List<SleepData> dayBoundarySessions = this.splitSessionsByDay(inputSessions);

        for (SleepData session : dayBoundarySessions) {
            List<SleepSegment> allHourlySegments = new ArrayList();

            for (SleepSegment segment : session.sleepSegments) {
                List<SleepSegment> processedSegments = this.splitSegmentIfNeeded(segment);
                allHourlySegments.addAll(processedSegments);
            }

            // Built with an empty list and then given the fresh list of pieces, so the result does
            // not hold the input session's segment list.
            SleepData newSession = new SleepData(session.getBedtimeHour(), session.getWakeHour(), session.startTime, session.endTime, new ArrayList());
            newSession.sleepSegments = allHourlySegments;
            splitSessions.add(newSession);
        }


        return splitSessions;
    }

    /**
     * Sessions whose start and end format to the same date pass through unchanged; any other
     * session is replaced by the two parts from splitSleepSessionByDay, in input order.
     */
    public final List<SleepData> splitSessionsByDay(List<SleepData> inputSessions) {
        List<SleepData> dayBoundarySessions = new ArrayList();
        Iterator sessionIterator = inputSessions.iterator();

        while (sessionIterator.hasNext()) {
            SleepData session = (SleepData) sessionIterator.next();
            if (this.isSingleDaySession(session)) {
                dayBoundarySessions.add(session);
            } else {
                List<SleepData> dailySessions = this.splitSleepSessionByDay(session);
                dayBoundarySessions.addAll(dailySessions);
            }
        }
        return dayBoundarySessions;
    }

    /**
     * A segment that starts and ends on the same day is returned alone; only a segment crossing a
     * day boundary is cut into hourly pieces.
     */
    public final List<SleepSegment> splitSegmentIfNeeded(SleepSegment segment) {
        List<SleepSegment> segments = new ArrayList();
        if (this.isSegmentSameDay(segment)) {
            segments.add(segment);
        } else {
            List<SleepSegment> hourlySegments = this.splitSegmentByHour(segment);
            segments.addAll(hourlySegments);
        }
        return segments;
    }

    /**
     * Sums sleepLen over maps whose sleepType code decodes to DEEP. sleepLen may be an Integer or
     * a Long, and Long values are narrowed to int; any other type counts as zero. The segment
     * builders above store seconds, so the sum is in seconds. A missing sleepType throws a
     * NullPointerException on unboxing. The outer loop runs once and returns when the iterator is
     * exhausted.
     */
    public final int deepSleepMinutes(List<HashMap> sleepSegments) {
        int totalDeepSleepMinutes = 0;
        Iterator segmentIterator = sleepSegments.iterator();

        while(true) {
            while(segmentIterator.hasNext()) {
                HashMap<String, Object> sleepSegment = (HashMap)segmentIterator.next();
                int sleepLen = 0;
                if (sleepSegment.get("sleepLen") instanceof Integer) {
                    sleepLen = (Integer) sleepSegment.get("sleepLen");
                } else if (sleepSegment.get("sleepLen") instanceof Long) {
                    sleepLen = ((Long)sleepSegment.get("sleepLen")).intValue();
                }
                int sleepType = (Integer)sleepSegment.get("sleepType");
                if (SleepData.SleepType.DEEP == SleepData.sleepTypeFromCode(sleepType)) {
                    totalDeepSleepMinutes += sleepLen;
                }
            }
            return totalDeepSleepMinutes;
        }
    }

    /**
     * Same summing as deepSleepMinutes, counting only maps whose code decodes to LIGHT.
     */
    public final int lightSleepMinutes(List<HashMap> sleepSegments) {
        int totalDeepSleepMinutes = 0;
        Iterator segmentIterator = sleepSegments.iterator();
        while(true) {
            while(segmentIterator.hasNext()) {
                HashMap<String, Object> sleepSegment = (HashMap)segmentIterator.next();
                int sleepLen = 0;
                if (sleepSegment.get("sleepLen") instanceof Integer) {
                    sleepLen = (Integer)sleepSegment.get("sleepLen");
                } else if (sleepSegment.get("sleepLen") instanceof Long) {
                    sleepLen = ((Long)sleepSegment.get("sleepLen")).intValue();
                }

                int sleepType = (Integer) sleepSegment.get("sleepType");
                if (SleepData.SleepType.LIGHT == SleepData.sleepTypeFromCode(sleepType)) {
                    totalDeepSleepMinutes += sleepLen;
                }
            }

            return totalDeepSleepMinutes;
        }
    }

    /**
     * Compares the formatted start and end; a session that ends on a later date compares unequal
     * and gets split by splitSessionsByDay.
     */
    public final boolean isSingleDaySession(SleepData session) {
        String startDate = DateUtils4.formatDate(session.startTime);
        String endDate = DateUtils4.formatDate(session.endTime);
        return startDate.equals(endDate);
    }

    /**
     * Compares only the hour of day, so two times exactly 24 hours apart count as the same hour,
     * and splitSegmentByHour would then emit the rest as one piece.
     */
    public final boolean isSameHour(long time1, long time2) {
        int hour1 = DateUtils4.getHourOfDay(time1);
        int hour2 = DateUtils4.getHourOfDay(time2);
        return hour1 == hour2;
    }

    /**
     * Compares DateUtils4.getDayStart of the start and of the computed end, both in milliseconds.
     */
    public final boolean isSegmentSameDay(SleepSegment segment) {
        long segmentStart = segment.startTime;
        long segmentEnd = segment.startTime + segment.durationSeconds * 1000;
        return DateUtils4.getDayStart(segmentStart) == DateUtils4.getDayStart(segmentEnd);
    }

    // --------------------  Data covert to HealthRecord----------------------
    public final List<HealthRecord> bloodPressureRecords(String userId, String session,String deviceId,List<BloodPressureData> data){
        // Each reading yields two records with the same time, systolic first and then diastolic.
        // No future-time check is made here; buildRecordsFromMap relies on filterPastRecords for
        // that.
        List<HealthRecord> bloodRecordList = new ArrayList<>();
        for (BloodPressureData bloodPressureData : data) {
            bloodRecordList.add(buildHealthRecord(userId,session, "Blood_Pressure_Systolic",bloodPressureData.systolic,bloodPressureData.time,deviceId));
            bloodRecordList.add(buildHealthRecord(userId,session, "Blood_Pressure_Diastolic",bloodPressureData.diastolic,bloodPressureData.time,deviceId));
        }
        return bloodRecordList;
    }

    public final List<HealthRecord> calorieRecords(String userId, String session,String deviceId,List<CalorieData> data){
        // Skips readings whose recordTime is after now, while syncStepAndCalorieData filtered the
        // same entries on syncTime instead.
        List<HealthRecord> stepRecordList = new ArrayList<>();
        for (CalorieData calorieData : data) {
            Date date = new Date(calorieData.recordTime);
            // after is true only for times strictly later than now, so a reading stamped exactly
            // now is kept.
            if(date.after(new Date())){
                continue;
            }
            stepRecordList.add(buildHealthRecord(userId,session, "Calorie_Expended",calorieData.calories,date.getTime(),deviceId));
            formatDate(date,"Calories",calorieData.calories+"");
        }
        return stepRecordList;
    }

    /**
     * Drops readings in the future and readings with a heart rate of zero or below; the rest
     * become Heart_Rate records.
     */
    public final List<HealthRecord> heartRateRecords(String userId, String session,String deviceId,List<HeartRateData> data){
        List<HealthRecord> heartRecordList = new ArrayList<>();
        for (HeartRateData heartRateData : data) {
            Date date = new Date(heartRateData.time);
            if(date.after(new Date())){
                continue;
            }
            if(heartRateData.heartRate > 0){
                heartRecordList.add(buildHealthRecord(userId,session, "Heart_Rate",heartRateData.heartRate,date.getTime(),deviceId));
            }
        }
        return heartRecordList;
    }

    /**
     * Drops only future readings; the positive-rate check was already done in syncRespirationData.
     */
    public final List<HealthRecord> respirationRecords(String userId, String session,String deviceId,List<RespirationData> data){
        List<HealthRecord> respirationRecordList = new ArrayList<>();
        for (RespirationData respirationData : data) {
            Date date = new Date(respirationData.time);
            if(date.after(new Date())){
                continue;
            }
            respirationRecordList.add(buildHealthRecord(userId,session, "Respiration_Rate",respirationData.respirationRate,date.getTime(),deviceId));
        }
        return respirationRecordList;
    }

    /**
     * Drops future readings and values of zero or below.
     */
    public final List<HealthRecord> spo2Records(String userId, String session,String deviceId,List<Spo2Data> data){
        List<HealthRecord> spo2RecordList = new ArrayList<>();
        for (Spo2Data spo2Data : data) {
            Date date = new Date(spo2Data.time);
            if(date.after(new Date())){
                continue;
            }
            if(spo2Data.spo2 > 0){
                spo2RecordList.add(buildHealthRecord(userId,session, "SPO2",spo2Data.spo2,date.getTime(),deviceId));
            }

        }
        return spo2RecordList;
    }

    /**
     * Emits one record per LIGHT or DEEP segment with a positive length. The value is the length
     * in seconds and the time is the segment start. Other segment types produce nothing, and there
     * is no future-time check here.
     */
    public final List<HealthRecord> sleepDurationRecords(String userId, String session, String deviceId, List<SleepData> data){
        List<HealthRecord> sleepRecordList = new ArrayList<>();
        for (SleepData sleepData : data) {
            for (SleepSegment sleepSegment : sleepData.sleepSegments) {
                if(sleepSegment.type == SleepData.SleepType.LIGHT) {
                    if(sleepSegment.durationSeconds > 0){
                        sleepRecordList.add(buildHealthRecord(userId,session, "Light_Sleep_Duration", sleepSegment.durationSeconds, sleepSegment.startTime, deviceId));
                    }
                }
                if(sleepSegment.type == SleepData.SleepType.DEEP){
                    if(sleepSegment.durationSeconds > 0){
                        sleepRecordList.add(buildHealthRecord(userId,session, "Deep_Sleep_Duration", sleepSegment.durationSeconds, sleepSegment.startTime, deviceId));
                    }
                }
            }
        }
        return sleepRecordList;
    }

    /**
     * Drops only future readings, so a count of zero steps is still recorded.
     */
    public final List<HealthRecord> stepRecords(String userId, String session,String deviceId,List<StepData> data){
        List<HealthRecord> stepRecordList = new ArrayList<>();
        for (StepData stepData : data) {
            Date date = new Date(stepData.time);
            if(date.after(new Date())){
                continue;
            }
            stepRecordList.add(buildHealthRecord(userId,session, "Step_Count",stepData.steps,date.getTime(),deviceId));
        }
        return stepRecordList;
    }

    /**
     * Drops future and non-positive readings and converts the rest from Celsius to Fahrenheit.
     * Example: 40 gives 40 * 9 / 5 + 32 = 104.
     */
    public final List<HealthRecord> temperatureRecords(String userId, String session,String deviceId,List<TemperatureData> data){
        List<HealthRecord> temperatureRecordList = new ArrayList<>();
        for (TemperatureData temperatureData : data) {
            Date date = new Date(temperatureData.time);
            if(date.after(new Date())){
                continue;
            }
            if(temperatureData.temperature > 0){
                double fahrenheit = (temperatureData.temperature * 9) / 5 + 32;
                temperatureRecordList.add(buildHealthRecord(userId,session, "Temperature",fahrenheit,date.getTime(),deviceId));
            }
        }
        return temperatureRecordList;
    }

    //---------------------Data covert Ended----------------------

    //---------------------Data convert to Record Collection----------------------
    public final void syncStepAndCalorieData(HashMap sportStepAndCalories, List<CalorieData> calorieDataList, List<StepData> stepDataList,String deviceId) {
        // Reads the stored Step_Count and Calorie_Expended times for the device. Each non-empty
        // map in the data list is parsed into both a calorie entry and a step entry, and each is
        // kept if it is newer than its own stored time. The newest kept time for each metric is
        // then written back. A null or empty outer map does nothing, while a missing dataType or
        // data entry throws.
        if (sportStepAndCalories != null && !sportStepAndCalories.isEmpty()) {
            // the data type is read but not used
            ((Integer) sportStepAndCalories.get("dataType")).intValue();
            // The entries sit under the data key as a list of maps; a value of any other type
            // makes this cast throw ClassCastException.
            ArrayList<HashMap<String, Object>> dataPacketDic = (ArrayList)sportStepAndCalories.get("data");
            MetricLastSyncTime lastSyncSportStep = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(deviceId, "Step_Count");
            long lastSyncTime = lastSyncSportStep.getTime();
            MetricLastSyncTime lastCalorieExpendedTime = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(deviceId, "Calorie_Expended");
            long lastCalorieSyncTime = lastCalorieExpendedTime.getTime();
            for (HashMap hashMap : dataPacketDic) {
                if (hashMap != null && !hashMap.isEmpty()) {
                    CalorieData calorieData = HealthDataParser.parseSportCalorie(hashMap);
                    // Compares against the stored time read before the loop, not the running
                    // maximum, so entries out of order within one packet are all kept.
                    if (calorieData != null && calorieData.syncTime > lastCalorieExpendedTime.getTime()) {
                        lastCalorieSyncTime = this.maxTime(lastCalorieSyncTime, calorieData.syncTime);
                        calorieDataList.add(calorieData);
                    }
                    StepData step = HealthDataParser.parseSportStep(hashMap);
                    if (step != null && step.time > lastSyncSportStep.getTime()) {
                        lastSyncTime = this.maxTime(lastSyncTime, step.time);
                        stepDataList.add(step);
                    }
                }
            }
            // Written even when nothing was kept, in which case the value read above is stored
            // again.
            DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(deviceId, "Step_Count", lastSyncTime);
            DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(deviceId, "Calorie_Expended", lastCalorieSyncTime);
        }
    }

    public final void syncHeartRateData(HashMap heartRateDataDic, List<HeartRateData> heartRateDataList,String deviceId) {
        // Same pattern for Heart_Rate: entries newer than the stored time are kept, and the newest
        // kept time becomes the new stored time.
        if (heartRateDataDic != null && !heartRateDataDic.isEmpty()) {
            // the data type is read but not used
            ((Integer) heartRateDataDic.get("dataType")).intValue();
            ArrayList<HashMap<String, Object>> dataPacketDic = (ArrayList<HashMap<String, Object>>) heartRateDataDic.get("data");
            MetricLastSyncTime lastHeartRateSyncTime = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(deviceId, "Heart_Rate");
            long lastSyncTime = lastHeartRateSyncTime.getTime();
            for (HashMap hashMap : dataPacketDic) {
                if (hashMap != null && !hashMap.isEmpty()) {
                    HeartRateData heartRateData = HealthDataParser.parseHeartRate(hashMap);
                    if (heartRateData != null && heartRateData.time > lastHeartRateSyncTime.getTime()) {
                        lastSyncTime = this.maxTime(lastSyncTime, heartRateData.time);
                        heartRateDataList.add(heartRateData);
                    }
                }
            }
            DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(deviceId, "Heart_Rate", lastSyncTime);
        }
    }

    /**
     * Reads the same packet map as syncTemperatureSpo2Data and keeps entries with a positive rate.
     * It compares against the running lastSyncTime, so within one packet an entry older than an
     * earlier kept entry is dropped. Example: stored 100 and entries at 200, 150 and 300 keep 200
     * and 300.
     */
    public final void syncRespirationData(HashMap<?, ?> respirationDataDic, List<RespirationData> respirationDataList,String deviceId) {
        if (respirationDataDic != null && !respirationDataDic.isEmpty()) {
            ArrayList<HashMap<String, Object>> dataPacketDic = (ArrayList<HashMap<String, Object>>)respirationDataDic.get("data");
            MetricLastSyncTime lastSyncRespirationTime = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(deviceId, "Respiration_Rate");
            long lastSyncTime = lastSyncRespirationTime.getTime();
            for (HashMap hashMap : dataPacketDic) {
                if (hashMap != null && !hashMap.isEmpty()) {
                    RespirationData respirationData = HealthDataParser.parseRespiratoryRate(hashMap);
                    if (respirationData.time > lastSyncTime && respirationData.respirationRate > 0) {
                        lastSyncTime = this.maxTime(lastSyncTime, respirationData.time);
                        respirationDataList.add(respirationData);
                    }
                }
            }
            DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(deviceId, "Respiration_Rate", lastSyncTime);
        }
    }

    /**
     * Keeps sessions whose end time is after the stored Sleep_Duration time and advances that time
     * to the latest kept end. A session that began before the stored time but ends after it is
     * kept whole.
     */
    public final void syncSleepData(HashMap sportSleepDataDic, List<SleepData> sleepDataList,String deviceId) {
        if (sportSleepDataDic != null && !sportSleepDataDic.isEmpty()) {
            // the data type is read but not used
            ((Integer) sportSleepDataDic.get("dataType")).intValue();
            ArrayList<HashMap<String, Object>> dataPacketDic = (ArrayList)sportSleepDataDic.get("data");
            MetricLastSyncTime lastSyncSleepTime = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(deviceId, "Sleep_Duration");
            long newSyncTime = lastSyncSleepTime.getTime();

            for (HashMap<String, Object> dataMap : dataPacketDic) {
                if (dataMap != null && !dataMap.isEmpty()) {
                    SleepData sleepData = HealthDataParser.parseSleep(dataMap);
                    if (sleepData != null && sleepData.endTime > lastSyncSleepTime.getTime()) {
                        newSyncTime = this.maxTime(newSyncTime, sleepData.endTime);
                        sleepDataList.add(sleepData);
                    }
                }
            }
            DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(deviceId, "Sleep_Duration", newSyncTime);
        }
    }

    /**
     * Keeps readings newer than the stored Blood_Pressure time that have both values positive.
     * That stored time is also advanced by syncTemperatureSpo2Data, which buildAllRecords calls
     * first.
     */
    public final void syncBloodPressureData(HashMap bloodPressureDic, List<BloodPressureData> bloodPressureDataList,String deviceId) {
        if (bloodPressureDic != null && !bloodPressureDic.isEmpty()) {
            // the data type is read but not used
            ((Integer) bloodPressureDic.get("dataType")).intValue();
            ArrayList<HashMap<String, Object>> dataPacketDic = (ArrayList) bloodPressureDic.get("data");
            MetricLastSyncTime lastSyncBloodPressureTime = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(deviceId, "Blood_Pressure");
            long lastSyncTime = lastSyncBloodPressureTime.getTime();
            for (HashMap hashMap : dataPacketDic) {
                if (hashMap != null && !hashMap.isEmpty()) {
                    BloodPressureData bloodPressureData = HealthDataParser.parseBloodPressureRecord(hashMap);
                    if (bloodPressureData != null && bloodPressureData.time > lastSyncBloodPressureTime.getTime() && bloodPressureData.diastolic > 0 && bloodPressureData.systolic > 0) {
                        lastSyncTime = this.maxTime(lastSyncTime, bloodPressureData.time);
                        bloodPressureDataList.add(bloodPressureData);
                    }
                }
            }
            DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(deviceId, "Blood_Pressure", lastSyncTime);
        }
    }

    /**
     * Each non-empty map is parsed three times, into a temperature, a blood pressure and an SpO2
     * entry. Each entry is checked against its own stored time and must have positive values. The
     * three newest kept times are written back only after the loop.
     */
    public final void syncTemperatureSpo2Data(HashMap Temperature_SpO2_PpgDic, List<TemperatureData> temperatureDataList, List<BloodPressureData> bloodPressureDataList, List<Spo2Data> spo2DataList,String deviceId) {
        if (Temperature_SpO2_PpgDic != null && !Temperature_SpO2_PpgDic.isEmpty()) {
            // the data type is read but not used
            ((Integer) Temperature_SpO2_PpgDic.get("dataType")).intValue();
            ArrayList<HashMap<String, Object>> dataPacketDic = (ArrayList<HashMap<String, Object>>) Temperature_SpO2_PpgDic.get("data");
            MetricLastSyncTime lastSyncTimeTemperature = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(deviceId, "Temperature");
            long lastSyncTimeTemperatureValue = lastSyncTimeTemperature.getTime();

            MetricLastSyncTime lastSyncTimeBloodPressure = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(deviceId, "Blood_Pressure");
            long lastSyncTimeBloodPressureValue = lastSyncTimeBloodPressure.getTime();

            MetricLastSyncTime lastSyncTimeSpo2 = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(deviceId, "SPO2");
            long lastSyncTimeSpo2Value = lastSyncTimeSpo2.getTime();

            for (HashMap hashMap : dataPacketDic) {
                if (hashMap != null && !hashMap.isEmpty()) {
                    TemperatureData temperatureData = HealthDataParser.parseTemperature(hashMap);
                    if (temperatureData != null && temperatureData.time > lastSyncTimeTemperature.getTime() && temperatureData.temperature > 0) {
                        lastSyncTimeTemperatureValue = this.maxTime(lastSyncTimeTemperatureValue, temperatureData.time);
                        temperatureDataList.add(temperatureData);
                    }
                    BloodPressureData bloodPressureData = HealthDataParser.parseBloodPressure(hashMap);
                    if (bloodPressureData != null && bloodPressureData.time > lastSyncTimeBloodPressure.getTime() && bloodPressureData.diastolic > 0 && bloodPressureData.systolic > 0) {
                        lastSyncTimeBloodPressureValue = this.maxTime(lastSyncTimeBloodPressureValue, bloodPressureData.time);
                        bloodPressureDataList.add(bloodPressureData);
                    }
                    Spo2Data spo2Data = HealthDataParser.parseOxygen(hashMap);
                    if (spo2Data != null && spo2Data.time > lastSyncTimeSpo2.getTime() && spo2Data.spo2 > 0) {
                        lastSyncTimeSpo2Value = this.maxTime(lastSyncTimeSpo2Value, spo2Data.time);
                        spo2DataList.add(spo2Data);
                    }
                }
            }

            DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(deviceId, "Temperature", lastSyncTimeTemperatureValue);
            DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(deviceId, "Blood_Pressure", lastSyncTimeBloodPressureValue);
            DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(deviceId, "SPO2", lastSyncTimeSpo2Value);
        }
    }


    //---------------------Data convert to Record Collection Ended-------------------------------

    //---------------------Time comparison method-------------------------------

    public final void formatDate(Date date,String metrixName,String value) {
        // Round-trips the date through the dd/MM/yyyy pattern in the default locale and time zone.
        try {
            String pattern = "dd/MM/yyyy ";
            DateFormat dateFormat = new SimpleDateFormat(pattern);
            String dateString = dateFormat.format(date);
            dateFormat.parse(dateString);
        } catch (ParseException e) {
            // the parsed date is not used
        }
    }
    /**
     * Returns the larger time; each sync method uses it to move its new stored time forward.
     */
    public final long maxTime(long lastTime, long newTime) {
        return Math.max(newTime, lastTime);
    }

    //---------------------Time comparison method Ended-------------------------------

    // Packet maps are keyed by their command type
    public List<HealthRecord> buildRecordsFromMap(String userId,String sessionId,String deviceId, HashMap data){
        // The packet map is keyed by Integer codes. Each code's value, when present, is cast to a
        // map, and a missing code leaves that map null so its sync method does nothing. A map
        // keyed by another number type would match none of these lookups.
        Integer key = 1289;
        HashMap<String, Object> temperatureSpo2Dict = null;
        if(data.get(key) != null){
            temperatureSpo2Dict =(HashMap<String, Object>) data.get(key);
        }
        key = 1286;
        HashMap<String, Object> heartRateDataDict = null;
        if(data.get(key) != null){
            heartRateDataDict =(HashMap<String, Object>) data.get(key);
        }
        key = 1282;
        HashMap<String, Object> stepAndCalorieDict = null;
        if(data.get(key) != null){
            stepAndCalorieDict =(HashMap<String, Object>) data.get(key);
        }
        key = 1284;
        HashMap<String, Object> sleepDataDict = null;
        if(data.get(key) != null){
            sleepDataDict =(HashMap<String, Object>) data.get(key);
        }
        key = 1288;
        HashMap<String, Object> bloodPressureDict = null;
        if(data.get(key) != null){
            bloodPressureDict =(HashMap<String, Object>) data.get(key);
        }
        List<HealthRecord> buildAllRecords = this.buildAllRecords(userId,sessionId,deviceId,
                temperatureSpo2Dict, heartRateDataDict, stepAndCalorieDict, sleepDataDict,
                bloodPressureDict);
        // Drops any record timestamped after now, which also covers blood pressure and sleep
        // records, whose converters make no such check.
        return filterPastRecords(buildAllRecords);
    }

    public List<HealthRecord> buildAllRecords(String userId, String sessionId,
                                    String deviceId,
                                     HashMap<?, ?> Temperature_SpO2_PpgDic,
                                     HashMap<?, ?> heartRateDataDic,
                                     HashMap<?, ?> sportStepAndCaloriesDic,
                                     HashMap<?, ?> sportSleepDataDic,
                                     HashMap<?, ?> bloodPressureDic) {
        // The temperature map feeds both syncTemperatureSpo2Data and syncRespirationData. Its
        // blood pressure entries are collected here and later merged with those from the dedicated
        // blood pressure map.
        List<TemperatureData> temperatureDataList = new ArrayList<>();
        List<BloodPressureData> bloodPressureDataList = new ArrayList<>();
        List<Spo2Data> spo2DataList = new ArrayList<>();
        syncTemperatureSpo2Data(Temperature_SpO2_PpgDic, temperatureDataList,bloodPressureDataList,spo2DataList,deviceId);
        List<RespirationData> respirationDataList = new ArrayList<>();
        syncRespirationData(Temperature_SpO2_PpgDic, respirationDataList,deviceId);
        List<HeartRateData> heartRateDataList = new ArrayList<>();
        syncHeartRateData(heartRateDataDic,heartRateDataList,deviceId);
        List<StepData> stepDataList = new ArrayList<>();
        List<CalorieData> calorieDataList = new ArrayList<>();
        syncStepAndCalorieData(sportStepAndCaloriesDic,calorieDataList,stepDataList,deviceId);
        List<SleepData> sleepDataList = new ArrayList<>();
        syncSleepData(sportSleepDataDic,sleepDataList,deviceId);
        // Sleep sessions are cut by day, and segments crossing midnight are cut by hour, before
        // they are turned into records.
        List<SleepData> allSleepSessions = this.splitAllSleepSessions(sleepDataList);

        List<HealthRecord> heartRecords = this.heartRateRecords(userId,sessionId,deviceId,heartRateDataList);
        List<HealthRecord> spo2Records = this.spo2Records(userId,sessionId,deviceId,spo2DataList);
        List<HealthRecord> temperatureRecords = this.temperatureRecords(userId,sessionId,deviceId,temperatureDataList);
        List<HealthRecord> stepRecords = this.stepRecords(userId,sessionId,deviceId,stepDataList);
        List<HealthRecord> respirationRecord = this.respirationRecords(userId,sessionId,deviceId,respirationDataList);
        List<HealthRecord> bloodPressureRecords = this.bloodPressureRecords(userId,sessionId,deviceId,bloodPressureDataList);
        // Runs after syncTemperatureSpo2Data has already advanced the stored Blood_Pressure time,
        // so readings here at or before the newest one from the temperature map are not kept.
        List<BloodPressureData> syncBloodPressureDataList = new ArrayList<>();
        syncBloodPressureData(bloodPressureDic,syncBloodPressureDataList,deviceId);
        bloodPressureRecords.addAll(this.bloodPressureRecords(userId,sessionId,deviceId,syncBloodPressureDataList));
        List<HealthRecord> calorieRecords = this.calorieRecords(userId,sessionId,deviceId,calorieDataList);
        List<HealthRecord> sleepRecords = this.sleepDurationRecords(userId,sessionId,deviceId,allSleepSessions);

        // Every list except sleep is reversed in place. For blood pressure this puts the readings
        // from the dedicated map first and each diastolic record before its systolic record.
        Collections.reverse(heartRecords);
        Collections.reverse(respirationRecord);
        Collections.reverse(spo2Records);
        Collections.reverse(temperatureRecords);
        Collections.reverse(bloodPressureRecords);
        Collections.reverse(stepRecords);
        Collections.reverse(calorieRecords);
        // Joined in a fixed order: heart rate, SpO2, temperature, steps, calories, sleep, blood
        // pressure, respiration.
        List<HealthRecord> list = new ArrayList<>();
        if(!heartRecords.isEmpty()){
            list.addAll(heartRecords);
        }
        if(!spo2Records.isEmpty()){
            list.addAll(spo2Records);
        }
        if(!temperatureRecords.isEmpty()){
            list.addAll(temperatureRecords);
        }
        if(!stepRecords.isEmpty()){
            list.addAll(stepRecords);
        }
        if(!calorieRecords.isEmpty()){
            list.addAll(calorieRecords);
        }
        if(!sleepRecords.isEmpty()){
            list.addAll(sleepRecords);
        }
        if(!bloodPressureRecords.isEmpty()){
            list.addAll(bloodPressureRecords);
        }
        if(!respirationRecord.isEmpty()){
            list.addAll(respirationRecord);
        }
        return list;
    }
}
