/*
 * Turns one batch of named device measurement results into HealthRecord objects, one metric at a
 * time. Each collect method picks the last batch entry with its own name and converts it with
 * MetricConverter. It keeps the reading only if it is newer than that device's stored sync time
 * for the metric, then writes the sync time back to DeviceMetricsLastSyncTime. Each matching
 * measurements method filters those readings and builds records through buildMeasurement.
 * buildAllMeasurements runs every pair and joins the results in a fixed order, and convertMetrics
 * also drops records dated after the current time. Since the collect methods write sync times,
 * running the same batch again can yield fewer readings.
 */
package unnamed;

import com.hh.integration.trackmyhealth.sdk.velnovel.adapter.DeviceMetricsLastSyncTime;
import com.hh.integration.trackmyhealth.sdk.velnovel.adapter.MetricLastSyncTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Has no instance fields, so the only state its methods read or change is the per-device,
 * per-metric sync time in DeviceMetricsLastSyncTime.
 */
public class VelnovelMeasurementMapper {
    /**
     * Shared instance. Every method except buildMeasurement is an instance method, so callers
     * without their own instance go through this one.
     */
    public static final VelnovelMeasurementMapper INSTANCE = new VelnovelMeasurementMapper();

    /**
     * Builds one record from the DiagnosticConfig lookups for this metric identifier. The cache
     * key is built from user, metric, device, value and timestamp, so two calls that differ in any
     * of these get different keys. resolveSource is the last argument, so it runs after the metric
     * info and device config it takes have been fetched.
     */
    public static HealthRecord buildMeasurement(String userId, String source, String metricIdentifier, double value, long timestamp, String deviceId) {
        DeviceInfo findDisplaySource = DiagnosticConfig.findDisplaySource(metricIdentifier, source);
        DiagnosticConfig diagnosticConfig = DiagnosticConfig.INSTANCE;
        String cacheKey = diagnosticConfig.buildCacheKey(userId, metricIdentifier, deviceId, value, timestamp);
        MetricInfo metricInfo = diagnosticConfig.getMetricInfo(metricIdentifier);
        DeviceConfig deviceConfig = diagnosticConfig.getEntity(metricIdentifier);
        HealthRecord.BuilderTmp recordBuilder = HealthRecord.BUILDER;
        return recordBuilder.create(deviceId, userId, findDisplaySource, metricIdentifier, cacheKey, value, metricInfo, timestamp, deviceConfig, recordBuilder.resolveSource(metricIdentifier, deviceConfig, metricInfo, findDisplaySource));
    }

    /**
     * Keeps at most one pO2 reading, filed under the sync key "PO2". Every collect method except
     * collectBloodPressure follows these same steps, with its own result name, converter and sync
     * key.
     */
    public final void collectPo2(ArrayList<MeasurementResult> results, List<PO2Reading> readings, String deviceId) {
        // A null or empty batch returns before the sync store is read or written, so that metric's
        // stored time is left as it was.
        if (results == null || results.isEmpty()) {
            return;
        }
        // The stored time works as a high-water mark. Only a reading stamped strictly later than
        // it counts as new.
        MetricLastSyncTime lastSyncMetricTimeForDevice = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(deviceId, "PO2");
        long time = lastSyncMetricTimeForDevice.getTime();
        Iterator<MeasurementResult> it = results.iterator();
        MeasurementResult measurementResult = null;
        // The loop does not stop at a match, so if the batch holds two "pO2" entries, the later
        // one is used and the earlier one is ignored.
        while (it.hasNext()) {
            MeasurementResult next = it.next();
            // hasText is checked before equals, so entries that are null or have no name are
            // skipped. The match is exact and case-sensitive: "PO2" or "po2" would not match.
            if (next != null && TextUtils2.hasText(next.getName()) && next.getName().equals("pO2")) {
                measurementResult = next;
            }
        }
        if (measurementResult != null) {
            // The converter gets the current time along with the result. The timestamp it returns
            // is what the sync check below compares against.
            PO2Reading po2 = MetricConverter.toPo2(measurementResult, System.currentTimeMillis());
            // The comparison is strict. With a stored time of 1000, a reading at 1000 is treated
            // as already synced and skipped, while one at 1500 is added.
            if (po2.timestamp > lastSyncMetricTimeForDevice.getTime()) {
                // This branch runs only when the reading is newer, so latestTime returns the
                // reading's timestamp. In the example above, time becomes 1500.
                time = latestTime(lastSyncMetricTimeForDevice.getTime(), po2.timestamp);
                readings.add(po2);
            }
        }
        // The write happens whether or not a reading was added. When nothing was added, the
        // unchanged stored time is written back.
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(deviceId, "PO2", time);
    }

