package unnamed;

/**
 * Stand-in for the Velnovel SDK's bit helper (the SDK is not served): tests a flag in the meter's
 * charger flags (the high byte of its battery flags).
 */
public final class BitUtils {
    /** The charger reports the battery fully charged. */
    public static final int CHARGER_FULLY = 0x01;

    private BitUtils() {
    }

    public static boolean isSet(int value, int flag) {
        return (value & flag) != 0;
    }
}
