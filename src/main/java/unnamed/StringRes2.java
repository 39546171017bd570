/*
 * Holds one int constant naming a status bar notification overflow string.
 */
package unnamed;

public final class StringRes2 {

    public static final int status_bar_notification_info_overflow = 2131953194;
}