    /**
     * Same steps as collectPo2, but it matches the result name "RBC" and uses the sync key
     * "Red_Blood_Cell_Count".
     */
    public final void collectRedBloodCell(ArrayList<MeasurementResult> results, List<RedBloodCellReading> readings, String deviceId) {
        if (results == null || results.isEmpty()) {
            return;
        }
        MetricLastSyncTime lastSyncMetricTimeForDevice = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(deviceId, "Red_Blood_Cell_Count");
        long time = lastSyncMetricTimeForDevice.getTime();
        Iterator<MeasurementResult> it = results.iterator();
        MeasurementResult measurementResult = null;
        while (it.hasNext()) {
            MeasurementResult next = it.next();
            // The result name "RBC" differs from the sync key. Renaming either one on its own
            // would break the match or the stored sync time.
            if (next != null && TextUtils2.hasText(next.getName()) && next.getName().equals("RBC")) {
                measurementResult = next;
            }
        }
        if (measurementResult != null) {
            // Only the last "RBC" entry reaches the converter. If the batch has several, the
            // earlier values are lost.
            RedBloodCellReading redBloodCell = MetricConverter.toRedBloodCell(measurementResult, System.currentTimeMillis());
            if (redBloodCell.timestamp > lastSyncMetricTimeForDevice.getTime()) {
                time = latestTime(lastSyncMetricTimeForDevice.getTime(), redBloodCell.timestamp);
                readings.add(redBloodCell);
            }
        }
        // The stored time advances only if a newer reading was accepted above. Otherwise the
        // previous value is written back unchanged.
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(deviceId, "Red_Blood_Cell_Count", time);
    }

    /**
     * Same steps as collectPo2, but it matches "SV" and uses the sync key "Stroke_Volume".
     */
    public final void collectStrokeVolume(ArrayList<MeasurementResult> results, List<StrokeVolumeReading> readings, String deviceId) {
        if (results == null || results.isEmpty()) {
            return;
        }
        MetricLastSyncTime lastSyncMetricTimeForDevice = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(deviceId, "Stroke_Volume");
        long time = lastSyncMetricTimeForDevice.getTime();
        Iterator<MeasurementResult> it = results.iterator();
        MeasurementResult measurementResult = null;
        while (it.hasNext()) {
            MeasurementResult next = it.next();
            if (next != null && TextUtils2.hasText(next.getName()) && next.getName().equals("SV")) {
                measurementResult = next;
            }
        }
        if (measurementResult != null) {
            StrokeVolumeReading strokeVolume = MetricConverter.toStrokeVolume(measurementResult, System.currentTimeMillis());
            // Equal timestamps are rejected, so a batch resent with unchanged times adds nothing
            // once its time is stored.
            if (strokeVolume.timestamp > lastSyncMetricTimeForDevice.getTime()) {
                time = latestTime(lastSyncMetricTimeForDevice.getTime(), strokeVolume.timestamp);
                readings.add(strokeVolume);
            }
        }
        // Written even when the batch held no "SV" entry, as long as the batch itself was not
        // empty.
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(deviceId, "Stroke_Volume", time);
    }

    /**
     * Reads Sys, Dia and SpO2 from one batch. It adds at most one blood pressure reading to bloodPressureReadings
     * and at most one SpO2 reading to spo2Readings, each gated by its own sync time.
     */
    public final void collectBloodPressure(ArrayList<MeasurementResult> results, List<BloodPressureData> bloodPressureReadings, List<Spo2Data> spo2Readings, String deviceId) {
        // A null or empty batch returns before either sync time is read or written.
        if (results == null || results.isEmpty()) {
            return;
        }
        // Blood pressure and SpO2 keep separate sync times, so an accepted SpO2 reading does not
        // advance the blood-pressure mark, and the reverse holds too.
        MetricLastSyncTime lastSyncMetricTimeForDevice = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(deviceId, "Blood_Pressure");
        long time = lastSyncMetricTimeForDevice.getTime();
        long spo2Time = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(deviceId, "SPO2").getTime();
        MeasurementResult systolicResult = null;
        MeasurementResult diastolicResult = null;
        MeasurementResult spo2Result = null;
        // Each entry is checked against "Sys", then "Dia", then "SpO2", and the first match
        // decides its slot. A later entry with the same name replaces an earlier one, so the last
        // of each kind wins.
        for (MeasurementResult result : results) {
            if (result == null || !TextUtils2.hasText(result.getName()) || !result.getName().equals("Sys")) {
                if (result == null || !TextUtils2.hasText(result.getName()) || !result.getName().equals("Dia")) {
                    if (result != null && TextUtils2.hasText(result.getName()) && result.getName().equals("SpO2")) {
                        spo2Result = result;
                    }
                } else {
                    diastolicResult = result;
                }
            } else {
                systolicResult = result;
            }
        }
        // A pressure reading needs both a "Sys" and a "Dia" entry. With only one of them, no
        // pressure reading is built and the pressure sync time stays the same.
        if (systolicResult != null && diastolicResult != null) {
            BloodPressureData bloodPressure = MetricConverter.toBloodPressure(systolicResult, diastolicResult);
            // Besides being newer than the stored time, both values must be positive. A pair with
            // diastolic 0 is dropped and does not advance the sync time, so a later batch can
            // still add a valid pair at that time.
            if (bloodPressure.time > lastSyncMetricTimeForDevice.getTime() && bloodPressure.diastolic > 0 && bloodPressure.systolic > 0) {
                time = latestTime(lastSyncMetricTimeForDevice.getTime(), bloodPressure.time);
                bloodPressureReadings.add(bloodPressure);
            }
        }
        if (spo2Result != null) {
            // SpO2 goes through the converter that takes the current time, unlike the pressure
            // pair, whose converter gets only the two results.
            Spo2Data spo2 = MetricConverter.toSpo2(spo2Result, System.currentTimeMillis());
            // Gated only by the SpO2 sync time, so SpO2 can be accepted in a batch whose pressure
            // pair is rejected.
            if (spo2.time > spo2Time) {
                spo2Time = latestTime(spo2Time, spo2.time);
                spo2Readings.add(spo2);
            }
        }
        // Both marks are written after both checks, so a failure in the SpO2 step leaves the
        // pressure mark unwritten as well.
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(deviceId, "Blood_Pressure", time);
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(deviceId, "SPO2", spo2Time);
    }

