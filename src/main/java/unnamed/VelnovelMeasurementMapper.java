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
 * Turns one batch of named device results into health records, one metric at a time. Each metric
 * keeps a last-sync time per device, and only a reading newer than that time goes on. Collecting a
 * metric also stores that time back.
 */
public class VelnovelMeasurementMapper {
    public static final VelnovelMeasurementMapper INSTANCE = new VelnovelMeasurementMapper();

    /**
     * The third argument is the metric key, and it drives the display source, metric info and
     * device config lookups. The cache key is built from the first argument, the metric key, the
     * last argument, the value and the timestamp, so two records that share all five get the same
     * key. Callers in this class pass as the last argument the same id they use for sync-time
     * lookups.
     */
    public static HealthRecord buildMeasurement(String str, String str2, String str3, double d, long j, String str4) {
        DeviceInfo findDisplaySource = DiagnosticConfig.findDisplaySource(str3, str2);
        DiagnosticConfig diagnosticConfig = DiagnosticConfig.INSTANCE;
        String cacheKey = diagnosticConfig.buildCacheKey(str, str3, str4, d, j);
        MetricInfo metricInfo = diagnosticConfig.getMetricInfo(str3);
        DeviceConfig deviceConfig = diagnosticConfig.getEntity(str3);
        HealthRecord.BuilderTmp recordBuilder = HealthRecord.BUILDER;
        return recordBuilder.create(str4, str, findDisplaySource, str3, cacheKey, d, metricInfo, j, deviceConfig, recordBuilder.resolveSource(str3, deviceConfig, metricInfo, findDisplaySource));
    }

    public final void collectPo2(ArrayList<MeasurementResult> arrayList, List<PO2Reading> list, String str) {
        // A null or empty batch returns before the sync time is read or written, so the stored
        // time is left untouched.
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        MetricLastSyncTime lastSyncMetricTimeForDevice = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(str, "PO2");
        long time = lastSyncMetricTimeForDevice.getTime();
        Iterator<MeasurementResult> it = arrayList.iterator();
        MeasurementResult measurementResult = null;
        // Names are matched exactly and case-sensitively, and null entries are skipped. When
        // several entries share the name, the last one in the batch wins.
        while (it.hasNext()) {
            MeasurementResult next = it.next();
            if (next != null && TextUtils2.hasText(next.getName()) && next.getName().equals("pO2")) {
                measurementResult = next;
            }
        }
        if (measurementResult != null) {
            PO2Reading po2 = MetricConverter.toPo2(measurementResult, System.currentTimeMillis());
            // The comparison is strict, so a reading stamped exactly at the stored sync time
            // counts as already seen and is dropped. Example: with 1000 stored, a reading at 1500
            // is added and 1500 is stored, while a reading at 1000 is skipped and 1000 is written
            // back.
            if (po2.timestamp > lastSyncMetricTimeForDevice.getTime()) {
                // The guard above already ensures the reading is newer, so this max always picks
                // the reading's timestamp.
                time = latestTime(lastSyncMetricTimeForDevice.getTime(), po2.timestamp);
                list.add(po2);
            }
        }
        // This runs whether or not a reading was taken. With nothing new, it writes back the same
        // value that was read at the start.
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(str, "PO2", time);
    }

    public final void collectRedBloodCell(ArrayList<MeasurementResult> arrayList, List<RedBloodCellReading> list, String str) {
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        MetricLastSyncTime lastSyncMetricTimeForDevice = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(str, "Red_Blood_Cell_Count");
        long time = lastSyncMetricTimeForDevice.getTime();
        Iterator<MeasurementResult> it = arrayList.iterator();
        MeasurementResult measurementResult = null;
        while (it.hasNext()) {
            MeasurementResult next = it.next();
            if (next != null && TextUtils2.hasText(next.getName()) && next.getName().equals("RBC")) {
                measurementResult = next;
            }
        }
        if (measurementResult != null) {
            RedBloodCellReading redBloodCell = MetricConverter.toRedBloodCell(measurementResult, System.currentTimeMillis());
            if (redBloodCell.timestamp > lastSyncMetricTimeForDevice.getTime()) {
                time = latestTime(lastSyncMetricTimeForDevice.getTime(), redBloodCell.timestamp);
                list.add(redBloodCell);
            }
        }
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(str, "Red_Blood_Cell_Count", time);
    }

