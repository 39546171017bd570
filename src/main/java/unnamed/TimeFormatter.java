package unnamed;

/**
 * The meter's clock as the device screens show it: the meter reports its time and date in seconds
 * since the epoch.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String format(int seconds) {
        return DateUtils4.formatDashDateTime(seconds * 1000L);
    }
}
