/*
 * Lists the meter's functions as an enum whose constants each carry their label's string id.
 * FUNCTION_LABELS is filled once at class load with those ids, indexed by ordinal.
 */
package unnamed;

/**
 * The finger-sensor meter's functions offered on its home page, each with its label. The meter's
 * capabilities are reported in the same order, one byte per function (FUNCTION_LABELS).
 */
public final class DeviceFunctions {

    private DeviceFunctions() {
    }

    /**
     * Declaration order matters because ordinals index FUNCTION_LABELS, so reordering the
     * constants reorders the array.
     */
    public enum Function {
        GET_DEVICE_STATUS(StringResources.device_get_device_status),
        GET_DEVICE_INFO(StringResources.device_get_device_info),
        GET_CHAMBER_TEMPERATURE(StringResources.device_get_chamber_temperature),
        GET_DEVICE_TEMPERATURE(StringResources.device_get_device_temperature),
        GET_TISSUE_TEMPERATURE(StringResources.device_get_tissue_temperature),
        RESET(StringResources.device_reset),
        SET_TIME_AND_DATE(StringResources.device_set_time_and_date),
        GET_TIME_AND_DATE(StringResources.device_get_time_and_date),
        START_SELF_TEST(StringResources.device_start_self_test),
        SHOW_CAPABILITIES(StringResources.device_show_capabilities),
        RESTORE_DEFAULTS(StringResources.device_restore_factory_defaults);

        private final int labelId;

        Function(int labelId) {
            this.labelId = labelId;
        }

        public int getLabelId() {
            return labelId;
        }
    }

    /**
     * Sized by the enum, so a new constant grows the array; index i holds the label of the i-th
     * constant, for example index 5 holds RESET's label.
     */
    public static final int[] FUNCTION_LABELS = new int[Function.values().length];

    static {
        for (Function function : Function.values()) {
            FUNCTION_LABELS[function.ordinal()] = function.getLabelId();
        }
    }
}