    public final void collectStrokeVolume(ArrayList<MeasurementResult> arrayList, List<StrokeVolumeReading> list, String str) {
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        MetricLastSyncTime lastSyncMetricTimeForDevice = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(str, "Stroke_Volume");
        long time = lastSyncMetricTimeForDevice.getTime();
        Iterator<MeasurementResult> it = arrayList.iterator();
        MeasurementResult measurementResult = null;
        while (it.hasNext()) {
            MeasurementResult next = it.next();
            if (next != null && TextUtils2.hasText(next.getName()) && next.getName().equals("SV")) {
                measurementResult = next;
            }
        }
        if (measurementResult != null) {
            StrokeVolumeReading strokeVolume = MetricConverter.toStrokeVolume(measurementResult, System.currentTimeMillis());
            if (strokeVolume.timestamp > lastSyncMetricTimeForDevice.getTime()) {
                time = latestTime(lastSyncMetricTimeForDevice.getTime(), strokeVolume.timestamp);
                list.add(strokeVolume);
            }
        }
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(str, "Stroke_Volume", time);
    }

    /**
     * Reads Sys, Dia and SpO2 from one batch. It adds at most one blood pressure reading to list
     * and at most one SpO2 reading to list2, each gated by its own sync time.
     */
    public final void collectBloodPressure(ArrayList<MeasurementResult> arrayList, List<BloodPressureData> list, List<Spo2Data> list2, String str) {
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        MetricLastSyncTime lastSyncMetricTimeForDevice = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(str, "Blood_Pressure");
        long time = lastSyncMetricTimeForDevice.getTime();
        // SpO2 comes in the same batch as blood pressure but is tracked under its own sync key, so
        // the two times advance independently.
        long time2 = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(str, "SPO2").getTime();
        MeasurementResult measurementResult = null;
        MeasurementResult measurementResult2 = null;
        MeasurementResult measurementResult3 = null;
        // Sys, Dia and SpO2 are each matched exactly and case-sensitively, and the last entry with
        // a given name wins. Null entries and entries with blank names fall through all three
        // branches.
        for (MeasurementResult measurementResult4 : arrayList) {
            if (measurementResult4 == null || !TextUtils2.hasText(measurementResult4.getName()) || !measurementResult4.getName().equals("Sys")) {
                if (measurementResult4 == null || !TextUtils2.hasText(measurementResult4.getName()) || !measurementResult4.getName().equals("Dia")) {
                    if (measurementResult4 != null && TextUtils2.hasText(measurementResult4.getName()) && measurementResult4.getName().equals("SpO2")) {
                        measurementResult3 = measurementResult4;
                    }
                } else {
                    measurementResult2 = measurementResult4;
                }
            } else {
                measurementResult = measurementResult4;
            }
        }
        // A pair needs both Sys and Dia, so a batch carrying only one of them yields no blood
        // pressure reading.
        if (measurementResult != null && measurementResult2 != null) {
            BloodPressureData bloodPressure = MetricConverter.toBloodPressure(measurementResult, measurementResult2);
            // Both halves must be above zero. If either is zero or negative, the pair is dropped
            // and the blood pressure sync time stays where it was. SpO2 below has its own time, so
            // a dropped pair does not hold SpO2 back.
            if (bloodPressure.time > lastSyncMetricTimeForDevice.getTime() && bloodPressure.diastolic > 0 && bloodPressure.systolic > 0) {
                time = latestTime(lastSyncMetricTimeForDevice.getTime(), bloodPressure.time);
                list.add(bloodPressure);
            }
        }
        if (measurementResult3 != null) {
            Spo2Data spo2 = MetricConverter.toSpo2(measurementResult3, System.currentTimeMillis());
            if (spo2.time > time2) {
                time2 = latestTime(time2, spo2.time);
                list2.add(spo2);
            }
        }
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(str, "Blood_Pressure", time);
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(str, "SPO2", time2);
    }

    /**
     * Builds every metric from the batch and then keeps only records not stamped in the future. A
     * call moves the stored sync times forward, so a second call with the same batch drops
     * readings whose timestamps did not pass those times.
     */
    public List<HealthRecord> convertMetrics(String str, String str2, String str3, ArrayList<MeasurementResult> arrayList) {
        return filterPastMeasurements(buildAllMeasurements(str, str2, str3, arrayList));
    }