    /**
     * Builds every record from the batch, then drops any dated after the moment of filtering. The
     * collect steps inside have already moved the sync times, even for records this filter
     * removes.
     */
    public List<HealthRecord> convertMetrics(String userId, String source, String deviceId, ArrayList<MeasurementResult> results) {
        return filterPastMeasurements(buildAllMeasurements(userId, source, deviceId, results));
    }

    /**
     * Each metric runs its collect step, which reads and writes its sync time, and then its
     * measurements step. All steps read the same batch, which none of them changes. Collection
     * order is blood pressure with SpO2 first, then heart rate, cardiac output, stroke volume,
     * mean arterial pressure, haemoglobin, haematocrit, red blood cells, pCO2, pO2, O2, CO2 and
     * pH.
     */
    public List<HealthRecord> buildAllMeasurements(String userId, String source, String deviceId, ArrayList<MeasurementResult> results) {
        ArrayList<BloodPressureData> bloodPressureReadings = new ArrayList<>();
        ArrayList<Spo2Data> spo2Readings = new ArrayList<>();
        // A single call fills both lists, since pressure and SpO2 are read from the batch
        // together.
        collectBloodPressure(results, bloodPressureReadings, spo2Readings, deviceId);
        List<HealthRecord> spo2Measurements = spo2Measurements(userId, source, deviceId, spo2Readings);
        List<HealthRecord> bloodPressureMeasurements = toBloodPressureMeasurements(userId, source, deviceId, bloodPressureReadings);
        ArrayList<HeartRateData> heartRateReadings = new ArrayList<>();
        collectHeartRate(results, heartRateReadings, deviceId);
        List<HealthRecord> heartRateMeasurements = heartRateMeasurements(userId, source, deviceId, heartRateReadings);
        ArrayList<CardiacOutputReading> cardiacOutputReadings = new ArrayList<>();
        collectCardiacOutput(results, cardiacOutputReadings, deviceId);
        List<HealthRecord> cardiacOutputMeasurements = cardiacOutputMeasurements(userId, source, deviceId, cardiacOutputReadings);
        ArrayList<StrokeVolumeReading> strokeVolumeReadings = new ArrayList<>();
        collectStrokeVolume(results, strokeVolumeReadings, deviceId);
        List<HealthRecord> strokeVolumeMeasurements = strokeVolumeMeasurements(userId, source, deviceId, strokeVolumeReadings);
        ArrayList<MeanArterialPressureReading> meanArterialPressureReadings = new ArrayList<>();
        collectMeanArterialPressure(results, meanArterialPressureReadings, deviceId);
        List<HealthRecord> meanArterialPressureMeasurements = meanArterialPressureMeasurements(userId, source, deviceId, meanArterialPressureReadings);
        ArrayList<HaemoglobinReading> haemoglobinReadings = new ArrayList<>();
        collectHaemoglobin(results, haemoglobinReadings, deviceId);
        List<HealthRecord> haemoglobinMeasurements = haemoglobinMeasurements(userId, source, deviceId, haemoglobinReadings);
        ArrayList<HaematocritReading> haematocritReadings = new ArrayList<>();
        collectHaematocrit(results, haematocritReadings, deviceId);
        List<HealthRecord> haematocritMeasurements = haematocritMeasurements(userId, source, deviceId, haematocritReadings);
        ArrayList<RedBloodCellReading> redBloodCellReadings = new ArrayList<>();
        collectRedBloodCell(results, redBloodCellReadings, deviceId);
        List<HealthRecord> redBloodCellMeasurements = redBloodCellMeasurements(userId, source, deviceId, redBloodCellReadings);
        ArrayList<PCO2Reading> pco2Readings = new ArrayList<>();
        collectPco2(results, pco2Readings, deviceId);
        List<HealthRecord> pco2Measurements = pco2Measurements(userId, source, deviceId, pco2Readings);
        ArrayList<PO2Reading> po2Readings = new ArrayList<>();
        collectPo2(results, po2Readings, deviceId);
        List<HealthRecord> po2Measurements = po2Measurements(userId, source, deviceId, po2Readings);
        ArrayList<O2ContentReading> o2ContentReadings = new ArrayList<>();
        collectO2Content(results, o2ContentReadings, deviceId);
        List<HealthRecord> o2ContentMeasurements = o2ContentMeasurements(userId, source, deviceId, o2ContentReadings);
        ArrayList<CO2ContentReading> co2ContentReadings = new ArrayList<>();
        collectCo2Content(results, co2ContentReadings, deviceId);
        List<HealthRecord> co2ContentMeasurements = co2ContentMeasurements(userId, source, deviceId, co2ContentReadings);
        ArrayList<PHReading> phReadings = new ArrayList<>();
        collectPh(results, phReadings, deviceId);
        List<HealthRecord> phMeasurements = phMeasurements(userId, source, deviceId, phReadings);
        // Each collect step adds at most one reading, so most of these lists hold zero or one
        // record and reversing leaves them as they are. The blood-pressure list holds systolic
        // then diastolic for its one reading, so reversing puts diastolic first.
        Collections.reverse(spo2Measurements);
        Collections.reverse(bloodPressureMeasurements);
        Collections.reverse(heartRateMeasurements);
        Collections.reverse(cardiacOutputMeasurements);
        Collections.reverse(strokeVolumeMeasurements);
        Collections.reverse(meanArterialPressureMeasurements);
        Collections.reverse(haemoglobinMeasurements);
        Collections.reverse(haematocritMeasurements);
        Collections.reverse(redBloodCellMeasurements);
        Collections.reverse(pco2Measurements);
        Collections.reverse(po2Measurements);
        Collections.reverse(o2ContentMeasurements);
        Collections.reverse(co2ContentMeasurements);
        Collections.reverse(phMeasurements);
        // The output order differs from the collection order. Heart rate comes first, then SpO2,
        // blood pressure, stroke volume, cardiac output and the blood-gas metrics. Callers that
        // read records by position rely on this order.
        ArrayList arrayList16 = new ArrayList();
        // The isEmpty checks do not change the result, since adding an empty list adds nothing.
        if (!heartRateMeasurements.isEmpty()) {
            arrayList16.addAll(heartRateMeasurements);
        }
        if (!spo2Measurements.isEmpty()) {
            arrayList16.addAll(spo2Measurements);
        }
        if (!bloodPressureMeasurements.isEmpty()) {
            arrayList16.addAll(bloodPressureMeasurements);
        }
        if (!strokeVolumeMeasurements.isEmpty()) {
            arrayList16.addAll(strokeVolumeMeasurements);
        }
        if (!cardiacOutputMeasurements.isEmpty()) {
            arrayList16.addAll(cardiacOutputMeasurements);
        }
        if (!meanArterialPressureMeasurements.isEmpty()) {
            arrayList16.addAll(meanArterialPressureMeasurements);
        }
        if (!haemoglobinMeasurements.isEmpty()) {
            arrayList16.addAll(haemoglobinMeasurements);
        }
        if (!haematocritMeasurements.isEmpty()) {
            arrayList16.addAll(haematocritMeasurements);
        }
        if (!redBloodCellMeasurements.isEmpty()) {
            arrayList16.addAll(redBloodCellMeasurements);
        }
        if (!pco2Measurements.isEmpty()) {
            arrayList16.addAll(pco2Measurements);
        }
        if (!po2Measurements.isEmpty()) {
            arrayList16.addAll(po2Measurements);
        }
        if (!o2ContentMeasurements.isEmpty()) {
            arrayList16.addAll(o2ContentMeasurements);
        }
        if (!co2ContentMeasurements.isEmpty()) {
            arrayList16.addAll(co2ContentMeasurements);
        }
        if (!phMeasurements.isEmpty()) {
            arrayList16.addAll(phMeasurements);
        }
        return arrayList16;
    }

