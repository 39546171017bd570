package unnamed;

public enum ImageDecodePreference {
    PREFER_ARGB_8888,
    PREFER_RGB_565;

    /**
     * DEFAULT is an alias of PREFER_ARGB_8888, not a third constant.
     */
    public static final ImageDecodePreference DEFAULT = PREFER_ARGB_8888;

    ImageDecodePreference() {
    }
}
