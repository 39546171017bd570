package unnamed;

/**
 * Represents the strategy what to do on buffer overflow
 *
 */
public enum OverflowStrategy {

    /**
     * If overflow, suspend.
     */
    SUSPEND,

    /**
     * If overflow, drop the oldest value in the buffer.
     */
    DROP_OLDEST,

    /**
     * If overflow, drop the newest value in the buffer.
     */
    DROP_LATEST

}
