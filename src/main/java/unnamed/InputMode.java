package unnamed;

/**
 * Available input modes.
 */
public enum InputMode {
    /**
     * AUTO is listed first, so its ordinal is 0.
     */
    AUTO,
    TEXT,
    BYTE,
    NUMERIC
}