    /**
     * Returns a new list and leaves the input as it is. A null or empty input gives an empty list,
     * not null.
     */
    public final List<HealthRecord> filterPastMeasurements(List<HealthRecord> records) {
        ArrayList pastRecords = new ArrayList();
        if (records != null && !records.isEmpty()) {
            // The current time is read once, so every record is compared against the same instant,
            // however long the loop takes.
            long currentTimeMillis = System.currentTimeMillis();
            for (HealthRecord healthRecord : records) {
                // A record stamped exactly at the current time is kept. Only strictly later
                // timestamps are dropped.
                if (healthRecord.getTimestamp() <= currentTimeMillis) {
                    pastRecords.add(healthRecord);
                }
            }
        }
        return pastRecords;
    }

    /**
     * Returns true only if every metric named by DiagnosticConfig.getVitalMetrics has at least one
     * record with a positive value. A null or empty record list returns false without checking any
     * metric.
     */
    public Boolean inspectMeasurements(List<HealthRecord> records) {
        boolean isCorrect = false;
        if (records != null && !records.isEmpty()) {
            // Every vital metric starts as unseen. Records for metrics outside this set are logged
            // but have no effect on the result.
            HashMap seenMetrics = new HashMap();
            for (String metricKey : DiagnosticConfig.INSTANCE.getVitalMetrics()) {
                seenMetrics.put(metricKey, false);
            }
            for (HealthRecord healthRecord : records) {
                // Logs every record, including ones ignored below, along with its value and metric
                // type.
                LogWriter.INSTANCE.write("VELNOVEL", "inspectVelnovelMeasurements: measurement=" + healthRecord + " reading=" + healthRecord.getValue() + " id=" + healthRecord.getMeasurement().getMetricType());
                // Only a positive value marks a metric as seen. With vitals Heart_Rate and SPO2,
                // records of heart rate 72 and SPO2 0 leave SPO2 unseen, so the result is false.
                if (healthRecord.getValue() > 0.0d && seenMetrics.containsKey(healthRecord.getMeasurement().getMetricType())) {
                    seenMetrics.put(healthRecord.getMeasurement().getMetricType(), true);
                }
            }
            Iterator it = seenMetrics.keySet().iterator();
            // The loop sets the flag only once it has passed every key without finding an unseen
            // one. If the vital set is empty and records exist, it returns true.
            while (true) {
                if (!it.hasNext()) {
                    isCorrect = true;
                    break;
                }
                Boolean bool = (Boolean) seenMetrics.get((String) it.next());
                // The first metric still marked false ends the loop with the flag left false.
                if (bool != null && !bool.booleanValue()) {
                    break;
                }
            }
        }
        // The final result is logged whether the list was empty or the check ran.
        LogWriter.INSTANCE.write("VELNOVEL", "inspectVelnovelMeasurements: ends isCorrect=" + isCorrect);
        return Boolean.valueOf(isCorrect);
    }

