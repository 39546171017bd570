package unnamed;

/**
 * An interface for accessing solar times data.
 */
public interface SolarTimesSource {
    /**
     * Returns the solar times this source currently holds.
     */
    SolarTimes getSolarTimes();
}
