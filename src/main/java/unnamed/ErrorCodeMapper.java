package unnamed;

/**
 * The text of a failed finger-sensor request's error code. The meter's codes are not told apart
 * here: every failure reads as the device error.
 */
public final class ErrorCodeMapper {

    private ErrorCodeMapper() {
    }

    public static int getErrorResId(Integer error) {
        return StringResourceIds.device_error;
    }

    /** The meter's chamber temperature level: 0 normal, 1 high, 2 extremely high. */
    public static int getChamberTemperatureLevelId(int level) {
        switch (level) {
            case 0:
                return StringResourceIds.chamber_temperature_normal;
            case 1:
                return StringResourceIds.chamber_temperature_high;
            case 2:
                return StringResourceIds.chamber_temperature_extremely_high;
            default:
                return StringResourceIds.chamber_temperature_unknown;
        }
    }

    /** The finger's tissue temperature level: 0 normal, 1 cold, 2 hot. */
    public static int getTissueTemperatureLevelId(int level) {
        switch (level) {
            case 0:
                return StringResourceIds.tissue_temperature_normal;
            case 1:
                return StringResourceIds.tissue_temperature_cold;
            case 2:
                return StringResourceIds.tissue_temperature_hot;
            default:
                return StringResourceIds.device_temperature_unknown;
        }
    }

    /** The meter's own temperature level: 0 normal. */
    public static int getDeviceTemperatureLevelId(int level) {
        return level == 0 ? StringResourceIds.device_temperature_normal : StringResourceIds.device_temperature_unknown;
    }
}