    /**
     * Each collect step reads and writes only its own metric's sync keys, and no two steps share a
     * key, so their order does not change which readings pass. The order of the addAll calls below
     * fixes the order of the returned list: heart rate, SpO2, blood pressure, stroke volume,
     * cardiac output, mean arterial pressure, haemoglobin, haematocrit, red blood cell count,
     * pCO2, pO2, O2 content, CO2 content, pH.
     */
    public List<HealthRecord> buildAllMeasurements(String str, String str2, String str3, ArrayList<MeasurementResult> arrayList) {
        ArrayList<BloodPressureData> arrayList2 = new ArrayList<>();
        ArrayList<Spo2Data> arrayList3 = new ArrayList<>();
        // Blood pressure and SpO2 are collected in one pass, so both lists are filled by this
        // single call.
        collectBloodPressure(arrayList, arrayList2, arrayList3, str3);
        List<HealthRecord> spo2Measurements = spo2Measurements(str, str2, str3, arrayList3);
        List<HealthRecord> bloodPressureMeasurements = toBloodPressureMeasurements(str, str2, str3, arrayList2);
        ArrayList<HeartRateData> arrayList4 = new ArrayList<>();
        collectHeartRate(arrayList, arrayList4, str3);
        List<HealthRecord> heartRateMeasurements = heartRateMeasurements(str, str2, str3, arrayList4);
        ArrayList<CardiacOutputReading> arrayList5 = new ArrayList<>();
        collectCardiacOutput(arrayList, arrayList5, str3);
        List<HealthRecord> cardiacOutputMeasurements = cardiacOutputMeasurements(str, str2, str3, arrayList5);
        ArrayList<StrokeVolumeReading> arrayList6 = new ArrayList<>();
        collectStrokeVolume(arrayList, arrayList6, str3);
        List<HealthRecord> strokeVolumeMeasurements = strokeVolumeMeasurements(str, str2, str3, arrayList6);
        ArrayList<MeanArterialPressureReading> arrayList7 = new ArrayList<>();
        collectMeanArterialPressure(arrayList, arrayList7, str3);
        List<HealthRecord> meanArterialPressureMeasurements = meanArterialPressureMeasurements(str, str2, str3, arrayList7);
        ArrayList<HaemoglobinReading> arrayList8 = new ArrayList<>();
        collectHaemoglobin(arrayList, arrayList8, str3);
        List<HealthRecord> haemoglobinMeasurements = haemoglobinMeasurements(str, str2, str3, arrayList8);
        ArrayList<HaematocritReading> arrayList9 = new ArrayList<>();
        collectHaematocrit(arrayList, arrayList9, str3);
        List<HealthRecord> haematocritMeasurements = haematocritMeasurements(str, str2, str3, arrayList9);
        ArrayList<RedBloodCellReading> arrayList10 = new ArrayList<>();
        collectRedBloodCell(arrayList, arrayList10, str3);
        List<HealthRecord> redBloodCellMeasurements = redBloodCellMeasurements(str, str2, str3, arrayList10);
        ArrayList<PCO2Reading> arrayList11 = new ArrayList<>();
        collectPco2(arrayList, arrayList11, str3);
        List<HealthRecord> pco2Measurements = pco2Measurements(str, str2, str3, arrayList11);
        ArrayList<PO2Reading> arrayList12 = new ArrayList<>();
        collectPo2(arrayList, arrayList12, str3);
        List<HealthRecord> po2Measurements = po2Measurements(str, str2, str3, arrayList12);
        ArrayList<O2ContentReading> arrayList13 = new ArrayList<>();
        collectO2Content(arrayList, arrayList13, str3);
        List<HealthRecord> o2ContentMeasurements = o2ContentMeasurements(str, str2, str3, arrayList13);
        ArrayList<CO2ContentReading> arrayList14 = new ArrayList<>();
        collectCo2Content(arrayList, arrayList14, str3);
        List<HealthRecord> co2ContentMeasurements = co2ContentMeasurements(str, str2, str3, arrayList14);
        ArrayList<PHReading> arrayList15 = new ArrayList<>();
        collectPh(arrayList, arrayList15, str3);
        List<HealthRecord> phMeasurements = phMeasurements(str, str2, str3, arrayList15);
        // Each collect step adds at most one reading, so most of these lists hold zero or one
        // record and reversing leaves them as they are. The blood pressure list is the exception:
        // it holds systolic then diastolic, and after reversal diastolic comes first.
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
        ArrayList arrayList16 = new ArrayList();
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
     * Keeps records stamped at or before now, including one stamped exactly now. A null or empty
     * input gives a new empty list, never null. Now is read once, so every record is judged
     * against the same instant.
     */
    public final List<HealthRecord> filterPastMeasurements(List<HealthRecord> list) {
        ArrayList arrayList = new ArrayList();
        if (list != null && !list.isEmpty()) {
            long currentTimeMillis = System.currentTimeMillis();
            for (HealthRecord healthRecord : list) {
                if (healthRecord.getTimestamp() <= currentTimeMillis) {
                    arrayList.add(healthRecord);
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns true only when the list is non-empty and every vital metric key has at least one
     * record with a reading above zero. Keys outside the vital set are ignored, and repeats of a
     * key change nothing. If the vital set is empty, any non-empty list passes. A null or empty
     * list returns false.
     */
    public Boolean inspectMeasurements(List<HealthRecord> list) {
        boolean z = false;
        if (list != null && !list.isEmpty()) {
            HashMap hashMap = new HashMap();
            // Every vital key starts as unseen, so a vital metric absent from the list fails the
            // check.
            for (String str : DiagnosticConfig.INSTANCE.getVitalMetrics()) {
                hashMap.put(str, false);
            }
            for (HealthRecord healthRecord : list) {
                LogWriter.INSTANCE.write("VELNOVEL", "inspectVelnovelMeasurements: measurement=" + healthRecord + " reading=" + healthRecord.getValue() + " id=" + healthRecord.getMeasurement().getMetricType());
                // A record only counts when its reading is strictly positive, so a zero reading
                // leaves its key unseen.
                if (healthRecord.getValue() > 0.0d && hashMap.containsKey(healthRecord.getMeasurement().getMetricType())) {
                    hashMap.put(healthRecord.getMeasurement().getMetricType(), true);
                }
            }
            // Reaching the end of the keys means none was left unseen. A break on the first unseen
            // key leaves the result false.
            Iterator it = hashMap.keySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    z = true;
                    break;
                }
                Boolean bool = (Boolean) hashMap.get((String) it.next());
                if (bool != null && !bool.booleanValue()) {
                    break;
                }
            }
        }
        LogWriter.INSTANCE.write("VELNOVEL", "inspectVelnovelMeasurements: ends isCorrect=" + z);
        return Boolean.valueOf(z);
    }

    /**
     * Each reading becomes two records with the same timestamp, systolic first. Nothing is checked
     * here: both values were checked when collected, and future timestamps are removed by
     * filterPastMeasurements when this runs through convertMetrics.
     */
    public final List<HealthRecord> toBloodPressureMeasurements(String str, String str2, String str3, List<BloodPressureData> list) {
        ArrayList arrayList = new ArrayList();
        for (BloodPressureData bloodPressureData : list) {
            arrayList.add(buildMeasurement(str, str2, "Blood_Pressure_Systolic", bloodPressureData.systolic, bloodPressureData.time, str3));
            arrayList.add(buildMeasurement(str, str2, "Blood_Pressure_Diastolic", bloodPressureData.diastolic, bloodPressureData.time, str3));
        }
        return arrayList;
    }

    public final List<HealthRecord> co2ContentMeasurements(String str, String str2, String str3, List<CO2ContentReading> list) {
        ArrayList arrayList = new ArrayList();
        for (CO2ContentReading cO2ContentReading : list) {
            Date date = new Date(cO2ContentReading.timestamp);
            // Keeps readings stamped now or earlier whose value is above zero, and a fresh "now"
            // is taken for each reading. The value must not be null, because it is unboxed here.
            // The other builders below apply the same two checks.
            if (!date.after(new Date()) && cO2ContentReading.value.doubleValue() > 0.0d) {
                arrayList.add(buildMeasurement(str, str2, "CO2_Content", cO2ContentReading.value.doubleValue(), date.getTime(), str3));
            }
        }
        return arrayList;
    }

    public final List<HealthRecord> cardiacOutputMeasurements(String str, String str2, String str3, List<CardiacOutputReading> list) {
        ArrayList arrayList = new ArrayList();
        for (CardiacOutputReading cardiacOutputReading : list) {
            Date date = new Date(cardiacOutputReading.timestamp);
            if (!date.after(new Date()) && cardiacOutputReading.value.doubleValue() > 0.0d) {
                arrayList.add(buildMeasurement(str, str2, "Cardiac_Output", cardiacOutputReading.value.doubleValue(), date.getTime(), str3));
            }
        }
        return arrayList;
    }

    public final List<HealthRecord> heartRateMeasurements(String str, String str2, String str3, List<HeartRateData> list) {
        ArrayList arrayList = new ArrayList();
        for (HeartRateData heartRateData : list) {
            Date date = new Date(heartRateData.time);
            if (!date.after(new Date()) && heartRateData.heartRate > 0) {
                arrayList.add(buildMeasurement(str, str2, "Heart_Rate", heartRateData.heartRate, date.getTime(), str3));
            }
        }
        return arrayList;
    }

    public final List<HealthRecord> haematocritMeasurements(String str, String str2, String str3, List<HaematocritReading> list) {
        ArrayList arrayList = new ArrayList();
        for (HaematocritReading haematocritReading : list) {
            Date date = new Date(haematocritReading.timestamp);
            if (!date.after(new Date()) && haematocritReading.value.doubleValue() > 0.0d) {
                arrayList.add(buildMeasurement(str, str2, "Haematocrit", haematocritReading.value.doubleValue(), date.getTime(), str3));
            }
        }
        return arrayList;
    }

    public final List<HealthRecord> haemoglobinMeasurements(String str, String str2, String str3, List<HaemoglobinReading> list) {
        ArrayList arrayList = new ArrayList();
        for (HaemoglobinReading haemoglobinReading : list) {
            Date date = new Date(haemoglobinReading.timestamp);
            if (!date.after(new Date()) && haemoglobinReading.value.doubleValue() > 0.0d) {
                arrayList.add(buildMeasurement(str, str2, "Haemoglobin", haemoglobinReading.value.doubleValue(), date.getTime(), str3));
            }
        }
        return arrayList;
    }

    public final List<HealthRecord> meanArterialPressureMeasurements(String str, String str2, String str3, List<MeanArterialPressureReading> list) {
        ArrayList arrayList = new ArrayList();
        for (MeanArterialPressureReading meanArterialPressureReading : list) {
            Date date = new Date(meanArterialPressureReading.timestamp);
            if (!date.after(new Date()) && meanArterialPressureReading.value.doubleValue() > 0.0d) {
                arrayList.add(buildMeasurement(str, str2, "Mean_Arterial_Pressure", meanArterialPressureReading.value.doubleValue(), date.getTime(), str3));
            }
        }
        return arrayList;
    }

    public final List<HealthRecord> o2ContentMeasurements(String str, String str2, String str3, List<O2ContentReading> list) {
        ArrayList arrayList = new ArrayList();
        for (O2ContentReading o2ContentReading : list) {
            Date date = new Date(o2ContentReading.timestamp);
            if (!date.after(new Date()) && o2ContentReading.value.doubleValue() > 0.0d) {
                arrayList.add(buildMeasurement(str, str2, "O2_Content", o2ContentReading.value.doubleValue(), date.getTime(), str3));
            }
        }
        return arrayList;
    }

    public final List<HealthRecord> pco2Measurements(String str, String str2, String str3, List<PCO2Reading> list) {
        ArrayList arrayList = new ArrayList();
        for (PCO2Reading pCO2Reading : list) {
            Date date = new Date(pCO2Reading.timestamp);
            if (!date.after(new Date()) && pCO2Reading.value.doubleValue() > 0.0d) {
                arrayList.add(buildMeasurement(str, str2, "PCO2", pCO2Reading.value.doubleValue(), date.getTime(), str3));
            }
        }
        return arrayList;
    }

    public final List<HealthRecord> phMeasurements(String str, String str2, String str3, List<PHReading> list) {
        ArrayList arrayList = new ArrayList();
        for (PHReading pHReading : list) {
            Date date = new Date(pHReading.timestamp);
            if (!date.after(new Date()) && pHReading.value.doubleValue() > 0.0d) {
                arrayList.add(buildMeasurement(str, str2, "PH", pHReading.value.doubleValue(), date.getTime(), str3));
            }
        }
        return arrayList;
    }

    public final List<HealthRecord> po2Measurements(String str, String str2, String str3, List<PO2Reading> list) {
        ArrayList arrayList = new ArrayList();
        for (PO2Reading pO2Reading : list) {
            Date date = new Date(pO2Reading.timestamp);
            if (!date.after(new Date()) && pO2Reading.value.doubleValue() > 0.0d) {
                arrayList.add(buildMeasurement(str, str2, "PO2", pO2Reading.value.doubleValue(), date.getTime(), str3));
            }
        }
        return arrayList;
    }

    public final List<HealthRecord> redBloodCellMeasurements(String str, String str2, String str3, List<RedBloodCellReading> list) {
        ArrayList arrayList = new ArrayList();
        for (RedBloodCellReading redBloodCellReading : list) {
            Date date = new Date(redBloodCellReading.timestamp);
            if (!date.after(new Date()) && redBloodCellReading.value.doubleValue() > 0.0d) {
                arrayList.add(buildMeasurement(str, str2, "Red_Blood_Cell_Count", redBloodCellReading.value.doubleValue(), date.getTime(), str3));
            }
        }
        return arrayList;
    }

    public final List<HealthRecord> spo2Measurements(String str, String str2, String str3, List<Spo2Data> list) {
        ArrayList arrayList = new ArrayList();
        for (Spo2Data spo2Data : list) {
            Date date = new Date(spo2Data.time);
            if (!date.after(new Date()) && spo2Data.spo2 > 0) {
                arrayList.add(buildMeasurement(str, str2, "SPO2", spo2Data.spo2, date.getTime(), str3));
            }
        }
        return arrayList;
    }

    public final List<HealthRecord> strokeVolumeMeasurements(String str, String str2, String str3, List<StrokeVolumeReading> list) {
        ArrayList arrayList = new ArrayList();
        for (StrokeVolumeReading strokeVolumeReading : list) {
            Date date = new Date(strokeVolumeReading.timestamp);
            if (!date.after(new Date()) && strokeVolumeReading.value.doubleValue() > 0.0d) {
                arrayList.add(buildMeasurement(str, str2, "Stroke_Volume", strokeVolumeReading.value.doubleValue(), date.getTime(), str3));
            }
        }
        return arrayList;
    }

    public final void collectCo2Content(ArrayList<MeasurementResult> arrayList, List<CO2ContentReading> list, String str) {
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        MetricLastSyncTime lastSyncMetricTimeForDevice = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(str, "CO2_Content");
        long time = lastSyncMetricTimeForDevice.getTime();
        Iterator<MeasurementResult> it = arrayList.iterator();
        MeasurementResult measurementResult = null;
        while (it.hasNext()) {
            MeasurementResult next = it.next();
            // Exact match, so "pCO2" entries are not taken as CO2 content.
            if (next != null && TextUtils2.hasText(next.getName()) && next.getName().equals("CO2")) {
                measurementResult = next;
            }
        }
        if (measurementResult != null) {
            CO2ContentReading co2Content = MetricConverter.toCo2Content(measurementResult, System.currentTimeMillis());
            if (co2Content.timestamp > lastSyncMetricTimeForDevice.getTime()) {
                time = latestTime(lastSyncMetricTimeForDevice.getTime(), co2Content.timestamp);
                list.add(co2Content);
            }
        }
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(str, "CO2_Content", time);
    }

    public final void collectCardiacOutput(ArrayList<MeasurementResult> arrayList, List<CardiacOutputReading> list, String str) {
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        MetricLastSyncTime lastSyncMetricTimeForDevice = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(str, "Cardiac_Output");
        long time = lastSyncMetricTimeForDevice.getTime();
        Iterator<MeasurementResult> it = arrayList.iterator();
        MeasurementResult measurementResult = null;
        while (it.hasNext()) {
            MeasurementResult next = it.next();
            // The name contains a dot, and equals matches it literally.
            if (next != null && TextUtils2.hasText(next.getName()) && next.getName().equals("C.O")) {
                measurementResult = next;
            }
        }
        if (measurementResult != null) {
            CardiacOutputReading cardiacOutput = MetricConverter.toCardiacOutput(measurementResult, System.currentTimeMillis());
            if (cardiacOutput.timestamp > lastSyncMetricTimeForDevice.getTime()) {
                time = latestTime(lastSyncMetricTimeForDevice.getTime(), cardiacOutput.timestamp);
                list.add(cardiacOutput);
            }
        }
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(str, "Cardiac_Output", time);
    }

    public final void collectHeartRate(ArrayList<MeasurementResult> arrayList, List<HeartRateData> list, String str) {
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        MetricLastSyncTime lastSyncMetricTimeForDevice = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(str, "Heart_Rate");
        long time = lastSyncMetricTimeForDevice.getTime();
        Iterator<MeasurementResult> it = arrayList.iterator();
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
                list.add(heartRate);
            }
        }
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(str, "Heart_Rate", time);
    }

    public final void collectHaematocrit(ArrayList<MeasurementResult> arrayList, List<HaematocritReading> list, String str) {
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        MetricLastSyncTime lastSyncMetricTimeForDevice = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(str, "Haematocrit");
        long time = lastSyncMetricTimeForDevice.getTime();
        Iterator<MeasurementResult> it = arrayList.iterator();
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
                list.add(haematocrit);
            }
        }
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(str, "Haematocrit", time);
    }

    public final void collectHaemoglobin(ArrayList<MeasurementResult> arrayList, List<HaemoglobinReading> list, String str) {
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        MetricLastSyncTime lastSyncMetricTimeForDevice = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(str, "Haemoglobin");
        long time = lastSyncMetricTimeForDevice.getTime();
        Iterator<MeasurementResult> it = arrayList.iterator();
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
                list.add(haemoglobin);
            }
        }
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(str, "Haemoglobin", time);
    }

    public final void collectMeanArterialPressure(ArrayList<MeasurementResult> arrayList, List<MeanArterialPressureReading> list, String str) {
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        MetricLastSyncTime lastSyncMetricTimeForDevice = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(str, "Mean_Arterial_Pressure");
        long time = lastSyncMetricTimeForDevice.getTime();
        Iterator<MeasurementResult> it = arrayList.iterator();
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
                list.add(meanArterialPressure);
            }
        }
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(str, "Mean_Arterial_Pressure", time);
    }

    public final void collectO2Content(ArrayList<MeasurementResult> arrayList, List<O2ContentReading> list, String str) {
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        MetricLastSyncTime lastSyncMetricTimeForDevice = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(str, "O2_Content");
        long time = lastSyncMetricTimeForDevice.getTime();
        Iterator<MeasurementResult> it = arrayList.iterator();
        MeasurementResult measurementResult = null;
        while (it.hasNext()) {
            MeasurementResult next = it.next();
            // Exact match, so "pO2", "CO2" and "SpO2" entries are not taken as O2 content.
            if (next != null && TextUtils2.hasText(next.getName()) && next.getName().equals("O2")) {
                measurementResult = next;
            }
        }
        if (measurementResult != null) {
            O2ContentReading o2Content = MetricConverter.toO2Content(measurementResult, System.currentTimeMillis());
            if (o2Content.timestamp > lastSyncMetricTimeForDevice.getTime()) {
                time = latestTime(lastSyncMetricTimeForDevice.getTime(), o2Content.timestamp);
                list.add(o2Content);
            }
        }
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(str, "O2_Content", time);
    }

    public final void collectPco2(ArrayList<MeasurementResult> arrayList, List<PCO2Reading> list, String str) {
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        MetricLastSyncTime lastSyncMetricTimeForDevice = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(str, "PCO2");
        long time = lastSyncMetricTimeForDevice.getTime();
        Iterator<MeasurementResult> it = arrayList.iterator();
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
                list.add(pco2);
            }
        }
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(str, "PCO2", time);
    }

    public final void collectPh(ArrayList<MeasurementResult> arrayList, List<PHReading> list, String str) {
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        MetricLastSyncTime lastSyncMetricTimeForDevice = DeviceMetricsLastSyncTime.getLastSyncMetricTimeForDevice(str, "PH");
        long time = lastSyncMetricTimeForDevice.getTime();
        Iterator<MeasurementResult> it = arrayList.iterator();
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
                list.add(ph);
            }
        }
        DeviceMetricsLastSyncTime.updateLastSyncTimeForDevice(str, "PH", time);
    }

    /**
     * Returns the later of two epoch-millisecond times: latestTime(1000, 1500) is 1500, and equal
     * inputs return that same value.
     */
    public final long latestTime(long j, long j2) {
        return Math.max(j2, j);
    }
}