    /**
     * Turns each pressure reading into two records with the same timestamp, systolic first and
     * then diastolic. Unlike the other measurements methods, this one applies no future-time or
     * positive-value check. collectBloodPressure already required positive values, and
     * convertMetrics drops future times.
     */
    public final List<HealthRecord> toBloodPressureMeasurements(String userId, String source, String deviceId, List<BloodPressureData> readings) {
        ArrayList arrayList = new ArrayList();
        for (BloodPressureData bloodPressureData : readings) {
            arrayList.add(buildMeasurement(userId, source, "Blood_Pressure_Systolic", bloodPressureData.systolic, bloodPressureData.time, deviceId));
            arrayList.add(buildMeasurement(userId, source, "Blood_Pressure_Diastolic", bloodPressureData.diastolic, bloodPressureData.time, deviceId));
        }
        return arrayList;
    }

    /**
     * Keeps CO2 readings that are not dated after the current time and have a positive value. All
     * the single-value measurements methods below follow this rule.
     */
    public final List<HealthRecord> co2ContentMeasurements(String userId, String source, String deviceId, List<CO2ContentReading> readings) {
        ArrayList arrayList = new ArrayList();
        for (CO2ContentReading cO2ContentReading : readings) {
            Date date = new Date(cO2ContentReading.timestamp);
            // Date.after is strict, so a reading stamped at the current millisecond passes. The
            // value is read through doubleValue, so it is held as a boxed number.
            if (!date.after(new Date()) && cO2ContentReading.value.doubleValue() > 0.0d) {
                // date.getTime() returns the same milliseconds the Date was built from, so the
                // record keeps the reading's own timestamp.
                arrayList.add(buildMeasurement(userId, source, "CO2_Content", cO2ContentReading.value.doubleValue(), date.getTime(), deviceId));
            }
        }
        return arrayList;
    }

    /**
     * Same filter as co2ContentMeasurements, with records filed under "Cardiac_Output".
     */
    public final List<HealthRecord> cardiacOutputMeasurements(String userId, String source, String deviceId, List<CardiacOutputReading> readings) {
        ArrayList arrayList = new ArrayList();
        for (CardiacOutputReading cardiacOutputReading : readings) {
            Date date = new Date(cardiacOutputReading.timestamp);
            // A value of 0 is dropped here, even though collectCardiacOutput has already advanced
            // the sync time for that reading.
            if (!date.after(new Date()) && cardiacOutputReading.value.doubleValue() > 0.0d) {
                arrayList.add(buildMeasurement(userId, source, "Cardiac_Output", cardiacOutputReading.value.doubleValue(), date.getTime(), deviceId));
            }
        }
        return arrayList;
    }

    /**
     * Heart rate readings carry their time in a time field and their value in heartRate. A rate
     * must be above zero to produce a record.
     */
    public final List<HealthRecord> heartRateMeasurements(String userId, String source, String deviceId, List<HeartRateData> readings) {
        ArrayList arrayList = new ArrayList();
        for (HeartRateData heartRateData : readings) {
            Date date = new Date(heartRateData.time);
            // Readings dated after the current time are dropped. Their sync time has already been
            // stored, so later batches with timestamps up to that point are skipped.
            if (!date.after(new Date()) && heartRateData.heartRate > 0) {
                arrayList.add(buildMeasurement(userId, source, "Heart_Rate", heartRateData.heartRate, date.getTime(), deviceId));
            }
        }
        return arrayList;
    }

    /**
     * Same filter as co2ContentMeasurements, with records filed under "Haematocrit".
     */
    public final List<HealthRecord> haematocritMeasurements(String userId, String source, String deviceId, List<HaematocritReading> readings) {
        ArrayList arrayList = new ArrayList();
        for (HaematocritReading haematocritReading : readings) {
            Date date = new Date(haematocritReading.timestamp);
            if (!date.after(new Date()) && haematocritReading.value.doubleValue() > 0.0d) {
                arrayList.add(buildMeasurement(userId, source, "Haematocrit", haematocritReading.value.doubleValue(), date.getTime(), deviceId));
            }
        }
        return arrayList;
    }

    /**
     * Same filter as co2ContentMeasurements, with records filed under "Haemoglobin".
     */
    public final List<HealthRecord> haemoglobinMeasurements(String userId, String source, String deviceId, List<HaemoglobinReading> readings) {
        ArrayList arrayList = new ArrayList();
        for (HaemoglobinReading haemoglobinReading : readings) {
            Date date = new Date(haemoglobinReading.timestamp);
            if (!date.after(new Date()) && haemoglobinReading.value.doubleValue() > 0.0d) {
                arrayList.add(buildMeasurement(userId, source, "Haemoglobin", haemoglobinReading.value.doubleValue(), date.getTime(), deviceId));
            }
        }
        return arrayList;
    }

    /**
     * Same filter as co2ContentMeasurements, with records filed under "Mean_Arterial_Pressure".
     */
    public final List<HealthRecord> meanArterialPressureMeasurements(String userId, String source, String deviceId, List<MeanArterialPressureReading> readings) {
        ArrayList arrayList = new ArrayList();
        for (MeanArterialPressureReading meanArterialPressureReading : readings) {
            Date date = new Date(meanArterialPressureReading.timestamp);
            if (!date.after(new Date()) && meanArterialPressureReading.value.doubleValue() > 0.0d) {
                arrayList.add(buildMeasurement(userId, source, "Mean_Arterial_Pressure", meanArterialPressureReading.value.doubleValue(), date.getTime(), deviceId));
            }
        }
        return arrayList;
    }

