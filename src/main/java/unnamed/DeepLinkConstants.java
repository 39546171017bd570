package unnamed;

/**
 * Intent extra keys of screens opened from a deep link (DeepLinkRouter).
 */
public final class DeepLinkConstants {

    public static final String KAG_DEEPLINKING_NAVIGATION = "KAG_DEEPLINKING_NAVIGATION";
    public static final String KEY_CORPORATE_SETTINGS = "KEY_CORPORATE_SETTINGS";
    public static final String EXTRA_FROM_DEEP_LINK = "EXTRA_FROM_DEEP_LINK";

    private DeepLinkConstants() {
    }
}
