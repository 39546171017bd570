/*
 * Every conversion goes through parse, which reads the result's text value as a double. Blood
 * pressure, SpO2 and heart rate round that double to an int, and the other readings keep it as a
 * double. Each reading is stamped with the caller's time, except blood pressure, which takes the
 * current clock time. The class has only static methods and a private constructor, so it is never
 * instantiated.
 */
package unnamed;

/**
 * Turns finger-sensor measurement results (values as text) into readings stamped with the given
 * time. A value that is missing or not a number reads as 0, which the mapper drops.
 */
public final class MetricConverter {

    private MetricConverter() {
    }

    /**
     * Returns 0 for a null result, a null value or text that does not parse. Surrounding
     * whitespace is trimmed first, so " 98.6 " gives 98.6.
     */
    static double parse(MeasurementResult result) {
        if (result == null || result.getValue() == null) {
            return 0;
        }
        try {
            return Double.parseDouble(result.getValue().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Systolic and diastolic come as two results; the pair is stamped now. */
    public static BloodPressureData toBloodPressure(MeasurementResult systolic, MeasurementResult diastolic) {
        // Diastolic is passed first and systolic second. Each is rounded half up before the int
        // cast, so 119.5 becomes 120 and 79.4 becomes 79.
        return new BloodPressureData((int) Math.round(parse(diastolic)), (int) Math.round(parse(systolic)), System.currentTimeMillis());
    }

    public static Spo2Data toSpo2(MeasurementResult result, long time) {
        // Rounding before the cast turns 97.6 into 98, where a plain cast would truncate it to 97.
        return new Spo2Data((int) Math.round(parse(result)), time);
    }

    public static HeartRateData toHeartRate(MeasurementResult result, long time) {
        return new HeartRateData((int) Math.round(parse(result)), time);
    }

    public static StrokeVolumeReading toStrokeVolume(MeasurementResult result, long time) {
        return new StrokeVolumeReading(parse(result), time);
    }

    public static CardiacOutputReading toCardiacOutput(MeasurementResult result, long time) {
        return new CardiacOutputReading(parse(result), time);
    }

    public static MeanArterialPressureReading toMeanArterialPressure(MeasurementResult result, long time) {
        return new MeanArterialPressureReading(parse(result), time);
    }

    public static HaemoglobinReading toHaemoglobin(MeasurementResult result, long time) {
        return new HaemoglobinReading(parse(result), time);
    }

    public static HaematocritReading toHaematocrit(MeasurementResult result, long time) {
        return new HaematocritReading(parse(result), time);
    }

    public static RedBloodCellReading toRedBloodCell(MeasurementResult result, long time) {
        return new RedBloodCellReading(parse(result), time);
    }

    public static PCO2Reading toPco2(MeasurementResult result, long time) {
        return new PCO2Reading(parse(result), time);
    }

    public static PO2Reading toPo2(MeasurementResult result, long time) {
        return new PO2Reading(parse(result), time);
    }

    public static O2ContentReading toO2Content(MeasurementResult result, long time) {
        return new O2ContentReading(parse(result), time);
    }

    public static CO2ContentReading toCo2Content(MeasurementResult result, long time) {
        return new CO2ContentReading(parse(result), time);
    }

    public static PHReading toPh(MeasurementResult result, long time) {
        return new PHReading(parse(result), time);
    }
}