    /**
     * Same filter as co2ContentMeasurements, with records filed under "O2_Content".
     */
    public final List<HealthRecord> o2ContentMeasurements(String userId, String source, String deviceId, List<O2ContentReading> readings) {
        ArrayList arrayList = new ArrayList();
        for (O2ContentReading o2ContentReading : readings) {
            Date date = new Date(o2ContentReading.timestamp);
            if (!date.after(new Date()) && o2ContentReading.value.doubleValue() > 0.0d) {
                arrayList.add(buildMeasurement(userId, source, "O2_Content", o2ContentReading.value.doubleValue(), date.getTime(), deviceId));
            }
        }
        return arrayList;
    }

    /**
     * Same filter as co2ContentMeasurements, with records filed under "PCO2".
     */
    public final List<HealthRecord> pco2Measurements(String userId, String source, String deviceId, List<PCO2Reading> readings) {
        ArrayList arrayList = new ArrayList();
        for (PCO2Reading pCO2Reading : readings) {
            Date date = new Date(pCO2Reading.timestamp);
            if (!date.after(new Date()) && pCO2Reading.value.doubleValue() > 0.0d) {
                arrayList.add(buildMeasurement(userId, source, "PCO2", pCO2Reading.value.doubleValue(), date.getTime(), deviceId));
            }
        }
        return arrayList;
    }

    /**
     * Same filter as co2ContentMeasurements, with records filed under "PH". A pH of 0 is dropped
     * like any non-positive value.
     */
    public final List<HealthRecord> phMeasurements(String userId, String source, String deviceId, List<PHReading> readings) {
        ArrayList arrayList = new ArrayList();
        for (PHReading pHReading : readings) {
            Date date = new Date(pHReading.timestamp);
            if (!date.after(new Date()) && pHReading.value.doubleValue() > 0.0d) {
                arrayList.add(buildMeasurement(userId, source, "PH", pHReading.value.doubleValue(), date.getTime(), deviceId));
            }
        }
        return arrayList;
    }

    /**
     * Same filter as co2ContentMeasurements, with records filed under "PO2". This key is also the
     * sync key collectPo2 uses.
     */
    public final List<HealthRecord> po2Measurements(String userId, String source, String deviceId, List<PO2Reading> readings) {
        ArrayList arrayList = new ArrayList();
        for (PO2Reading pO2Reading : readings) {
            Date date = new Date(pO2Reading.timestamp);
            if (!date.after(new Date()) && pO2Reading.value.doubleValue() > 0.0d) {
                arrayList.add(buildMeasurement(userId, source, "PO2", pO2Reading.value.doubleValue(), date.getTime(), deviceId));
            }
        }
        return arrayList;
    }

    /**
     * Same filter as co2ContentMeasurements, with records filed under "Red_Blood_Cell_Count".
     */
    public final List<HealthRecord> redBloodCellMeasurements(String userId, String source, String deviceId, List<RedBloodCellReading> readings) {
        ArrayList arrayList = new ArrayList();
        for (RedBloodCellReading redBloodCellReading : readings) {
            Date date = new Date(redBloodCellReading.timestamp);
            if (!date.after(new Date()) && redBloodCellReading.value.doubleValue() > 0.0d) {
                arrayList.add(buildMeasurement(userId, source, "Red_Blood_Cell_Count", redBloodCellReading.value.doubleValue(), date.getTime(), deviceId));
            }
        }
        return arrayList;
    }

    /**
     * SpO2 readings keep their time in time and their value in spo2. Only a positive saturation
     * reading produces an "SPO2" record.
     */
    public final List<HealthRecord> spo2Measurements(String userId, String source, String deviceId, List<Spo2Data> readings) {
        ArrayList arrayList = new ArrayList();
        for (Spo2Data spo2Data : readings) {
            Date date = new Date(spo2Data.time);
            if (!date.after(new Date()) && spo2Data.spo2 > 0) {
                arrayList.add(buildMeasurement(userId, source, "SPO2", spo2Data.spo2, date.getTime(), deviceId));
            }
        }
        return arrayList;
    }

    /**
     * Same filter as co2ContentMeasurements, with records filed under "Stroke_Volume".
     */
    public final List<HealthRecord> strokeVolumeMeasurements(String userId, String source, String deviceId, List<StrokeVolumeReading> readings) {
        ArrayList arrayList = new ArrayList();
        for (StrokeVolumeReading strokeVolumeReading : readings) {
            Date date = new Date(strokeVolumeReading.timestamp);
            if (!date.after(new Date()) && strokeVolumeReading.value.doubleValue() > 0.0d) {
                arrayList.add(buildMeasurement(userId, source, "Stroke_Volume", strokeVolumeReading.value.doubleValue(), date.getTime(), deviceId));
            }
        }
        return arrayList;
    }

    /**
     * Same steps as collectPo2, but it matches the result name "CO2" and uses the sync key
     * "CO2_Content".
     */
    public final void collectCo2Content(ArrayList<MeasurementResult> results, List<CO2ContentReading> readings, String deviceId) {
        if (results == null || results.isEmpty()) {
            return;
        }
        MetricLastSyncTime lastSyncMetricTimeForDevice = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(deviceId, "CO2_Content");
        long time = lastSyncMetricTimeForDevice.getTime();
        Iterator<MeasurementResult> it = results.iterator();
        MeasurementResult measurementResult = null;
        while (it.hasNext()) {
            MeasurementResult next = it.next();
            if (next != null && TextUtils2.hasText(next.getName()) && next.getName().equals("CO2")) {
                measurementResult = next;
            }
        }
        if (measurementResult != null) {
            CO2ContentReading co2Content = MetricConverter.toCo2Content(measurementResult, System.currentTimeMillis());
            if (co2Content.timestamp > lastSyncMetricTimeForDevice.getTime()) {
                time = latestTime(lastSyncMetricTimeForDevice.getTime(), co2Content.timestamp);
                readings.add(co2Content);
            }
        }
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(deviceId, "CO2_Content", time);
    }

