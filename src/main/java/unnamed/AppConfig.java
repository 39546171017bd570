package unnamed;

/** Values the app sends along with its requests. */
public final class AppConfig {

    /** The platform a share of records comes from. */
    public static final String SHARE_SOURCE = "android";

    private AppConfig() {
    }
}
