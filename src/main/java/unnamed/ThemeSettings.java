/*
 * Settings record holding a version, a primary and a secondary BatchRequest and an enabled flag,
 * with one shared default instance. Setters are static and take the instance to change. Each
 * setter marks its field in bitField0 so the has methods can tell a set value from an unset
 * default.
 */
package unnamed;

public final class ThemeSettings extends pha implements SolarTimesSource {
    private static final ThemeSettings DEFAULT_INSTANCE;

    static {
        ThemeSettings defaultInstance = new ThemeSettings();
        DEFAULT_INSTANCE = defaultInstance;
        pha.n(ThemeSettings.class, defaultInstance);
    }

    /**
     * Presence bits are 1 version, 2 primary, 4 secondary and 8 enabled; setting version to 0
     * still sets bit 1, so hasVersion becomes true.
     */
    private int bitField0;
    private int version;
    private BatchRequest primary;
    private BatchRequest secondary;
    private boolean enabled;

    public final int getVersion() {
        return this.version;
    }

    public static void setVersion(ThemeSettings thiz, int value) {
        thiz.bitField0 |= 1;
        thiz.version = value;
    }

    public static void setPrimary(ThemeSettings thiz, BatchRequest value) {
        // Throws NullPointerException on a null value before anything is stored or flagged.
        value.getClass();
        thiz.primary = value;
        thiz.bitField0 |= 2;
    }

    public static void setSecondary(ThemeSettings thiz, BatchRequest value) {
        thiz.secondary = value;
        thiz.bitField0 |= 4;
    }

    public static void setEnabled(ThemeSettings thiz, boolean value) {
        thiz.bitField0 |= 8;
        thiz.enabled = value;
    }

    @Override
    public final Object x(int i, Object unused, Object unused2) {
        // Dispatches on i minus one: 0 gives the byte 1, 3 a new empty instance, 4 a builder and 5
        // the default; 1 and unlisted values give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return pha.m(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new ThemeSettings();
            case 4:
                return new ThemeSettingsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ThemeSettingsBuilder newBuilder() {
        ThemeSettings defaultInstance = DEFAULT_INSTANCE;
        return (ThemeSettingsBuilder) defaultInstance.p();
    }

    public static ThemeSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final BatchRequest getPrimary() {
        BatchRequest value = this.primary;
        // An unset field reads as BatchRequest.getDefault() rather than null.
        return value == null ? BatchRequest.getDefault() : value;
    }

    public final BatchRequest getSecondary() {
        BatchRequest value = this.secondary;
        return value == null ? BatchRequest.getDefault() : value;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final boolean hasVersion() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean hasEnabled() {
        return (this.bitField0 & 8) != 0;
    }

    public final boolean hasSecondary() {
        return (this.bitField0 & 4) != 0;
    }
}
