/*
 * Int constants grouped by name: an app version entry, a set of zxing library attribute entries, a
 * status bar overflow entry and zxing messages.
 */
package unnamed;

public final class ResourceIds2 {
    public static final int app_version = 2131951674;
    public static final int define_zxingandroidembedded = 2131951993;
    public static final int library_zxingandroidembedded_author = 2131952717;
    public static final int library_zxingandroidembedded_authorWebsite = 2131952718;
    public static final int library_zxingandroidembedded_isOpenSource = 2131952719;
    public static final int library_zxingandroidembedded_libraryDescription = 2131952720;
    public static final int library_zxingandroidembedded_libraryName = 2131952721;
    public static final int library_zxingandroidembedded_libraryVersion = 2131952722;
    public static final int library_zxingandroidembedded_libraryWebsite = 2131952723;
    public static final int library_zxingandroidembedded_licenseId = 2131952724;
    public static final int library_zxingandroidembedded_repositoryLink = 2131952725;
    public static final int status_bar_notification_info_overflow = 2131953194;
    /**
     * These three are assigned in the static block, so they are not compile-time constants. Other
     * classes read their values at run time instead of copying them in when compiled, unlike the
     * fields initialised inline.
     */
    public static final int zxing_app_name;
    public static final int zxing_button_ok;
    public static final int zxing_msg_camera_framework_bug;
    public static final int zxing_msg_default_status = 2131953408;

    static {
        zxing_app_name = 2131953405;
        zxing_button_ok = 2131953406;
        zxing_msg_camera_framework_bug = 2131953407;
    }
}