    /**
     * Same steps as collectPo2, but it matches "C.O" and uses the sync key "Cardiac_Output". The
     * dot is part of the name and is compared literally by equals.
     */
    public final void collectCardiacOutput(ArrayList<MeasurementResult> results, List<CardiacOutputReading> readings, String deviceId) {
        if (results == null || results.isEmpty()) {
            return;
        }
        MetricLastSyncTime lastSyncMetricTimeForDevice = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(deviceId, "Cardiac_Output");
        long time = lastSyncMetricTimeForDevice.getTime();
        Iterator<MeasurementResult> it = results.iterator();
        MeasurementResult measurementResult = null;
        while (it.hasNext()) {
            MeasurementResult next = it.next();
            if (next != null && TextUtils2.hasText(next.getName()) && next.getName().equals("C.O")) {
                measurementResult = next;
            }
        }
        if (measurementResult != null) {
            CardiacOutputReading cardiacOutput = MetricConverter.toCardiacOutput(measurementResult, System.currentTimeMillis());
            if (cardiacOutput.timestamp > lastSyncMetricTimeForDevice.getTime()) {
                time = latestTime(lastSyncMetricTimeForDevice.getTime(), cardiacOutput.timestamp);
                readings.add(cardiacOutput);
            }
        }
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(deviceId, "Cardiac_Output", time);
    }

    /**
     * Same steps as collectPo2, but it matches "HR" and uses the sync key "Heart_Rate". The
     * converter's result carries its time in time, not timestamp.
     */
    public final void collectHeartRate(ArrayList<MeasurementResult> results, List<HeartRateData> readings, String deviceId) {
        if (results == null || results.isEmpty()) {
            return;
        }
        MetricLastSyncTime lastSyncMetricTimeForDevice = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(deviceId, "Heart_Rate");
        long time = lastSyncMetricTimeForDevice.getTime();
        Iterator<MeasurementResult> it = results.iterator();
        MeasurementResult measurementResult = null;
        while (it.hasNext()) {
            MeasurementResult next = it.next();
            if (next != null && TextUtils2.hasText(next.getName()) && next.getName().equals("HR")) {
                measurementResult = next;
            }
        }
        if (measurementResult != null) {
            HeartRateData heartRate = MetricConverter.toHeartRate(measurementResult, System.currentTimeMillis());
            if (heartRate.time > lastSyncMetricTimeForDevice.getTime()) {
                time = latestTime(lastSyncMetricTimeForDevice.getTime(), heartRate.time);
                readings.add(heartRate);
            }
        }
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(deviceId, "Heart_Rate", time);
    }

    /**
     * Same steps as collectPo2, but it matches "Hct" and uses the sync key "Haematocrit".
     */
    public final void collectHaematocrit(ArrayList<MeasurementResult> results, List<HaematocritReading> readings, String deviceId) {
        if (results == null || results.isEmpty()) {
            return;
        }
        MetricLastSyncTime lastSyncMetricTimeForDevice = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(deviceId, "Haematocrit");
        long time = lastSyncMetricTimeForDevice.getTime();
        Iterator<MeasurementResult> it = results.iterator();
        MeasurementResult measurementResult = null;
        while (it.hasNext()) {
            MeasurementResult next = it.next();
            if (next != null && TextUtils2.hasText(next.getName()) && next.getName().equals("Hct")) {
                measurementResult = next;
            }
        }
        if (measurementResult != null) {
            HaematocritReading haematocrit = MetricConverter.toHaematocrit(measurementResult, System.currentTimeMillis());
            if (haematocrit.timestamp > lastSyncMetricTimeForDevice.getTime()) {
                time = latestTime(lastSyncMetricTimeForDevice.getTime(), haematocrit.timestamp);
                readings.add(haematocrit);
            }
        }
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(deviceId, "Haematocrit", time);
    }

    /**
     * Same steps as collectPo2, but it matches "Hgb" and uses the sync key "Haemoglobin".
     */
    public final void collectHaemoglobin(ArrayList<MeasurementResult> results, List<HaemoglobinReading> readings, String deviceId) {
        if (results == null || results.isEmpty()) {
            return;
        }
        MetricLastSyncTime lastSyncMetricTimeForDevice = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(deviceId, "Haemoglobin");
        long time = lastSyncMetricTimeForDevice.getTime();
        Iterator<MeasurementResult> it = results.iterator();
        MeasurementResult measurementResult = null;
        while (it.hasNext()) {
            MeasurementResult next = it.next();
            if (next != null && TextUtils2.hasText(next.getName()) && next.getName().equals("Hgb")) {
                measurementResult = next;
            }
        }
        if (measurementResult != null) {
            HaemoglobinReading haemoglobin = MetricConverter.toHaemoglobin(measurementResult, System.currentTimeMillis());
            if (haemoglobin.timestamp > lastSyncMetricTimeForDevice.getTime()) {
                time = latestTime(lastSyncMetricTimeForDevice.getTime(), haemoglobin.timestamp);
                readings.add(haemoglobin);
            }
        }
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(deviceId, "Haemoglobin", time);
    }

