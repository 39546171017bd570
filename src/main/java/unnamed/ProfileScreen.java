package unnamed;

/**
 * Marks a screen of the consultation and vaccination flows that works on the profile chosen for
 * the booking. Its one hook shows the screen's empty state; by default there is none.
 */
public interface ProfileScreen {

    default void showEmptyState() {
    }
}
