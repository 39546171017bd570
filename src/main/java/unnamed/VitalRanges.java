/*
 * Static tables of float ranges and string key groups for vital signs and lab values. Each range
 * array holds two elements read as low then high, and in every array here the first is below the
 * second. Key groups list parameter identifiers, and several repeat the same keys under another
 * name.
 */
package unnamed;

public class VitalRanges {

    // === Single Vital Ranges ===
    public static final float[] spo2Range = {95f, 100f};
    /**
     * Elements are shared static state: writing to an index changes the bound every reader sees.
     */
    public static final float[] sisRange = {100f, 125f};
    public static final float[] diaRange = {60f, 80f};
    public static final float[] mapRange = {70f, 105f};
    public static final float[] bvRange = {60f, 80f};
    public static final float[] phRange = {7.38f, 7.44f};

    /**
     * Each base and Alt pair gives two intervals for one measure; which applies is not chosen in
     * this class.
     */
    public static final float[] hgbRange = {12.3f, 15.7f};
    public static final float[] hgbAltRange = {14.0f, 17.4f};
    public static final float[] hctRange = {38.0f, 46.0f};
    public static final float[] hctAltRange = {42.0f, 54.0f};

    /**
     * Ranges and keys are not linked here by index or name; nothing maps a key such as "k" to
     * potassiumRange.
     */
    public static final float[] bilirubinRange = {3.5f, 4.5f};
    public static final float[] albuminRange = {4.4f, 5.7f};
    public static final float[] weightRange = {65f, 85f};
    public static final float[] potassiumRange = {4.0f, 8.0f};
    public static final float[] sodiumRange = {35f, 45f};
    public static final float[] bicarbonateRange = {75f, 105f};
    public static final float[] calciumRange = {4.0f, 6.0f};
    public static final float[] chlorideRange = {16f, 22f};
    public static final float[] glucoseRange = {23f, 29f};
    public static final float[] pressureRange = {60f, 100f};
    public static final float[] temperatureRange = {70f, 140f};

    // === Key Groups ===
    public static final String[] vitalSignKeys = {
            "spo2", "sis", "dia", "map", "heart_rate", "co", "sv", "bv"
    };

    public static final String[] bloodGasKeys = {
            "ph", "pco2", "po2", "o2", "co2"
    };

    public static final String[] hematologyKeys = {
            "hgb", "hct", "rbc"
    };

    public static final String[] hba1cKeys = {
            "hba1c"
    };

    /**
     * coreVitalKeys is a four-key subset of vitalSignKeys, in the same relative order.
     */
    public static final String[] coreVitalKeys = {
            "spo2", "sis", "dia", "heart_rate"
    };

    /**
     * allKeys concatenates vitalSignKeys, bloodGasKeys, hematologyKeys and hba1cKeys in order: 8 +
     * 5 + 3 + 1 = 17 keys.
     */
    public static final String[] allKeys = {
            "spo2", "sis", "dia", "map", "heart_rate", "co", "sv", "bv",
            "ph", "pco2", "po2", "o2", "co2",
            "hgb", "hct", "rbc", "hba1c"
    };

    /**
     * vitalKeys, gasKeys, bloodCountKeys and glycatedKeys repeat the four earlier groups element
     * for element, so a change to one needs the same change in its twin.
     */
    public static final String[] vitalKeys = {
            "spo2", "sis", "dia", "map", "heart_rate", "co", "sv", "bv"
    };

    public static final String[] gasKeys = {
            "ph", "pco2", "po2", "o2", "co2"
    };

    public static final String[] bloodCountKeys = {
            "hgb", "hct", "rbc"
    };

    public static final String[] glycatedKeys = {
            "hba1c"
    };

    public static final float[] bloodPressureRange = {0f, 300f};
    public static final float[] heartRateRange = {30f, 50f};
    public static final float[] cbgRange = {0.0f, 50.0f};
    public static final float[] bloodGasRange = {3.54f, 9.06f};
    public static final float[] hemoglobinRange = {165f, 415f};
    public static final float[] sodiumLowRange = {3.5f, 5.0f};
    public static final float[] potassiumAltRange = {135f, 145f};
    public static final float[] creatinineRange = {8.7f, 10.2f};
    public static final float[] chlorideAltRange = {102f, 109f};
    public static final float[] lactateRange = {0.3f, 1.3f};
    public static final float[] ionizedCalciumRange = {4.0f, 5.0f};
    public static final float[] plateletRange = {70f, 100f};
    public static final float[] heartRateAltRange = {100f, 150f};
    public static final float[] pt2Range = {22f, 30f};
    public static final float[] ptRange = {60f, 80f};
    // === All Combined Keys ===
    public static final String[] allParamKeys = {
            "heart_rate", "spo2", "sis", "dia", "cbg", "hgb", "po2", "pco2", "hct",
            "bv", "co", "map", "ph", "co2", "rbc", "sv", "hba1c", "o2", "wbc",
            "plt", "k", "na", "ca", "cl", "bili", "alb", "hpi", "bloodvelocity",
            "bicarbonate", "svo2", "param4", "param5", "bp"
    };

    /**
     * extendedKeys also holds 33 keys: it has all of allParamKeys except param4, param5 and bp,
     * and adds weight, temperature and bmi.
     */
    public static final String[] extendedKeys = {
            "spo2", "sis", "dia", "map", "heart_rate", "co", "sv", "bv", "hpi",
            "bloodvelocity", "ph", "pco2", "po2", "o2", "co2", "svo2",
            "hgb", "hct", "rbc", "wbc", "plt", "hba1c", "cbg", "k", "na", "ca",
            "cl", "bili", "alb", "bicarbonate", "weight", "temperature", "bmi"
    };

    /**
     * camelKeys matches the first 30 entries of allParamKeys index for index, except that
     * heart_rate is spelled heartRate, so a lookup by one spelling misses the other.
     */
    public static final String[] camelKeys = {
            "heartRate", "spo2", "sis", "dia", "cbg", "hgb", "po2", "pco2", "hct",
            "bv", "co", "map", "ph", "co2", "rbc", "sv", "hba1c", "o2", "wbc",
            "plt", "k", "na", "ca", "cl", "bili", "alb", "hpi", "bloodvelocity",
            "bicarbonate", "svo2"
    };
}