    /**
     * Same steps as collectPo2, but it matches "MAP" and uses the sync key
     * "Mean_Arterial_Pressure".
     */
    public final void collectMeanArterialPressure(ArrayList<MeasurementResult> results, List<MeanArterialPressureReading> readings, String deviceId) {
        if (results == null || results.isEmpty()) {
            return;
        }
        MetricLastSyncTime lastSyncMetricTimeForDevice = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(deviceId, "Mean_Arterial_Pressure");
        long time = lastSyncMetricTimeForDevice.getTime();
        Iterator<MeasurementResult> it = results.iterator();
        MeasurementResult measurementResult = null;
        while (it.hasNext()) {
            MeasurementResult next = it.next();
            if (next != null && TextUtils2.hasText(next.getName()) && next.getName().equals("MAP")) {
                measurementResult = next;
            }
        }
        if (measurementResult != null) {
            MeanArterialPressureReading meanArterialPressure = MetricConverter.toMeanArterialPressure(measurementResult, System.currentTimeMillis());
            if (meanArterialPressure.timestamp > lastSyncMetricTimeForDevice.getTime()) {
                time = latestTime(lastSyncMetricTimeForDevice.getTime(), meanArterialPressure.timestamp);
                readings.add(meanArterialPressure);
            }
        }
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(deviceId, "Mean_Arterial_Pressure", time);
    }

    /**
     * Same steps as collectPo2, but it matches "O2" and uses the sync key "O2_Content". The match
     * is exact, so "pO2" or "SpO2" entries are not picked up here.
     */
    public final void collectO2Content(ArrayList<MeasurementResult> results, List<O2ContentReading> readings, String deviceId) {
        if (results == null || results.isEmpty()) {
            return;
        }
        MetricLastSyncTime lastSyncMetricTimeForDevice = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(deviceId, "O2_Content");
        long time = lastSyncMetricTimeForDevice.getTime();
        Iterator<MeasurementResult> it = results.iterator();
        MeasurementResult measurementResult = null;
        while (it.hasNext()) {
            MeasurementResult next = it.next();
            if (next != null && TextUtils2.hasText(next.getName()) && next.getName().equals("O2")) {
                measurementResult = next;
            }
        }
        if (measurementResult != null) {
            O2ContentReading o2Content = MetricConverter.toO2Content(measurementResult, System.currentTimeMillis());
            if (o2Content.timestamp > lastSyncMetricTimeForDevice.getTime()) {
                time = latestTime(lastSyncMetricTimeForDevice.getTime(), o2Content.timestamp);
                readings.add(o2Content);
            }
        }
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(deviceId, "O2_Content", time);
    }

    /**
     * Same steps as collectPo2, but it matches "pCO2" and uses the sync key "PCO2". "CO2" entries
     * go to collectCo2Content instead.
     */
    public final void collectPco2(ArrayList<MeasurementResult> results, List<PCO2Reading> readings, String deviceId) {
        if (results == null || results.isEmpty()) {
            return;
        }
        MetricLastSyncTime lastSyncMetricTimeForDevice = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(deviceId, "PCO2");
        long time = lastSyncMetricTimeForDevice.getTime();
        Iterator<MeasurementResult> it = results.iterator();
        MeasurementResult measurementResult = null;
        while (it.hasNext()) {
            MeasurementResult next = it.next();
            if (next != null && TextUtils2.hasText(next.getName()) && next.getName().equals("pCO2")) {
                measurementResult = next;
            }
        }
        if (measurementResult != null) {
            PCO2Reading pco2 = MetricConverter.toPco2(measurementResult, System.currentTimeMillis());
            if (pco2.timestamp > lastSyncMetricTimeForDevice.getTime()) {
                time = latestTime(lastSyncMetricTimeForDevice.getTime(), pco2.timestamp);
                readings.add(pco2);
            }
        }
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(deviceId, "PCO2", time);
    }

    /**
     * Same steps as collectPo2, but it matches "pH" and uses the sync key "PH".
     */
    public final void collectPh(ArrayList<MeasurementResult> results, List<PHReading> readings, String deviceId) {
        if (results == null || results.isEmpty()) {
            return;
        }
        MetricLastSyncTime lastSyncMetricTimeForDevice = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(deviceId, "PH");
        long time = lastSyncMetricTimeForDevice.getTime();
        Iterator<MeasurementResult> it = results.iterator();
        MeasurementResult measurementResult = null;
        while (it.hasNext()) {
            MeasurementResult next = it.next();
            if (next != null && TextUtils2.hasText(next.getName()) && next.getName().equals("pH")) {
                measurementResult = next;
            }
        }
        if (measurementResult != null) {
            PHReading ph = MetricConverter.toPh(measurementResult, System.currentTimeMillis());
            if (ph.timestamp > lastSyncMetricTimeForDevice.getTime()) {
                time = latestTime(lastSyncMetricTimeForDevice.getTime(), ph.timestamp);
                readings.add(ph);
            }
        }
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(deviceId, "PH", time);
    }

    /**
     * Returns the later of the two times. For example, a sync time of 1000 and a reading time of
     * 1500 give 1500, while a sync time of 2000 and a reading time of 1500 give 2000, so a stored
     * time never moves backwards through this method.
     */
    public final long latestTime(long syncTime, long readingTime) {
        return Math.max(readingTime, syncTime);
    }
}
